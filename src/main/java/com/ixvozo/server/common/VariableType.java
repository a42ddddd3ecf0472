/*
 * Lowercase string codes for the variable scopes: player, role, global and random.
 */
package com.ixvozo.server.common;

public final class VariableType {
    /**
     * 变量类型
     */
    // 玩家
    public static final String Player = "player";
    // 角色
    public static final String Role = "role";
    // 全局
    public static final String Global = "global";
    // 随机
    public static final String Random = "random";

    public static final VariableType INSTANCE = new VariableType();

    /**
     * Private constructor; callers read the static fields.
     */
    private VariableType() {
    }
}
