/*
 * String codes for messages sent into the game: setting the player's role, passing JSON, and
 * forcing a node to end.
 */
package com.ixvozo.server.common;

/**
 * 发消息消息类型
 */
public final class SendMessageType {
    // 设置玩家身份
    public static final String SetupRole = "SetupRole";

    // 发送json
    public static final String Json = "Json";

    // 强制节点结束
    public static final String ForcedEndNode = "ForcedEndNode";

    public static final SendMessageType INSTANCE = new SendMessageType();

    /**
     * Private; INSTANCE is the only instance.
     */
    private SendMessageType() {
    }
}
