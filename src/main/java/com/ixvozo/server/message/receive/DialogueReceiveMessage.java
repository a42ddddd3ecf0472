/*
 * Dialogue message for one spoken line. It carries the speaking role's ids, name, avatar and voice
 * type, the text, voice and dubbing addresses, the dubbing data, a tone name and two int volumes.
 * Every string field starts as an empty string and its setter throws on null, while ids and
 * volumes start at 0. The constructor sets the Dialogue type, so a listener can route the message
 * by that string.
 */
package com.ixvozo.server.message.receive;

import com.ixvozo.server.common.ReceiveMessageType;

import kotlin.jvm.internal.Intrinsics;

/**
 * 对话消息
 */
public final class DialogueReceiveMessage extends BaseReceiveMessage {
    private long roleId; // 角色id
    /**
     * Kept apart from roleId; the two are set independently and nothing here ties them together.
     */
    private long currentRoleId; // 当前角色id
    private String roleName; // 身份名称
    private String roleAvatarUrl; // 头像地址
    /**
     * Free-form string; no check ties it to any list of voices.
     */
    private String roleVoiceType; // 身份音色type
    private String content; // 对话内容
    private String voiceUrl; // 台词语音地址
    private String dubbingUrl; // 台词配音链接
    /**
     * Dubbing content as text, separate from dubbingUrl; either may be empty.
     */
    private String dubbingData; // 台词配音
    /**
     * Tone the role speaks the line in; the chat screen looks it up in the role's emotions for
     * text-to-speech.
     */
    private String emotionName; // 语气
    /**
     * Both volumes are plain ints with no range check and stay 0 until set.
     */
    private int voiceVolume; // 台词音量
    private int dubbingVolume; // 台词配音音量

    public DialogueReceiveMessage() {
        this.roleName = "";
        this.roleAvatarUrl = "";
        this.roleVoiceType = "";
        this.content = "";
        this.voiceUrl = "";
        this.dubbingUrl = "";
        this.dubbingData = "";
        this.emotionName = "";
        // The type lives in the base class and is set to Dialogue here, after the string defaults.
        setType(ReceiveMessageType.Dialogue);
    }

    public final String getContent() {
        return this.content;
    }

    public final long getCurrentRoleId() {
        return this.currentRoleId;
    }

    public final String getDubbingData() {
        return this.dubbingData;
    }

    public final String getDubbingUrl() {
        return this.dubbingUrl;
    }

    public final int getDubbingVolume() {
        return this.dubbingVolume;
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

    public final String getVoiceUrl() {
        return this.voiceUrl;
    }

    public final int getVoiceVolume() {
        return this.voiceVolume;
    }

    /**
     * Stores the text as given, with no trimming or length limit.
     */
    public final void setContent(String content) {
        Intrinsics.checkNotNullParameter(content, "<set-?>");
        this.content = content;
    }

    /**
     * Any long is accepted, including 0 and negative values.
     */
    public final void setCurrentRoleId(long currentRoleId) {
        this.currentRoleId = currentRoleId;
    }

    public final void setDubbingData(String dubbingData) {
        Intrinsics.checkNotNullParameter(dubbingData, "<set-?>");
        this.dubbingData = dubbingData;
    }

    public final void setDubbingUrl(String dubbingUrl) {
        Intrinsics.checkNotNullParameter(dubbingUrl, "<set-?>");
        this.dubbingUrl = dubbingUrl;
    }

    public final void setDubbingVolume(int dubbingVolume) {
        this.dubbingVolume = dubbingVolume;
    }

    public final void setRoleAvatarUrl(String roleAvatarUrl) {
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

    public final void setVoiceUrl(String voiceUrl) {
        Intrinsics.checkNotNullParameter(voiceUrl, "<set-?>");
        this.voiceUrl = voiceUrl;
    }

    public final void setVoiceVolume(int voiceVolume) {
        this.voiceVolume = voiceVolume;
    }

    /**
     * Empty unless setEmotionName was called with text.
     */
    public final String getEmotionName() {
        return this.emotionName;
    }

    /**
     * Accepts an empty string; null throws through Intrinsics.
     */
    public final void setEmotionName(String emotionName) {
        Intrinsics.checkNotNullParameter(emotionName, "<set-?>");
        this.emotionName = emotionName;
    }
}
