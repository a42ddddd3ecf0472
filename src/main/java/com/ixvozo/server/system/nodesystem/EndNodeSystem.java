/*
 * Handles an end node after the base background step. Entering (dir 0) yields a game-end message
 * carrying the node's title and description. Any other direction yields a response with no
 * message, and the id slot is always 0.
 */
package com.ixvozo.server.system.nodesystem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.ixvozo.server.message.receive.BaseReceiveMessage;
import com.ixvozo.server.message.receive.GameEndMessage;
import com.ixvozo.server.system.GameServer;
import com.ixvozo.server.system.node.BaseNode;

/**
 * Built with the no-argument constructor, so it has no listener: the base step can record and save
 * the background but delivers no messages.
 */
public final class EndNodeSystem extends BaseNodeSystem {
    @Override
    public void enterNode(BaseNode node, int dir, Function2<? super Integer,
            ? super GameServer.GameServerResponse<BaseReceiveMessage>, Unit> callback) {
        super.enterNode(node, dir, new Function2<Integer, GameServer.GameServerResponse<BaseReceiveMessage>, Unit>() {
            @Override
            public Unit invoke(Integer i, GameServer.GameServerResponse<BaseReceiveMessage> baseReceiveMessageGameServerResponse) {
                return Unit.INSTANCE;
            }
        });

        GameServer.GameServerResponse<BaseReceiveMessage> response = null;
        if(dir == 0){
            GameEndMessage endMessage = new GameEndMessage();
            endMessage.setupMessage(node);
            endMessage.setDescribe(node.getDescribe());
            endMessage.setTitle(node.getTitle());
            response = getResponse(endMessage);
        }else{
            response = getResponse(null);
        }
        callback.invoke(0,response);
    }
}
