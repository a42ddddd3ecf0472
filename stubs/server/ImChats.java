/*
 * Part of the IM gateway stand-in (ImServer): the private and group dialog RPCs, on ImServer's logs and groups.
 */
package server;

import com.google.gson.JsonObject;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.telegram.net.GroupChatRpc;
import org.telegram.net.NetworkCmdId.CmdId;
import org.telegram.net.PrivateChatRpc;
import org.telegram.net.RpcStructure;

import server.ImServer.Account;
import server.ImServer.Call;
import server.ImServer.DialogSettings;
import server.ImServer.Group;
import server.ImServer.ImError;

/** Message sync, sends and replies, recall and delete, dialog details and settings, groups and their members. */
final class ImChats {
    /** A message can be recalled this long after it was sent. */
    static final long RECALL_LIMIT = 2 * 60 * 1000L;
    /** Recall too late (MessageMenuClickHandler), for private and group messages. */
    static final int PRIVATE_RECALL_EXPIRED = 1610678282;
    static final int GROUP_RECALL_EXPIRED = 1610743815;
    /** The receiver does not take messages from the sender (SendMessageCallback adds the SendFailTips tip). */
    static final int NOT_ACCEPTED = 1610678276;
    /** NotificationObject.Recall{Private,Group}ChatMessageNotification */
    static final int PRIVATE_RECALL_NOTIFICATION = 1610678290;
    static final int GROUP_RECALL_NOTIFICATION = 1610743841;
    /** network.ErrorCode: the group is gone, the inviter left it, the link expired. */
    static final int NO_GROUP = 1610743809;
    static final int INVITER_LEFT = 1610743817;
    static final int LINK_EXPIRED = 1610743811;
    static final long LINK_LIFE = 7L * 24 * 3600 * 1000;

    private final ImServer server;

    ImChats(ImServer server) {
        this.server = server;
        server.register(CmdId.GetNewMessageReqCmdId, this::newMessages);
        server.register(CmdId.GetNewSharingGroupMessageReqCmdId, this::newGroupMessages);
        server.register(CmdId.GetBriefDialogListReqCmdId, this::briefDialogs);
        server.register(CmdId.GetDialogKeyReqCmdId, this::dialogKeys);
        server.register(CmdId.SendPrivateChatArrivalAckReqCmdId, call -> {
            for (PrivateChatRpc.ChatMessage ack : ((PrivateChatRpc.SendPrivateChatArrivalAckReq) call.req).getChatMessageList()) {
                server.account(call.uid).arrived.addAll(ack.getMsgIdList());
            }
            return null;
        });
        server.register(CmdId.SendGroupChatArrivalAckReqCmdId, call -> {
            for (GroupChatRpc.GroupChatMessage ack : ((GroupChatRpc.SendGroupChatArrivalAckReq) call.req).getGroupChatMessageList()) {
                server.account(call.uid).arrived.addAll(ack.getMsgIdList());
            }
            return null;
        });
        server.register(CmdId.SendPrivateChatMessageReqCmdId, call -> sendPrivate(call,
                ((PrivateChatRpc.SendPrivateChatMessageReq) call.req).getDestId(), PrivateChatRpc.SendPrivateChatMessageResp.newBuilder()));
        server.register(CmdId.ReplyPrivateChatMessageReqCmdId, call -> sendPrivate(call,
                ((PrivateChatRpc.ReplyPrivateChatMessageReq) call.req).getDestId(), PrivateChatRpc.ReplyPrivateChatMessageResp.newBuilder()));
        server.register(CmdId.SendGroupChatMessageReqCmdId, call -> sendGroup(call,
                ((GroupChatRpc.SendGroupChatMessageReq) call.req).getGroupId(), ((GroupChatRpc.SendGroupChatMessageReq) call.req).getAtList(),
                GroupChatRpc.SendGroupChatMessageResp.newBuilder()));
        server.register(CmdId.ReplyGroupChatMessageReqCmdId, call -> sendGroup(call,
                ((GroupChatRpc.ReplyGroupChatMessageReq) call.req).getGroupId(), ((GroupChatRpc.ReplyGroupChatMessageReq) call.req).getAtList(),
                GroupChatRpc.ReplyGroupChatMessageResp.newBuilder()));
        server.register(CmdId.RecallPrivateChatMessageReqCmdId, call -> recall(call,
                ((PrivateChatRpc.RecallPrivateChatMessageReq) call.req).getDestId(), ((PrivateChatRpc.RecallPrivateChatMessageReq) call.req).getMsgId()));
        server.register(CmdId.RecallGroupChatMessageReqCmdId, call -> recall(call,
                ((GroupChatRpc.RecallGroupChatMessageReq) call.req).getGroupId(), ((GroupChatRpc.RecallGroupChatMessageReq) call.req).getMsgId()));
        server.register(CmdId.DeletePrivateChatMessageReqCmdId, call -> deleteMessage(call, ((PrivateChatRpc.DeletePrivateChatMessageReq) call.req).getMsgId()));
        server.register(CmdId.DeleteGroupChatMessageReqCmdId, call -> deleteMessage(call, ((GroupChatRpc.DeleteGroupChatMessageReq) call.req).getMsgId()));
        server.register(CmdId.DeletePrivateChatHistoryReqCmdId, call -> clear(call, ((PrivateChatRpc.DeletePrivateChatHistoryReq) call.req).getDestId()));
        server.register(CmdId.DeleteGroupChatHistoryReqCmdId, call -> clear(call, ((GroupChatRpc.DeleteGroupChatHistoryReq) call.req).getGroupId()));
        server.register(CmdId.DeletePrivateChatDialogReqCmdId, call -> clear(call, ((PrivateChatRpc.DeletePrivateChatDialogReq) call.req).getDestId()));
        server.register(CmdId.DeleteGroupChatDialogReqCmdId, call -> clear(call, ((GroupChatRpc.DeleteGroupChatDialogReq) call.req).getGroupId()));
        server.register(CmdId.UpdatePrivateChatDialogMuteConfigReqCmdId, call -> {
            PrivateChatRpc.UpdatePrivateChatDialogMuteConfigReq req = (PrivateChatRpc.UpdatePrivateChatDialogMuteConfigReq) call.req;
            server.account(call.uid).dialog(req.getDestId()).mute = req.getMuteFlag();
            return null;
        });
        server.register(CmdId.UpdateGroupChatDialogMuteConfigReqCmdId, call -> {
            GroupChatRpc.UpdateGroupChatDialogMuteConfigReq req = (GroupChatRpc.UpdateGroupChatDialogMuteConfigReq) call.req;
            member(call.uid, req.getGroupId());
            server.account(call.uid).dialog(req.getGroupId()).mute = req.getMuteFlag();
            return null;
        });
        server.register(CmdId.GetPrivateChatDialogDetailReqCmdId, this::privateDetail);
        server.register(CmdId.GetGroupChatDialogDetailNewReqCmdId, this::groupDetail);
        server.register(CmdId.CreateGroupChatDialogReqCmdId, this::createGroup);
        server.register(CmdId.AddGroupChatUserNewReqCmdId, this::addMembers);
        server.register(CmdId.DeleteGroupChatUserReqCmdId, this::deleteMembers);
        server.register(CmdId.AddGroupChatAdminReqCmdId, this::addAdmins);
        server.register(CmdId.EditGroupTitleReqCmdId, call -> {
            GroupChatRpc.EditGroupTitleReq req = (GroupChatRpc.EditGroupTitleReq) call.req;
            Group group = member(call.uid, req.getGroupId());
            group.title = req.getTitle();
            group.untitled = group.title.isEmpty();
            return null;
        });
        server.register(CmdId.DeleteAndLeaveGroupChatDialogReqCmdId, call -> {
            Group group = member(call.uid, ((GroupChatRpc.DeleteAndLeaveGroupChatDialogReq) call.req).getGroupId());
            group.members.remove(call.uid);
            group.admins.remove(call.uid);
            return clear(call, group.id);
        });
        server.register(CmdId.VerifyGroupChatInvitationLinkNewReqCmdId, this::verifyLink);
    }

    /** The group if the user is in it; else the group's error. */
    private Group member(long uid, long groupId) throws ImError {
        Group group = server.groups.get(groupId);
        if (group == null) {
            throw new ImError(NO_GROUP, "no group " + groupId);
        }
        if (!group.members.containsKey(uid)) {
            throw new ImError(ImServer.ERR_PERMISSION, "not in group " + groupId);
        }
        return group;
    }

    /** The log entries after the offset, at most rows, by dialog; offset = the last one's seqno, seqno = the log's head. */
    private Message newMessages(Call call) {
        PrivateChatRpc.GetNewMessageReq req = (PrivateChatRpc.GetNewMessageReq) call.req;
        Account account = server.account(call.uid);
        PrivateChatRpc.GetNewMessageResp.Builder resp = PrivateChatRpc.GetNewMessageResp.newBuilder();
        Map<String, RpcStructure.DialogMessageList.Builder> lists = new LinkedHashMap<>();
        Map<String, RpcStructure.ReferenceDialogMessage> references = new LinkedHashMap<>();
        long offset = account.seqno;
        int rows = req.getRows() > 0 ? req.getRows() : 80;
        for (RpcStructure.DialogMessage message : account.log) {
            if (message.getSeqno() > req.getOffset() && rows-- > 0) {
                lists.computeIfAbsent(String.valueOf(ImServer.dialogOf(message)), k -> RpcStructure.DialogMessageList.newBuilder())
                        .addDialogMessage(message);
                offset = message.getSeqno();
                reference(call.uid, message, references);
            }
        }
        for (Map.Entry<String, RpcStructure.DialogMessageList.Builder> list : lists.entrySet()) {
            resp.putMsg(list.getKey(), list.getValue().build());
        }
        return resp.putAllReference(references).setOffset(offset).setSeqno(account.seqno).build();
    }

    /** The group's entries of the user's log after the offset (the group's "sharing" log). */
    private Message newGroupMessages(Call call) throws ImError {
        GroupChatRpc.GetNewSharingGroupMessageReq req = (GroupChatRpc.GetNewSharingGroupMessageReq) call.req;
        member(call.uid, req.getGroupId());
        Account account = server.account(call.uid);
        GroupChatRpc.GetNewSharingGroupMessageResp.Builder resp = GroupChatRpc.GetNewSharingGroupMessageResp.newBuilder();
        Map<String, RpcStructure.ReferenceDialogMessage> references = new LinkedHashMap<>();
        long offset = account.seqno;
        int rows = req.getRows() > 0 ? req.getRows() : 80;
        for (RpcStructure.DialogMessage message : account.log) {
            if (message.getSeqno() > req.getOffset() && ImServer.dialogOf(message) == req.getGroupId() && rows-- > 0) {
                resp.addDialogMessage(message);
                offset = message.getSeqno();
                reference(call.uid, message, references);
            }
        }
        return resp.putAllReference(references).setEndOffset(offset).setSeqno(account.seqno).build();
    }

    /** The message a reply refers to, keyed by its msgId as text. */
    private void reference(long viewer, RpcStructure.DialogMessage message, Map<String, RpcStructure.ReferenceDialogMessage> references) {
        RpcStructure.DialogMessage referenced = server.messages.get(message.getMsgIdReferenced());
        if (message.getMsgIdReferenced() != 0 && referenced != null) {
            references.put(String.valueOf(referenced.getMsgId()), RpcStructure.ReferenceDialogMessage.newBuilder()
                    .setMsgId(referenced.getMsgId()).setSrcId(referenced.getSrcId()).setSrcName(server.name(viewer, referenced.getSrcId()))
                    .setDestId(referenced.getDestId()).setDestName(title(viewer, referenced.getDestId()))
                    .setMsgPreContent(referenced.getMsgPreContent()).setMsgPostContent(referenced.getMsgPostContent())
                    .setMediaFlag(referenced.getMediaFlag()).setMediaConstructor(referenced.getMediaConstructor())
                    .setMediaAttribute(referenced.getMediaAttribute()).setMsgSendTime(referenced.getMsgSendTime()).build());
        }
    }

    /** A dialog's title as the viewer sees it: the group's title (its members' names while untitled), else the user's name. */
    private String title(long viewer, long dialogId) {
        Group group = server.groups.get(dialogId);
        if (group == null) {
            return server.name(viewer, dialogId);
        }
        if (!group.untitled) {
            return group.title;
        }
        List<String> names = new ArrayList<>();
        for (long uid : group.members.keySet()) {
            if (names.size() < 3) {
                names.add(server.name(viewer, uid));
            }
        }
        return String.join("、", names);
    }

    private String avatar(long uid) {
        JsonObject user = server.user(uid);
        return user == null ? "" : ImServer.text(user, "avatar_url");
    }

    private Message briefDialogs(Call call) {
        PrivateChatRpc.GetBriefDialogListResp.Builder resp = PrivateChatRpc.GetBriefDialogListResp.newBuilder();
        Account account = server.account(call.uid);
        for (long id : ((PrivateChatRpc.GetBriefDialogListReq) call.req).getDestIdList()) {
            Group group = server.groups.get(id);
            if (group == null && server.user(id) == null) {
                continue;
            }
            DialogSettings settings = account.dialog(id);
            RpcStructure.BriefDialog.Builder brief = RpcStructure.BriefDialog.newBuilder().setDialogTitle(title(call.uid, id))
                    .setStickyFlag(settings.sticky).setMuteFlag(settings.mute).setGroupFlag(group != null);
            if (group != null) {
                brief.setTotalMemberNumber(group.members.size());
                for (long uid : group.members.keySet()) {
                    brief.addGroupMemberSmallAvatarUrl(avatar(uid));
                }
            } else {
                brief.setSmallAvatarUrl(avatar(id)).setBlockFlag(account.blocks.contains(id));
            }
            resp.putBriefDialog(String.valueOf(id), brief.build());
        }
        return resp.build();
    }

    /** The keys of the user's dialogs; a dialog with an unknown user or a group the user is not in fails. */
    private Message dialogKeys(Call call) throws ImError {
        PrivateChatRpc.GetDialogKeyResp.Builder resp = PrivateChatRpc.GetDialogKeyResp.newBuilder().setDialogKeyVersion(1);
        for (long id : ((PrivateChatRpc.GetDialogKeyReq) call.req).getDestIdList()) {
            if (id > ImServer.GROUP_BASE) {
                member(call.uid, id);
            } else if (server.user(id) == null) {
                throw new ImError(ImServer.ERR_PARAM, "no user " + id);
            }
            resp.putEntry(String.valueOf(id), server.dialogKey(call.uid, id));
        }
        return resp.build();
    }

    /** The message of a Send/Reply Req: the fields the Req and DialogMessage share by name; a reply is category 2. */
    private static RpcStructure.DialogMessage.Builder message(Message req) {
        RpcStructure.DialogMessage.Builder message = RpcStructure.DialogMessage.newBuilder();
        for (Map.Entry<Descriptors.FieldDescriptor, Object> field : req.getAllFields().entrySet()) {
            Descriptors.FieldDescriptor target = message.getDescriptorForType().findFieldByName(field.getKey().getName());
            if (target != null && !target.isRepeated() && target.getJavaType() == field.getKey().getJavaType()) {
                message.setField(target, field.getValue());
            }
        }
        if (message.getMsgIdReferenced() != 0) {
            message.setMsgCategory(2).setReplyFlag(true);
        }
        return message;
    }

    private Message sendPrivate(Call call, long destId, Message.Builder resp) throws ImError {
        if (server.user(destId) == null) {
            throw new ImError(ImServer.ERR_PARAM, "no user " + destId);
        }
        if (server.account(destId).blocks.contains(call.uid)) {
            throw new ImError(NOT_ACCEPTED, "blocked");
        }
        return sent(resp, server.deliver(call.uid, destId, message(call.req), new HashSet<>()));
    }

    private Message sendGroup(Call call, long groupId, List<Long> at, Message.Builder resp) throws ImError {
        member(call.uid, groupId);
        return sent(resp, server.deliver(call.uid, groupId, message(call.req), new HashSet<>(at)));
    }

    /** A Send/Reply Resp: msgId and msgSendTime of the sent message. */
    private static Message sent(Message.Builder resp, RpcStructure.DialogMessage message) {
        Descriptors.Descriptor type = resp.getDescriptorForType();
        return resp.setField(type.findFieldByName("msgId"), message.getMsgId())
                .setField(type.findFieldByName("msgSendTime"), message.getMsgSendTime()).build();
    }

    /** The sender takes back a message in time: the dialog gets a recall notification. */
    private Message recall(Call call, long dialogId, long msgId) throws ImError {
        boolean group = dialogId > ImServer.GROUP_BASE;
        RpcStructure.DialogMessage message = server.messages.get(msgId);
        if (message == null || message.getSrcId() != call.uid || message.getDestId() != dialogId) {
            throw new ImError(ImServer.ERR_PARAM, "no message " + msgId + " of yours in " + dialogId);
        }
        if (System.currentTimeMillis() - message.getMsgSendTime() > RECALL_LIMIT) {
            throw new ImError(group ? GROUP_RECALL_EXPIRED : PRIVATE_RECALL_EXPIRED, "too late");
        }
        JsonObject notice = new JsonObject();
        notice.addProperty(group ? "groupId" : "destUin", group ? dialogId : call.uid);
        notice.addProperty("msgId", msgId);
        notice.add("params", server.api.gson.toJsonTree(List.of(server.name(call.uid, call.uid))));
        server.deliver(call.uid, dialogId, RpcStructure.DialogMessage.newBuilder().setSenderCategory(1)
                .setMediaConstructor(group ? GROUP_RECALL_NOTIFICATION : PRIVATE_RECALL_NOTIFICATION)
                .setMsgPreContent(notice.toString()), new HashSet<>());
        return null;
    }

    private Message deleteMessage(Call call, long msgId) {
        server.account(call.uid).log.removeIf(message -> message.getMsgId() == msgId);
        return null;
    }

    /** Empties the user's log of the dialog. */
    private Message clear(Call call, long dialogId) {
        server.account(call.uid).log.removeIf(message -> ImServer.dialogOf(message) == dialogId);
        return null;
    }

    private Message privateDetail(Call call) throws ImError {
        long destId = ((PrivateChatRpc.GetPrivateChatDialogDetailReq) call.req).getDestId();
        if (server.user(destId) == null) {
            throw new ImError(ImServer.ERR_PARAM, "no user " + destId);
        }
        Account account = server.account(call.uid);
        DialogSettings settings = account.dialog(destId);
        return PrivateChatRpc.GetPrivateChatDialogDetailResp.newBuilder().setDestId(destId).setDialogTitle(title(call.uid, destId))
                .setSmallAvatarUrl(avatar(destId)).setOriginalAvatarUrl(avatar(destId)).setStickyFlag(settings.sticky)
                .setMuteFlag(settings.mute).setBlockFlag(account.blocks.contains(destId)).build();
    }

    private List<GroupChatRpc.GroupMember> members(long viewer, Group group) {
        List<GroupChatRpc.GroupMember> members = new ArrayList<>();
        for (Map.Entry<Long, Long> member : group.members.entrySet()) {
            RpcStructure.User user = server.profile(viewer, member.getKey());
            members.add(GroupChatRpc.GroupMember.newBuilder().setMemberUid(member.getKey()).setMemberName(user.getNickName())
                    .setMemberAlias(group.aliases.getOrDefault(member.getKey(), "")).setMemberSmallAvatarUrl(user.getSmallAvatarUrl())
                    .setReferenceUid(group.referrers.getOrDefault(member.getKey(), 0L)).setJoinTime(member.getValue())
                    .setAdmin(group.admins.contains(member.getKey())).build());
        }
        return members;
    }

    private Message groupDetail(Call call) throws ImError {
        Group group = member(call.uid, ((GroupChatRpc.GetGroupChatDialogDetailNewReq) call.req).getGroupId());
        DialogSettings settings = server.account(call.uid).dialog(group.id);
        return GroupChatRpc.GetGroupChatDialogDetailNewResp.newBuilder().setGroupId(group.id)
                .setAdminId(server.api.gson.toJson(group.admins)).setIsUntitled(group.untitled).setGroupTitle(title(call.uid, group.id))
                .setAnnouncementContent(group.announcement).setStickyFlag(settings.sticky).setMuteFlag(settings.mute)
                .setTotalMemberNumber(group.members.size()).setGroupContactFlag(group.savedBy.contains(call.uid))
                .setGroupAuthFlag(group.authFlag).addAllGroupMember(members(call.uid, group))
                .setRoleArrayInfo(group.roleArrayInfo).build();
    }

    private Message createGroup(Call call) throws ImError {
        List<Long> uids = ((GroupChatRpc.CreateGroupChatDialogReq) call.req).getMemberUidList();
        for (long uid : uids) {
            if (server.user(uid) == null) {
                throw new ImError(ImServer.ERR_PARAM, "no user " + uid);
            }
        }
        long id = server.createGroup(call.uid, "", uids.stream().mapToLong(Long::longValue).toArray());
        return GroupChatRpc.CreateGroupChatDialogResp.newBuilder().setGroupId(id).setGroupTitle(title(call.uid, id)).build();
    }

    private Message addMembers(Call call) throws ImError {
        GroupChatRpc.AddGroupChatUserNewReq req = (GroupChatRpc.AddGroupChatUserNewReq) call.req;
        Group group = member(call.uid, req.getGroupId());
        for (long uid : req.getMemberUidList()) {
            server.addMembers(group, call.uid, uid);
        }
        return GroupChatRpc.AddGroupChatUserNewResp.newBuilder().setGroupAuthFlag(group.authFlag)
                .setGroupTitle(title(call.uid, group.id)).addAllGroupMember(members(call.uid, group)).build();
    }

    /** The group's admin if the user is one, else ERR_PERMISSION. */
    private Group admin(long uid, long groupId) throws ImError {
        Group group = member(uid, groupId);
        if (!group.admins.contains(uid)) {
            throw new ImError(ImServer.ERR_PERMISSION, "not an admin of " + groupId);
        }
        return group;
    }

    private Message deleteMembers(Call call) throws ImError {
        GroupChatRpc.DeleteGroupChatUserReq req = (GroupChatRpc.DeleteGroupChatUserReq) call.req;
        Group group = admin(call.uid, req.getGroupId());
        for (long uid : req.getMemberUidList()) {
            if (uid != group.owner) {
                group.members.remove(uid);
                group.admins.remove(uid);
            }
        }
        return GroupChatRpc.DeleteGroupChatUserResp.newBuilder().setGroupTitle(title(call.uid, group.id)).build();
    }

    private Message addAdmins(Call call) throws ImError {
        GroupChatRpc.AddGroupChatAdminReq req = (GroupChatRpc.AddGroupChatAdminReq) call.req;
        Group group = admin(call.uid, req.getGroupId());
        for (long uid : req.getMemberUidList()) {
            if (group.members.containsKey(uid)) {
                group.admins.add(uid);
            }
        }
        return null;
    }

    /**
     * An invitation: the group must exist, its inviter still be in it and the link be younger than a week;
     * authorFlag tells whether the inviter is an admin, joinFlag whether the caller is in the group already.
     */
    private Message verifyLink(Call call) throws ImError {
        GroupChatRpc.VerifyGroupChatInvitationLinkNewReq req = (GroupChatRpc.VerifyGroupChatInvitationLinkNewReq) call.req;
        Group group = server.groups.get(req.getGroupId());
        if (group == null) {
            throw new ImError(NO_GROUP, "no group " + req.getGroupId());
        }
        if (!group.members.containsKey(req.getAuthorId())) {
            throw new ImError(INVITER_LEFT, "the inviter left the group");
        }
        if (System.currentTimeMillis() - req.getCreateTime() > LINK_LIFE) {
            throw new ImError(LINK_EXPIRED, "the link expired");
        }
        return GroupChatRpc.VerifyGroupChatInvitationLinkNewResp.newBuilder().setAuthorFlag(group.admins.contains(req.getAuthorId()))
                .setJoinFlag(group.members.containsKey(call.uid)).build();
    }
}
