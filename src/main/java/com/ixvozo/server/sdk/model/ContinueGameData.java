/*
 * Snapshot for resuming a game: global display info, the last received message, and the selected
 * role, which starts as null.
 */
package com.ixvozo.server.sdk.model;

import com.ixvozo.server.message.receive.BaseReceiveMessage;
import com.ixvozo.server.message.receive.SelectRoleReceiveMessage;

public class ContinueGameData {
    public GameGlobalInfo gameGlobalInfo = new GameGlobalInfo();
    public BaseReceiveMessage lastMessage = new BaseReceiveMessage();
    public SelectRoleReceiveMessage.SelectRoleDataModel currentRole;
}
