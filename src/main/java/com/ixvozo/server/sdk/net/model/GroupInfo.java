package com.ixvozo.server.sdk.net.model;

/**
 * Result of /GroupChatChatMessage/createGroupChatDialog: the id of the AI group chat created for an
 * AI node (not the IM client's GroupInfo).
 */
public class GroupInfo {
    public long groupId;
    public String groupTitle = "";

    @Override
    public String toString() {
        return "GroupInfo{groupId=" + groupId + ", groupTitle=" + groupTitle + "}";
    }
}
