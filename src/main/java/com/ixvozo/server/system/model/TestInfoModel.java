package com.ixvozo.server.system.model;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Group with its roles; both fields start non-null, and their setters pass the new value through
 * Intrinsics.f before storing it.
 */
public final class TestInfoModel {
    private String groupId = "";
    private List<roleInfoModel> roleList = new ArrayList<>();

    public final String getGroupId() {
        return this.groupId;
    }

    public final List<roleInfoModel> getRoleList() {
        return this.roleList;
    }

    public final void setGroupId(String groupId) {
        Intrinsics.checkNotNullParameter(groupId, "<set-?>");
        this.groupId = groupId;
    }

    /**
     * Stores the given list itself with no copy, so later changes by the caller show through
     * getRoleList.
     */
    public final void setRoleList(List<roleInfoModel> roleList) {
        Intrinsics.checkNotNullParameter(roleList, "<set-?>");
        this.roleList = roleList;
    }

    /**
     * Role entry in the group; its string fields start empty and each setter checks its value
     * through Intrinsics.f before storing it.
     */
    public static final class roleInfoModel {
        private String agentId = "";
        private String name = "";
        private String roleType = "";

        public final String getAgentId() {
            return this.agentId;
        }

        public final String getName() {
            return this.name;
        }

        public final String getRoleType() {
            return this.roleType;
        }

        public final void setAgentId(String agentId) {
            Intrinsics.checkNotNullParameter(agentId, "<set-?>");
            this.agentId = agentId;
        }

        public final void setName(String name) {
            Intrinsics.checkNotNullParameter(name, "<set-?>");
            this.name = name;
        }

        public final void setRoleType(String roleType) {
            Intrinsics.checkNotNullParameter(roleType, "<set-?>");
            this.roleType = roleType;
        }
    }
}
