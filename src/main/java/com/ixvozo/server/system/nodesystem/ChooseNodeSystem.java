/*
 * Handles a choice node. After the base background step, it turns the node into a branch-selection
 * message and passes it to the callback with id 0. If the node is not a ChooseNode, it passes the
 * error response instead.
 */
package com.ixvozo.server.system.nodesystem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.ixvozo.server.common.GameMessageListen;
import com.ixvozo.server.message.receive.BaseReceiveMessage;
import com.ixvozo.server.message.receive.SelectBranchReceiveMessage;
import com.ixvozo.server.system.GameServer;
import com.ixvozo.server.system.node.BaseNode;
import com.ixvozo.server.system.node.ChooseNode;

import java.lang.ref.WeakReference;

public final class ChooseNodeSystem extends BaseNodeSystem {

    public ChooseNodeSystem(WeakReference<GameMessageListen> messageListenRef) {
        super(messageListenRef);
    }

    @Override
    public void enterNode(BaseNode node, int dir, Function2<? super Integer,
            ? super GameServer.GameServerResponse<BaseReceiveMessage>, Unit> callback) {
        // The base result is discarded by this no-op callback; only its side effects, the
        // background messages and saved state, are kept.
        super.enterNode(node, dir,new Function2<Integer, GameServer.GameServerResponse<BaseReceiveMessage>,Unit>() {
            @Override
            public Unit invoke(Integer i, GameServer.GameServerResponse<BaseReceiveMessage> baseReceiveMessageGameServerResponse) {
                return Unit.INSTANCE;
            }
        });

        ChooseNode chooseNode = null;
        if(node instanceof ChooseNode){
            chooseNode = (ChooseNode)node;
        }

        // Direction is not checked here, so the branch message is returned whether dir is 0 or
        // not.
        if(chooseNode != null){
            SelectBranchReceiveMessage response = chooseNode.toSelectBranchMessage();
            callback.invoke(0,getResponse(response));
        }else{
            callback.invoke(0,defaultErrorResponse());
        }
    }
}
