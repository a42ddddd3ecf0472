/*
 * Links a role id to an agent id and its prompt text.
 */
package com.ixvozo.server.system.model.chapter;

public class AIRoleModel {
    public int roleId;
    public String agentId;
    public String prompt;
}
