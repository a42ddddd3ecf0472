/*
 * Holds the display data and text-to-speech settings of one role: two role ids, name, avatar URL,
 * voice type, speed, volume, pitch and emotion list, each behind a getter and setter. String
 * fields start empty, and their setters run Kotlin's Intrinsics.checkNotNullParameter, which
 * throws on null. The three voice ratios start at 1, the ids at 0 and the emotion list at null.
 * Setters do not depend on each other, so they can be called in any order.
 */
package com.ixvozo.server.system.model;

import com.ixvozo.server.system.model.character.EmotionModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RoleInfoModel {
    /**
     * currentRoleId and roleId are stored separately and nothing here keeps them in step; both
     * read 0 until set.
     */
    private long currentRoleId;
    private long roleId;
    private String roleName = "";
    private String roleAvatarUrl = "";
    private String roleVoiceType = "";
    /**
     * Voice settings of the role for text-to-speech, copied from its CharacterModel.
     */
    private float vSpeed = 1f;
    private float vVolume = 1f;
    private float vPitch = 1f;
    /**
     * It has no default and its setter has no null check, so getVEmotionList returns null until a
     * list is set.
     */
    private List<EmotionModel> vEmotionList;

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
        Intrinsics.checkNotNullParameter(roleAvatarUrl, "<set-?>");
        this.roleAvatarUrl = roleAvatarUrl;
    }

    public final void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public final void setRoleName(String roleName) {
        Intrinsics.checkNotNullParameter(roleName, "<set-?>");
        this.roleName = roleName;
    }

    public final void setRoleVoiceType(String roleVoiceType) {
        Intrinsics.checkNotNullParameter(roleVoiceType, "<set-?>");
        this.roleVoiceType = roleVoiceType;
    }

    public final float getVSpeed() {
        return this.vSpeed;
    }

    public final void setVSpeed(float vSpeed) {
        this.vSpeed = vSpeed;
    }

    public final float getVVolume() {
        return this.vVolume;
    }

    public final void setVVolume(float vVolume) {
        this.vVolume = vVolume;
    }

    public final float getVPitch() {
        return this.vPitch;
    }

    public final void setVPitch(float vPitch) {
        this.vPitch = vPitch;
    }

    public final List<EmotionModel> getVEmotionList() {
        // Returns the stored list itself, not a copy, so changes the caller makes show up in this
        // model.
        return this.vEmotionList;
    }

    public final void setVEmotionList(List<EmotionModel> vEmotionList) {
        this.vEmotionList = vEmotionList;
    }
}
