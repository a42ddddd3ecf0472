/*
 * Part of the IM gateway stand-in (ImServer): the contact and user RPCs, on ImServer's accounts.
 */
package server;

import com.google.gson.JsonObject;
import com.google.protobuf.Message;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.telegram.net.ContactRpc;
import org.telegram.net.NetworkCmdId.CmdId;
import org.telegram.net.RpcStructure;
import org.telegram.net.UserRpc;

import server.ImServer.Account;
import server.ImServer.Call;
import server.ImServer.Contact;
import server.ImServer.ImError;

/** Friends, applies, blocks, the imported phone book, profiles and user search. */
final class ImContacts {
    /** NotificationObject.AddFriendNotification: the tip a user gets when another asks to become a friend. */
    static final int ADD_FRIEND_NOTIFICATION = 1879179268;
    /** network.ErrorCode.ERR_GROUPCHAT_NOT_EXIST */
    static final int NO_GROUP = 1610743809;

    private final ImServer server;

    ImContacts(ImServer server) {
        this.server = server;
        server.register(CmdId.GetSugramContactsReqCmdId, this::contacts);
        server.register(CmdId.ImportContactsReqCmdId, this::importContacts);
        server.register(CmdId.AddFriendReqCmdId, this::addFriend);
        server.register(CmdId.DelContactsReqCmdId, this::delete);
        server.register(CmdId.BlockContactsReqCmdId, this::block);
        server.register(CmdId.GetBlocksReqCmdId, call -> ContactRpc.GetBlocksResp.newBuilder()
                .addAllUser(profiles(call.uid, server.account(call.uid).blocks)).build());
        server.register(CmdId.UpdateContactAliasReqCmdId, this::alias);
        server.register(CmdId.DeleteGroupContactReqCmdId, this::deleteGroupContact);
        server.register(CmdId.GetUserProfilesByUidsReqCmdId, call -> UserRpc.GetUserProfilesByUidsResp.newBuilder()
                .addAllUser(profiles(call.uid, ((UserRpc.GetUserProfilesByUidsReq) call.req).getUidsList())).build());
        server.register(CmdId.SearchUserReqCmdId, this::search);
        server.register(CmdId.GetFindMeByPhoneNumberConfigReqCmdId, call -> UserRpc.GetFindMeByPhoneNumberConfigResp
                .newBuilder().setAddMeByQrcodeFlag(server.account(call.uid).addMeByQrcode).build());
    }

    private List<RpcStructure.User> profiles(long viewer, Iterable<Long> uids) {
        List<RpcStructure.User> users = new ArrayList<>();
        for (long uid : uids) {
            RpcStructure.User user = server.profile(viewer, uid);
            if (user != null) {
                users.add(user);
            }
        }
        return users;
    }

    /**
     * The users whose phone numbers the user imported, the user aside, each with the number as imported. Numbers
     * match by their digits (ContactsLoader keeps a "+"), China's country code aside: "+86 139-1234-0031" is
     * 13912340031.
     */
    private Map<Long, String> matched(Account account) {
        Map<Long, String> uids = new LinkedHashMap<>();
        synchronized (server.api) {
            for (Map.Entry<Integer, JsonObject> user : server.api.users.entrySet()) {
                String phone = digits(ImServer.text(user.getValue(), "phone_number"));
                for (String imported : account.phones) {
                    if (!phone.isEmpty() && digits(imported).equals(phone) && user.getKey() != account.uid) {
                        uids.put((long) user.getKey(), imported);
                    }
                }
            }
        }
        return uids;
    }

    private static String digits(String phone) {
        return phone.replaceAll("\\D", "").replaceFirst("^86(?=1\\d{10}$)", "");
    }

    /** The user's friends; without exceptMatchedFlag also the matched users of the phone book. */
    private Message contacts(Call call) {
        Account account = server.account(call.uid);
        List<Long> uids = new ArrayList<>(account.contacts.keySet());
        if (!((ContactRpc.GetSugramContactsReq) call.req).getExceptMatchedFlag()) {
            for (long uid : matched(account).keySet()) {
                if (!uids.contains(uid)) {
                    uids.add(uid);
                }
            }
        }
        return ContactRpc.GetSugramContactsResp.newBuilder().addAllUser(profiles(call.uid, uids)).build();
    }

    /** Keeps the numbers (replacing the earlier ones with replaceFlag) and answers the users they match. */
    private Message importContacts(Call call) {
        ContactRpc.ImportContactsReq req = (ContactRpc.ImportContactsReq) call.req;
        Account account = server.account(call.uid);
        if (req.getReplaceFlag()) {
            account.phones.clear();
        }
        account.phones.addAll(req.getTelephoneList());
        Map<Long, String> matched = matched(account);
        ContactRpc.ImportContactsResp.Builder resp = ContactRpc.ImportContactsResp.newBuilder();
        for (RpcStructure.User user : profiles(call.uid, matched.keySet())) {
            // With the number as the phone book has it: the client finds the book's entry (its name) by it.
            resp.addUser(user.toBuilder().setPhone(matched.get(user.getUid())));
        }
        return resp.build();
    }

    /**
     * The user becomes the caller's friend; unless the caller already is the user's friend, the caller is added to
     * the user's applies and the user gets an AddFriendNotification tip from the caller.
     */
    private Message addFriend(Call call) throws ImError {
        long uid = ((ContactRpc.AddFriendReq) call.req).getContactUid();
        if (server.user(uid) == null || uid == call.uid) {
            throw new ImError(ImServer.ERR_PARAM, "no user " + uid);
        }
        server.account(call.uid).contacts.putIfAbsent(uid, new Contact());
        Account other = server.account(uid);
        if (!other.contacts.containsKey(call.uid) && other.applies.add(call.uid)) {
            JsonObject notice = new JsonObject();
            notice.addProperty("userId", call.uid);
            notice.addProperty("contactStatus", 1);
            notice.addProperty("newApplyNum", other.applies.size());
            notice.add("params", server.api.gson.toJsonTree(List.of(server.name(uid, call.uid))));
            server.deliver(call.uid, uid, RpcStructure.DialogMessage.newBuilder().setSenderCategory(1)
                    .setMediaConstructor(ADD_FRIEND_NOTIFICATION).setMsgPreContent(notice.toString()), new HashSet<>());
        }
        return ContactRpc.AddFriendResp.newBuilder().setUser(server.profile(call.uid, uid)).build();
    }

    private Message delete(Call call) {
        Account account = server.account(call.uid);
        for (long uid : ((ContactRpc.DelContactsReq) call.req).getContactUidsList()) {
            account.contacts.remove(uid);
        }
        return null;
    }

    private Message block(Call call) throws ImError {
        ContactRpc.BlockContactsReq req = (ContactRpc.BlockContactsReq) call.req;
        if (server.user(req.getContactUid()) == null) {
            throw new ImError(ImServer.ERR_PARAM, "no user " + req.getContactUid());
        }
        Account account = server.account(call.uid);
        if (req.getBlockFlag()) {
            account.blocks.add(req.getContactUid());
        } else {
            account.blocks.remove(req.getContactUid());
        }
        return null;
    }

    private Message alias(Call call) throws ImError {
        ContactRpc.UpdateContactAliasReq req = (ContactRpc.UpdateContactAliasReq) call.req;
        Contact contact = server.account(call.uid).contacts.get(req.getContactUid());
        if (contact == null) {
            throw new ImError(ImServer.ERR_PARAM, "not a friend: " + req.getContactUid());
        }
        contact.alias = req.getAlias();
        contact.description = req.getDescription();
        contact.phones = new ArrayList<>(req.getPhonesList());
        return null;
    }

    private Message deleteGroupContact(Call call) throws ImError {
        ImServer.Group group = server.groups.get(((ContactRpc.DeleteGroupContactReq) call.req).getGroupId());
        if (group == null) {
            throw new ImError(NO_GROUP, "no group");
        }
        group.savedBy.remove(call.uid);
        return null;
    }

    /** Users whose nickname holds the query, or whose phone number or uid it is; pageNo from 1. */
    private Message search(Call call) {
        UserRpc.SearchUserReq req = (UserRpc.SearchUserReq) call.req;
        String query = req.getQuery().trim();
        List<Long> found = new ArrayList<>();
        synchronized (server.api) {
            for (Map.Entry<Integer, JsonObject> user : server.api.users.entrySet()) {
                if (!query.isEmpty() && (ImServer.text(user.getValue(), "nickname").contains(query)
                        || ImServer.text(user.getValue(), "phone_number").equals(query) || String.valueOf(user.getKey()).equals(query))) {
                    found.add((long) user.getKey());
                }
            }
        }
        int size = req.getPageSize() > 0 ? req.getPageSize() : 20;
        int first = (Math.max(1, req.getPageNo()) - 1) * size;
        List<Long> page = found.subList(Math.min(first, found.size()), Math.min(first + size, found.size()));
        return UserRpc.SearchUserResp.newBuilder().addAllUsers(profiles(call.uid, page)).build();
    }
}
