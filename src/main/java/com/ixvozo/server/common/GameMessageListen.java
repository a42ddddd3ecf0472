/*
 * Callback interface; an implementer gets each BaseReceiveMessage passed to onReceiveMessage.
 */
package com.ixvozo.server.common;

import com.ixvozo.server.message.receive.BaseReceiveMessage;

/**
 * 游戏消息监听
 */
public interface GameMessageListen {
    void onReceiveMessage(BaseReceiveMessage message);
}
