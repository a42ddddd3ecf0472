/*
 * Carries a role choice: a description plus a list of roles, each with an id, name, avatar image,
 * selection flag and the id of the node that follows choosing it. The constructor sets the
 * "SelectRole" tag, the key the factory maps to this class, and seeds an empty list and empty
 * string so JSON lacking those keys still gives non-null values.
 */
package com.ixvozo.server.message.receive;

import java.util.ArrayList;
import java.util.List;

public final class SelectRoleReceiveMessage extends BaseReceiveMessage {

    private String describe;
    private List<SelectRoleDataModel> roleList;

    public SelectRoleReceiveMessage() {
        setType("SelectRole");
        roleList = new ArrayList<>();
        describe = "";
    }

    public final String getDescribe() {
        return describe;
    }

    public final List<SelectRoleDataModel> getRoleList() {
        return roleList;
    }

    public final void setDescribe(String describe) {
        this.describe = describe;
    }

    public final void setRoleList(List<SelectRoleDataModel> roleList) {
        this.roleList = roleList;
    }

    public static final class SelectRoleDataModel {

        /**
         * Read through getSelectFlag rather than an is-prefixed getter, and false when the key is
         * absent.
         */
        private boolean selectFlag;
        private int roleId;
        private int nextNodeId;
        /**
         * Name and image default to empty strings rather than null.
         */
        private String roleName = "";
        private String roleAvatarImg = "";

        public final int getNextNodeId() {
            return nextNodeId;
        }

        public final String getRoleAvatarImg() {
            return roleAvatarImg;
        }

        public final int getRoleId() {
            return roleId;
        }

        public final String getRoleName() {
            return roleName;
        }

        public final boolean getSelectFlag() {
            return selectFlag;
        }

        public final void setNextNodeId(int nextNodeId) {
            this.nextNodeId = nextNodeId;
        }

        public final void setRoleAvatarImg(String roleAvatarImg) {
            this.roleAvatarImg = roleAvatarImg;
        }

        public final void setRoleId(int roleId) {
            this.roleId = roleId;
        }

        public final void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        public final void setSelectFlag(boolean selectFlag) {
            this.selectFlag = selectFlag;
        }
    }
}
