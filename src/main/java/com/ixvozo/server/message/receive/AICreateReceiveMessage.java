/*
 * Message of type AICreate that carries what an AI dialogue node needs: a round limit, group info,
 * numeric variables, background, objective, completion conditions and roles. The constructor gives
 * every reference field a non-null default and then sets the type. Every object setter throws on
 * null through Intrinsics, so readers can rely on non-null values.
 */
package com.ixvozo.server.message.receive;

import com.ixvozo.server.common.ReceiveMessageType;
import com.ixvozo.server.sdk.net.model.GroupInfo;
import com.ixvozo.server.system.model.RoleInfoModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * AI节点创建
 */
public final class AICreateReceiveMessage extends BaseReceiveMessage {
    /**
     * Zero until set; nothing here bounds it.
     */
    private int conversationRoundUpperLimit; // 对话轮次上限
    private GroupInfo groupInfo;
    private String aiTips; //提示
    /**
     * Reuses ModifyVariableMessage's variable model, so values arrive as strings that default to
     * "0".
     */
    private List<ModifyVariableMessage.VariableModel> numericVars; // 当前数值变量
    private String conversationBackground; // 对话背景
    private String taskObjective; // 任务目标
    private String completionConditions; // 任务完成条件
    private List<RoleInfoModel> roleList; // 角色列表

    public AICreateReceiveMessage() {
        this.groupInfo = new GroupInfo();
        // Default notice text; it stays in place unless setAiTips replaces it.
        this.aiTips = "该内容由AI生成，不代表官方立场";
        this.numericVars = new ArrayList<ModifyVariableMessage.VariableModel>();
        this.conversationBackground = "";
        this.taskObjective = "";
        this.completionConditions = "";
        this.roleList = new ArrayList<RoleInfoModel>();
        // Runs after the field defaults; the type stays AICreate unless a caller later changes it
        // through setType.
        setType(ReceiveMessageType.AICreate);
    }

    public final String getAiTips() {
        return aiTips;
    }

    public final String getCompletionConditions() {
        return completionConditions;
    }

    public final String getConversationBackground() {
        return conversationBackground;
    }

    public final int getConversationRoundUpperLimit() {
        return conversationRoundUpperLimit;
    }

    public final GroupInfo getGroupInfo() {
        return groupInfo;
    }

    /**
     * Returns the stored list, not a copy, so adding to it changes this message.
     */
    public final List<ModifyVariableMessage.VariableModel> getNumericVars() {
        return numericVars;
    }

    public final List<RoleInfoModel> getRoleList() {
        return roleList;
    }

    public final String getTaskObjective() {
        return taskObjective;
    }

    public final void setAiTips(String aiTips) {
        Intrinsics.checkNotNullParameter(aiTips, "<set-?>");
        this.aiTips = aiTips;
    }

    public final void setCompletionConditions(String completionConditions) {
        Intrinsics.checkNotNullParameter(completionConditions, "<set-?>");
        this.completionConditions = completionConditions;
    }

    public final void setConversationBackground(String conversationBackground) {
        Intrinsics.checkNotNullParameter(conversationBackground, "<set-?>");
        this.conversationBackground = conversationBackground;
    }

    public final void setConversationRoundUpperLimit(int conversationRoundUpperLimit) {
        this.conversationRoundUpperLimit = conversationRoundUpperLimit;
    }

    public final void setGroupInfo(GroupInfo groupInfo) {
        Intrinsics.checkNotNullParameter(groupInfo, "<set-?>");
        this.groupInfo = groupInfo;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show up in this message.
     */
    public final void setNumericVars(List<ModifyVariableMessage.VariableModel> numericVars) {
        Intrinsics.checkNotNullParameter(numericVars, "<set-?>");
        this.numericVars = numericVars;
    }

    public final void setRoleList(List<RoleInfoModel> roleList) {
        Intrinsics.checkNotNullParameter(roleList, "<set-?>");
        this.roleList = roleList;
    }

    public final void setTaskObjective(String taskObjective) {
        Intrinsics.checkNotNullParameter(taskObjective, "<set-?>");
        this.taskObjective = taskObjective;
    }
}
