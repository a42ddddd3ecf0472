/*
 * Part of the IM gateway stand-in (ImServer): the chat settings that issue 16's chat screen sends and ImChats does not
 * answer: the pin of a dialog (Update{Private,Group}ChatDialogStickyConfigReq) and my name in a group
 * (EditGroupAliasReq), kept in the server's state.
 */
package server;

import org.telegram.net.GroupChatRpc;
import org.telegram.net.NetworkCmdId.CmdId;
import org.telegram.net.PrivateChatRpc;

public final class ImChatSettings {
    ImChatSettings(ImServer server) {
        server.register(CmdId.UpdatePrivateChatDialogStickyConfigReqCmdId, call -> {
            PrivateChatRpc.UpdatePrivateChatDialogStickyConfigReq req = (PrivateChatRpc.UpdatePrivateChatDialogStickyConfigReq) call.req;
            server.account(call.uid).dialog(req.getDestId()).sticky = req.getStickyFlag();
            return null;
        });
        server.register(CmdId.UpdateGroupChatDialogStickyConfigReqCmdId, call -> {
            GroupChatRpc.UpdateGroupChatDialogStickyConfigReq req = (GroupChatRpc.UpdateGroupChatDialogStickyConfigReq) call.req;
            member(server, req.getGroupId(), call.uid);
            server.account(call.uid).dialog(req.getGroupId()).sticky = req.getStickyFlag();
            return null;
        });
        server.register(CmdId.EditGroupAliasReqCmdId, call -> {
            GroupChatRpc.EditGroupAliasReq req = (GroupChatRpc.EditGroupAliasReq) call.req;
            member(server, req.getGroupId(), call.uid);
            if (req.getAlias().trim().isEmpty()) {
                throw new ImServer.ImError(ImServer.ERR_PARAM, "empty alias");
            }
            server.groups.get(req.getGroupId()).aliases.put(call.uid, req.getAlias());
            return null;
        });
    }

    /** Only a member of the group changes its settings. */
    private static void member(ImServer server, long groupId, long uid) throws ImServer.ImError {
        ImServer.Group group = server.groups.get(groupId);
        if (group == null || !group.members.containsKey(uid)) {
            throw new ImServer.ImError(ImServer.ERR_PERMISSION, "not a member of " + groupId);
        }
    }
}
