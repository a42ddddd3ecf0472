/*
 * Handles video nodes: entering a VideoNode converts it to a video message and reports it with
 * next id 0, while any other node yields the default error response, also with id 0.
 */
package com.ixvozo.server.system.nodesystem;

import kotlin.Unit;

import com.ixvozo.server.common.GameMessageListen;
import com.ixvozo.server.message.receive.BaseReceiveMessage;
import com.ixvozo.server.message.receive.VideoReceiveMessage;
import com.ixvozo.server.system.GameServer;
import com.ixvozo.server.system.node.BaseNode;
import com.ixvozo.server.system.node.VideoNode;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class VideoSystem extends BaseNodeSystem {
    /*
     * enterNode 进入节点🃏
     */
    @Override
    public void enterNode(BaseNode node, int mode, Function2<? super Integer, ? super GameServer.GameServerResponse<BaseReceiveMessage>, Unit> callback) {
        GameServer.GameServerResponse<BaseReceiveMessage> response;

        Intrinsics.checkNotNullParameter(node, "node");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The base runs with a no-op callback, so the caller's callback fires exactly once, below.
        super.enterNode(node, mode, VideoSystem$enterNode$1.INSTANCE);
        BaseNode baseNode = node instanceof VideoNode ? node : null;
        if (baseNode != null) {
            VideoNode videoNode = (VideoNode) baseNode;
            // Built even when mode is not 0, though only mode 0 sends it; any other mode answers
            // with an empty response.
            VideoReceiveMessage videoReceiveMessage = videoNode.toVideoMessage();
            if (mode == 0) {
                response = getResponse(videoReceiveMessage);
            } else {
                response = getResponse(null);
            }
            callback.invoke(0, response);
        } else {
            callback.invoke(0, defaultErrorResponse());
        }
    }

    public VideoSystem(WeakReference<GameMessageListen> weakReference) {
        super(weakReference);
    }
}
