/*
 * Handles a jump node after the base background step. It reports the node's target id in the
 * callback's first argument with a response holding no message. If the node is not a JumpNode, it
 * reports 0 with the error response.
 */
package com.ixvozo.server.system.nodesystem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.ixvozo.server.common.GameMessageListen;
import com.ixvozo.server.message.receive.BaseReceiveMessage;
import com.ixvozo.server.system.GameServer;
import com.ixvozo.server.system.node.BaseNode;
import com.ixvozo.server.system.node.JumpNode;

import java.lang.ref.WeakReference;

public final class JumpNodeSystem extends BaseNodeSystem {

    public JumpNodeSystem(WeakReference<GameMessageListen> messageListenRef) {
        super(messageListenRef);
    }

    @Override
    public void enterNode(BaseNode node, int dir, Function2<? super Integer,
            ? super GameServer.GameServerResponse<BaseReceiveMessage>, Unit> callback) {
        super.enterNode(node, dir, new Function2<Integer, GameServer.GameServerResponse<BaseReceiveMessage>, Unit>() {
            @Override
            public Unit invoke(Integer i, GameServer.GameServerResponse<BaseReceiveMessage> baseReceiveMessageGameServerResponse) {
                return Unit.INSTANCE;
            }
        });

        JumpNode jumpNode = null;
        if(node instanceof JumpNode){
            jumpNode = (JumpNode)node;
        }

        // Stays 0 on the error path, so that callback gets both 0 and the error response.
        int nextId = 0;
        GameServer.GameServerResponse<BaseReceiveMessage> response = null;
        // The target is read regardless of dir, so every direction reports the same id.
        if(jumpNode != null){
            nextId = jumpNode.getNextId();
            response = getResponse(null);
        }else{
            response = defaultErrorResponse();
        }
        callback.invoke(nextId,response);
    }
}
