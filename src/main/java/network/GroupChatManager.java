package network;

import org.telegram.net.GroupChatRpc;

import app.endpoint.NettyEndpoint;
import app.listeners.MessageCallback;

/**
 * Group-chat requests that answer through a callback.
 */
public final class GroupChatManager {
    private static final GroupChatManager INSTANCE = new GroupChatManager();

    public static GroupChatManager getInstance() {
        return INSTANCE;
    }

    /** Asks the server whether a group invitation link is still valid and may be joined. */
    public void verifyInvitationLink(GroupChatRpc.VerifyGroupChatInvitationLinkNewReq request, MessageCallback callback) {
        NettyEndpoint.getInstance().send(request, callback);
    }
}
