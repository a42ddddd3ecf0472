package com.ixvozo.server.system.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Role info with non-null string fields that start out empty.
 */
public final class RoleInfoModel {
    /**
     * currentRoleId and roleId are separate fields; no setter keeps them in step.
     */
    private long currentRoleId;
    private long roleId;
    private String roleName = "";
    private String roleAvatarUrl = "";
    private String roleVoiceType = "";

    public final long getCurrentRoleId() {
        return this.currentRoleId;
    }

    public final String getRoleAvatarUrl() {
        return this.roleAvatarUrl;
    }

    public final long getRoleId() {
        return this.roleId;
    }

    public final String getRoleName() {
        return this.roleName;
    }

    public final String getRoleVoiceType() {
        return this.roleVoiceType;
    }

    public final void setCurrentRoleId(long currentRoleId) {
        this.currentRoleId = currentRoleId;
    }

    public final void setRoleAvatarUrl(String roleAvatarUrl) {
        // Each string setter checks for null through Intrinsics.f before assigning, so a null argument
        // never replaces the empty-string default.
        Intrinsics.f(roleAvatarUrl, "<set-?>");
        this.roleAvatarUrl = roleAvatarUrl;
    }

    public final void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public final void setRoleName(String roleName) {
        Intrinsics.f(roleName, "<set-?>");
        this.roleName = roleName;
    }

    public final void setRoleVoiceType(String roleVoiceType) {
        Intrinsics.f(roleVoiceType, "<set-?>");
        this.roleVoiceType = roleVoiceType;
    }
}
