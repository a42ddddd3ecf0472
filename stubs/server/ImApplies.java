/*
 * Part of the IM gateway stand-in (ImServer): the friend applies a user answers on the add-friend screen, and
 * joining a group through an invitation link.
 */
package server;

import com.google.protobuf.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.telegram.net.ContactRpc;
import org.telegram.net.GroupChatRpc;
import org.telegram.net.NetworkCmdId.CmdId;
import org.telegram.net.RpcStructure;

import server.ImServer.Account;
import server.ImServer.Call;
import server.ImServer.ImError;

/** Applies come from AddFriendReq (ImContacts); an apply's row id is the applicant's uid. */
final class ImApplies {
    static final int PAGE = 20;

    private final ImServer server;

    ImApplies(ImServer server) {
        this.server = server;
        server.register(CmdId.GetFriendApplyListReqCmdId, this::applies);
        server.register(CmdId.AgreeFriendApplyReqCmdId, this::agree);
        server.register(CmdId.DeleteFriendApplyReqCmdId, this::delete);
        server.register(CmdId.JoinGroupChatByInvitationLinkNewReqCmdId, this::join);
    }

    /** A page (pageNo from 1) of the applies, newest first; agreed once the applicant is the user's friend. */
    private Message applies(Call call) {
        Account account = server.account(call.uid);
        List<Long> uids = new ArrayList<>(account.applies);
        Collections.reverse(uids);
        int first = (Math.max(1, ((ContactRpc.GetFriendApplyListReq) call.req).getPageNo()) - 1) * PAGE;
        ContactRpc.GetFriendApplyListResp.Builder resp = ContactRpc.GetFriendApplyListResp.newBuilder();
        for (long uid : uids.subList(Math.min(first, uids.size()), Math.min(first + PAGE, uids.size()))) {
            RpcStructure.User user = server.profile(call.uid, uid);
            resp.addFriendApplyList(ContactRpc.GetFriendApplyListResp.FriendApply.newBuilder().setRowId(uid).setUserId(uid)
                    .setNickName(user.getNickName()).setSmallAvatarUrl(user.getSmallAvatarUrl())
                    .setAgreeFlag(account.contacts.containsKey(uid)));
        }
        return resp.build();
    }

    /** The applicant becomes the user's friend. */
    private Message agree(Call call) throws ImError {
        long uid = ((ContactRpc.AgreeFriendApplyReq) call.req).getUserId();
        Account account = server.account(call.uid);
        if (!account.applies.contains(uid)) {
            throw new ImError(ImServer.ERR_PARAM, "no apply from " + uid);
        }
        account.contacts.putIfAbsent(uid, new ImServer.Contact());
        return ContactRpc.AgreeFriendApplyResp.newBuilder().setUser(server.profile(call.uid, uid)).build();
    }

    private Message delete(Call call) throws ImError {
        if (!server.account(call.uid).applies.remove(((ContactRpc.DeleteFriendApplyReq) call.req).getRowId())) {
            throw new ImError(ImServer.ERR_PARAM, "no such apply");
        }
        return null;
    }

    /** The user joins the group of the link (checked as VerifyGroupChatInvitationLinkNewReq checks it). */
    private Message join(Call call) throws ImError {
        GroupChatRpc.JoinGroupChatByInvitationLinkNewReq req = (GroupChatRpc.JoinGroupChatByInvitationLinkNewReq) call.req;
        ImServer.Group group = server.groups.get(req.getGroupId());
        if (group == null) {
            throw new ImError(ImContacts.NO_GROUP, "no group " + req.getGroupId());
        }
        if (!group.members.containsKey(req.getAuthorId())) {
            throw new ImError(ImChats.INVITER_LEFT, "the inviter left the group");
        }
        server.addMembers(group, req.getAuthorId(), call.uid);
        return null;
    }
}
