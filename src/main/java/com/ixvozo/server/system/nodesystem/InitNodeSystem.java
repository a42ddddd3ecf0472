/*
 * Handles the opening node after the base background step. On entry (dir 0), a node with
 * description text yields a plot-intro message whose content is that text. Every other case gets a
 * response holding no message. The callback always receives 0 in its id slot.
 */
package com.ixvozo.server.system.nodesystem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.ixvozo.server.common.GameMessageListen;
import com.ixvozo.server.message.receive.BaseReceiveMessage;
import com.ixvozo.server.message.receive.PlotIntroReceiveMessage;
import com.ixvozo.server.system.GameServer;
import com.ixvozo.server.system.node.BaseNode;

import java.lang.ref.WeakReference;

public final class InitNodeSystem extends BaseNodeSystem {

    public InitNodeSystem(WeakReference<GameMessageListen> messageListenRef) {
        super(messageListenRef);
    }

    @Override
    public void enterNode(BaseNode node, int dir, Function2<? super
            Integer, ? super GameServer.GameServerResponse<BaseReceiveMessage>, Unit> callback) {
        super.enterNode(node, dir, new Function2<Integer, GameServer.GameServerResponse<BaseReceiveMessage>, Unit>() {
            @Override
            public Unit invoke(Integer i, GameServer.GameServerResponse<BaseReceiveMessage> baseReceiveMessageGameServerResponse) {
                return Unit.INSTANCE;
            }
        });

        GameServer.GameServerResponse<BaseReceiveMessage> response = null;
        if(dir == 0) {
            // A node without description text gets no intro, so its response is the same as for
            // any direction other than 0.
            if (node.getDescribe().length() > 0) {
                PlotIntroReceiveMessage plotIntroReceiveMessage = new PlotIntroReceiveMessage();
                plotIntroReceiveMessage.setupMessage(node);
                plotIntroReceiveMessage.setContent(node.getDescribe());
                response = getResponse(plotIntroReceiveMessage);
            }else{
                response = getResponse(null);
            }
        }else{
            response = getResponse(null);
        }

        // Called once, after the base step has already sent any background messages.
        callback.invoke(0,response);
    }
}
