/*
 * Outgoing message tagged "SetupRole" carrying one role id, which is 0 until set.
 */
package com.ixvozo.server.message.send;

public final class SetupRoleMessage extends BaseSendMessage {
    private int roleId;

    public SetupRoleMessage() {
        setType("SetupRole");
    }

    public final int getRoleId() {
        return this.roleId;
    }

    public final void setRoleId(int roleId) {
        this.roleId = roleId;
    }
}
