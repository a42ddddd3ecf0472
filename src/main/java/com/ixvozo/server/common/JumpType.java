/*
 * String codes naming the target of a jump: a node, a message or a task.
 */
package com.ixvozo.server.common;

/**
 * 跳转类型
 */
public final class JumpType {
    // 节点
    public static final String NODE = "NODE";
    // 消息
    public static final String MESSAGE = "MESSAGE";
    // 任务
    public static final String TASK = "TASK";

    public static final JumpType INSTANCE = new JumpType();

    /**
     * Private; INSTANCE is the only instance.
     */
    private JumpType() {
    }
}
