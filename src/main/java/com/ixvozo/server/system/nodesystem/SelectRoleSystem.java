/*
 * Handles a role-selection node. After the base background step, it turns the node into a
 * role-selection message and passes it to the callback with id 0. If the node is not a
 * RoleSelectNode, it passes the error response instead.
 */
package com.ixvozo.server.system.nodesystem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.ixvozo.server.common.GameMessageListen;
import com.ixvozo.server.message.receive.BaseReceiveMessage;
import com.ixvozo.server.message.receive.SelectRoleReceiveMessage;
import com.ixvozo.server.system.GameServer;
import com.ixvozo.server.system.node.BaseNode;
import com.ixvozo.server.system.node.RoleSelectNode;

import java.lang.ref.WeakReference;

public final class SelectRoleSystem extends BaseNodeSystem {

    public SelectRoleSystem(WeakReference<GameMessageListen> messageListenRef) {
        super(messageListenRef);
    }

    @Override
    public void enterNode(BaseNode node, int dir, Function2<? super Integer,
            ? super GameServer.GameServerResponse<BaseReceiveMessage>, Unit> callback) {
        // The base response is discarded by this no-op callback; only its background messages and
        // saved state take effect.
        super.enterNode(node, dir, new Function2<Integer, GameServer.GameServerResponse<BaseReceiveMessage>, Unit>() {
            @Override
            public Unit invoke(Integer i, GameServer.GameServerResponse<BaseReceiveMessage> baseReceiveMessageGameServerResponse) {
                return Unit.INSTANCE;
            }
        });

        RoleSelectNode roleSelectNode = null;
        if(node instanceof RoleSelectNode){
            roleSelectNode = (RoleSelectNode)node;
        }

        // Direction is not checked, so the role message is returned whether dir is 0 or not,
        // always with 0 in the id slot.
        if(roleSelectNode != null){
            SelectRoleReceiveMessage response = roleSelectNode.toSelectRoleMessage();
            callback.invoke(0,getResponse(response));
        }else{
            callback.invoke(0,defaultErrorResponse());
        }
    }
}
