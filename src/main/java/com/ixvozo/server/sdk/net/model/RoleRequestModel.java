package com.ixvozo.server.sdk.net.model;

/**
 * One agent of the AI group chat sent to /GroupChatChatMessage/createGroupChatDialog (as a JSON list).
 * roleType tells the AI server how to use the entry: "system" carries the scene prompt,
 * "assistant" the end-condition judge, "user" a story character (the player's own one is marked
 * with selectedFlag and selectedRoleUserId).
 */
public class RoleRequestModel {
    public String roleId = "";
    public String roleName = "";
    public String roleAvatar = "";
    public String roleIntro = "";
    public String roleType = "";
    public boolean selectedFlag;
    public long selectedRoleUserId;

    private static RoleRequestModel ofType(String roleType) {
        RoleRequestModel model = new RoleRequestModel();
        model.roleType = roleType;
        return model;
    }

    /** The scene prompt; its id and name are its type, so the agent ids stay distinct. */
    public static RoleRequestModel getSystemRole() {
        RoleRequestModel model = ofType("system");
        model.roleId = "system";
        model.roleName = "system";
        return model;
    }

    /** The judge that answers whether the node's end condition is met. */
    public static RoleRequestModel getAssistantRole() {
        RoleRequestModel model = ofType("assistant");
        model.roleId = "assistant";
        model.roleName = "assistant";
        return model;
    }

    /** A story character; the caller fills id, name, avatar and prompt. */
    public static RoleRequestModel getUserRole() {
        return ofType("user");
    }
}
