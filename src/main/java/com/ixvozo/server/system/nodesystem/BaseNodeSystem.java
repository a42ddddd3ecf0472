/*
 * Applies a story node's background image and music when it is entered. The image and music go out
 * as messages to a weakly held listener and are recorded in the user's GameGlobalInfo, which is
 * saved once if anything changed. The result is then passed synchronously to a callback.
 * Subclasses override enterNode, call this version first with a no-op callback to keep only its
 * side effects, and then deliver their own node-specific response. restoreNodeData and
 * receiverMessage are hooks that do nothing here.
 */
package com.ixvozo.server.system.nodesystem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.ixvozo.server.common.GameMessageListen;
import com.ixvozo.server.message.receive.BackgroundImageReceiveMessage;
import com.ixvozo.server.message.receive.BackgroundMusicReceiveMessage;
import com.ixvozo.server.message.receive.BaseReceiveMessage;
import com.ixvozo.server.message.send.BaseSendMessage;
import com.ixvozo.server.sdk.dataservice.BaseDataService;
import com.ixvozo.server.sdk.dataservice.UserDataService;
import com.ixvozo.server.sdk.model.GameGlobalInfo;
import com.ixvozo.server.sdk.model.UserData;
import com.ixvozo.server.system.AVGNetwork;
import com.ixvozo.server.system.GameServer;
import com.ixvozo.server.system.model.ResourceModel;
import com.ixvozo.server.system.node.BaseNode;

import java.lang.ref.WeakReference;

public class BaseNodeSystem {
    /**
     * Held weakly so this system does not keep the listener alive. The reference itself may be
     * null, so every use checks both it and what get() returns.
     */
    private final WeakReference<GameMessageListen> messageListenRef;

    public BaseNodeSystem() {
        // With no reference, enterNode still records and saves the background state but delivers
        // no messages.
        this(null);
    }

    public BaseNodeSystem(WeakReference<GameMessageListen> messageListenRef) {
        this.messageListenRef = messageListenRef;
    }

    public final WeakReference<GameMessageListen> getMessageListenRef() {
        return messageListenRef;
    }

    public final GameServer.GameServerResponse<BaseReceiveMessage> getResponse(BaseReceiveMessage message) {
        return GameServer.GameServerResponse.Companion.getResponse(message);
    }

    public final GameServer.GameServerResponse<BaseReceiveMessage> defaultErrorResponse() {
        // Error response with a fixed text, used by subclasses when the node is not of the type
        // they handle.
        return GameServer.GameServerResponse.Companion.getErrorResponse("节点自流转失败");
    }

    public void enterNode(final BaseNode node, int dir, Function2<? super Integer, ?
            super GameServer.GameServerResponse<BaseReceiveMessage>, Unit> callback) {
        // Only direction 0 applies background changes; any other direction goes straight to the
        // callback.
        if(dir == 0){
            boolean updateDataToServer = false;
            // Any step of this lookup may give null. Missing service or user data leaves
            // gameGlobalInfo null, so the background is not recorded, yet messages are still sent.
            UserDataService service = BaseDataService.Companion.getBaseDataByKey
                    (UserDataService.class, UserDataService.Companion.makeKey());
            UserData userData = service != null ? service.getUserData() : null;
            GameGlobalInfo gameGlobalInfo = userData != null ? userData.gameGlobalInfo : null;
            // A cover counts if a resource id is set or the node's own URL is non-empty; the
            // node's URL and size are filled first as the fallback.
            if (node.getCoverGameResourceId() != 0 || node.getCover().length() > 0) {
                BackgroundImageReceiveMessage imageReceiveMessage = new BackgroundImageReceiveMessage();
                imageReceiveMessage.setupMessage(node);
                imageReceiveMessage.setBackgroundImageUrl(node.getCover());
                imageReceiveMessage.setBackgroundImageWith(node.getCoverWidth());
                imageReceiveMessage.setBackgroundImageHeight(node.getCoverHeight());
                // A game resource with a cover replaces the node's own cover
                if(node.getCoverGameResourceId() != 0){
                    ResourceModel res = AVGNetwork.INSTANCE.getResourceModelById(String.valueOf
                            (node.getCoverGameResourceId()));
                    // If the resource is missing or has no URL, the node's own cover values stay,
                    // even if they are empty.
                    if(res != null && res.coverUrl != null && res.coverUrl.length() > 0) {
                        imageReceiveMessage.setBackgroundImageUrl(res.coverUrl);
                        imageReceiveMessage.setBackgroundImageWith(res.width);
                        imageReceiveMessage.setBackgroundImageHeight(res.height);
                    }
                }
                // Records what the client now shows, read back from the message so any resource
                // override is included.
                if(gameGlobalInfo != null){
                    gameGlobalInfo.curBackgroundImageUrl = imageReceiveMessage.getBackgroundImageUrl();
                }
                if(gameGlobalInfo != null){
                    gameGlobalInfo.curBackgroundImageWith = imageReceiveMessage.getBackgroundImageWith();
                }
                if(gameGlobalInfo != null){
                    gameGlobalInfo.curBackgroundImageHeight = imageReceiveMessage.getBackgroundImageHeight();
                }
                if(messageListenRef != null){
                    GameMessageListen listen = messageListenRef.get();
                    if(listen != null){
                        listen.onReceiveMessage(imageReceiveMessage);
                    }
                }
                updateDataToServer = true;
            }

            // Music is sent only when the node does not keep the previous track and names a URL of
            // its own.
            if(!node.getContinueBackgroundMusic() && node.getBackgroundMusicUrl().length() > 0){
                BackgroundMusicReceiveMessage musicReceiveMessage = new BackgroundMusicReceiveMessage();
                musicReceiveMessage.setupMessage(node);
                musicReceiveMessage.setBackgroundMusicUrl(node.getBackgroundMusicUrl());
                if(gameGlobalInfo != null){
                    gameGlobalInfo.curBackgroundMusicUrl = musicReceiveMessage.getBackgroundMusicUrl();
                }
                if(messageListenRef != null){
                    GameMessageListen listen = messageListenRef.get();
                    if(listen != null){
                        listen.onReceiveMessage(musicReceiveMessage);
                    }
                }
                updateDataToServer = true;
            }
            // Saves once per entry, only if an image or music change was made and a service was
            // found.
            if(updateDataToServer && service != null) {
                service.updateDataToServer();
            }
        }
        // Runs for every direction, with 0 in the id slot and a response holding no message.
        // Because subclasses call this first, background messages reach the listener before their
        // own response is delivered.
        callback.invoke(0,getResponse(null));
    }

    /**
     * Does nothing here; node state is left as it is.
     */
    public void restoreNodeData(BaseNode currentNode){

    }
    /**
     * Returns false for every message and node, whatever the message type.
     */
    public boolean receiverMessage(BaseSendMessage message, BaseNode currentNode){
        return false;
    }
}
