/*
 * DialogueText message carrying one piece of storyboard dialogue text, along with the speaking
 * role's ids, name and avatar. Besides the inherited node-last flag, isSectionLastMessage marks
 * the final text of a round, so one message can carry both flags. String fields start empty and
 * reject null, and ids start at 0.
 */
package com.ixvozo.server.message.receive;

import com.ixvozo.server.common.ReceiveMessageType;

import kotlin.jvm.internal.Intrinsics;

/**
 * 分镜对话消息
 */
public final class DialogueTextMessage extends BaseReceiveMessage {
    private long roleId; // 角色id
    private long currentRoleId; // 当前角色id
    /**
     * Separate from the base class's isNodeLastMessage; false until setSectionLastMessage(true).
     */
    private boolean isSectionLastMessage; // 是否轮次文字最后一条文本
    private String roleName; // 角色名称
    private String roleAvatarUrl; // 角色头像地址
    private String content; // 对话内容

    public DialogueTextMessage() {
        this.roleName = "";
        this.roleAvatarUrl = "";
        this.content = "";
        // The DialogueText code sets this message apart from a full Dialogue message.
        setType(ReceiveMessageType.DialogueText);
    }

    public final String getContent() {
        return this.content;
    }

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

    public final boolean isSectionLastMessage() {
        return this.isSectionLastMessage;
    }

    public final void setContent(String content) {
        Intrinsics.checkNotNullParameter(content, "<set-?>");
        this.content = content;
    }

    public final void setCurrentRoleId(long currentRoleId) {
        this.currentRoleId = currentRoleId;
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

    /**
     * Plain setter; nothing here resets the flag when a new round starts.
     */
    public final void setSectionLastMessage(boolean isSectionLastMessage) {
        this.isSectionLastMessage = isSectionLastMessage;
    }
}
