/*
 * Stand-in for the app's IM gateway (the socket server that app.address names and app.securechannel talks to, which
 * can't be had here): a plain TCP server on this machine speaking the client's wire protocol (frames 43 FF in and
 * 53 FF out, protobuf envelopes, P-256 handshake, AES after the confirm). It answers the RPCs of the IM jobs from an
 * in-memory state (contacts, blocks, dialogs, groups, a message log per user) whose users and IM credentials are
 * ApiServer's. The app is pointed at it by the system property xcommunity.im.address (AddressManager); its public
 * key goes into app.securechannel.PublicKeys.keyTokens, where the client looks for the gateway's key.
 */
package server;

import android.util.SparseArray;

import app.crypto.AesUtils;
import app.message.MessageMapper;
import app.rpc.codec.RpcParserRegistry;
import app.ui.layout.HexUtils;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import crypto.EcdhKeys;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.KeyAgreement;

import org.telegram.net.BaseRpc;
import org.telegram.net.NetworkCmdId.CmdId;
import org.telegram.net.NetworkMessage.NetworkRequest;
import org.telegram.net.NetworkMessage.NetworkResponse;
import org.telegram.net.PrivateChatRpc;
import org.telegram.net.RpcStructure;
import org.telegram.net.UserRpc;

/**
 * One instance per run: {@link #start(ApiServer)} binds it to the loopback address, {@link #address()} is the value
 * for xcommunity.im.address and {@link #publicKeyToken()} the entry for PublicKeys.keyTokens. Each link has a reader
 * thread; requests are answered one at a time under the server's lock. Handlers sit in a map keyed by the Req's
 * command id: {@link ImContacts} and {@link ImChats} register theirs, another area adds its own the same way.
 */
public final class ImServer {
    public static final String ADDRESS_PROPERTY = "xcommunity.im.address";
    /** Dialog ids above this are groups (app.chat.MessageSender). */
    public static final long GROUP_BASE = 10_000_000_000L;
    /** A Resp's command id is its Req's plus this (sgrpc.cmdid.proto). */
    public static final int RESP = 0x7000;
    /** Error codes (LookupTables.getErrorMessage of the matching index): system, command, parameter, permission, session. */
    public static final int ERR_SYSTEM = 1;
    public static final int ERR_COMMAND = 2;
    public static final int ERR_PARAM = 3;
    public static final int ERR_PERMISSION = 6;
    public static final int ERR_SESSION = 8;
    static final int HANDSHAKE = CmdId.HandshakeReqCmdId.getNumber();
    static final int CONFIRM = CmdId.ConfirmHandshakeReqCmdId.getNumber();
    static final int HEARTBEAT = CmdId.HeartbeatReqCmdId.getNumber();

    /** Answers one Req with its Resp; null stands for an empty Resp (errorCode 0). */
    interface Handler {
        Message answer(Call call) throws ImError;
    }

    /** A request: the signed-in user it comes from, its Req and envelope. */
    static final class Call {
        final long uid;
        final Message req;
        final NetworkRequest envelope;

        Call(long uid, Message req, NetworkRequest envelope) {
            this.uid = uid;
            this.req = req;
            this.envelope = envelope;
        }
    }

    /** An answer with errorCode other than 0. */
    static final class ImError extends Exception {
        final int code;

        ImError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** What the server keeps for a user: friends, applies, blocks, the imported phone book, dialog settings, the log. */
    static final class Account {
        final long uid;
        /** Every message of the user's dialogs, seqno increasing; GetNewMessageReq reads it from an offset. */
        final List<RpcStructure.DialogMessage> log = new ArrayList<>();
        long seqno;
        final Map<Long, Contact> contacts = new LinkedHashMap<>();
        /** Users who asked to become this user's friend (AddFriendReq), oldest first. */
        final Set<Long> applies = new LinkedHashSet<>();
        final Set<Long> blocks = new LinkedHashSet<>();
        final Set<String> phones = new LinkedHashSet<>();
        final Map<Long, DialogSettings> dialogs = new HashMap<>();
        /** Ids of the messages the user's client acknowledged. */
        final Set<Long> arrived = new HashSet<>();
        boolean addMeByQrcode = true;

        Account(long uid) {
            this.uid = uid;
        }

        DialogSettings dialog(long id) {
            return dialogs.computeIfAbsent(id, k -> new DialogSettings());
        }
    }

    /** A friend as its owner named it. */
    static final class Contact {
        String alias = "";
        String description = "";
        List<String> phones = new ArrayList<>();
    }

    /** One user's settings of one dialog. */
    static final class DialogSettings {
        boolean mute;
        boolean sticky;
    }

    /** A group dialog; the story server and tests may set its fields (title, roleArrayInfo) directly. */
    public static final class Group {
        public final long id;
        public final long owner;
        public String title = "";
        public boolean untitled = true;
        public String announcement = "";
        public boolean authFlag;
        /** Story roles of the group as JSON text (GetGroupChatDialogDetailNewResp.roleArrayInfo). */
        public String roleArrayInfo = "";
        /** Admins, owner first. */
        public final Set<Long> admins = new LinkedHashSet<>();
        /** Member uid to join time (ms), in joining order. */
        public final Map<Long, Long> members = new LinkedHashMap<>();
        /** Member uid to the uid who added them. */
        public final Map<Long, Long> referrers = new HashMap<>();
        /** Users who keep the group in their contacts. */
        public final Set<Long> savedBy = new HashSet<>();
        /** Member uid to the name the member gave itself in the group (EditGroupAliasReq). */
        public final Map<Long, String> aliases = new HashMap<>();

        Group(long id, long owner) {
            this.id = id;
            this.owner = owner;
        }
    }

    final ApiServer api;
    final Map<Long, Account> accounts = new HashMap<>();
    final Map<Long, Group> groups = new LinkedHashMap<>();
    /** Every message sent, by msgId, as the sender sent it (srcId sender, destId peer or group). */
    final Map<Long, RpcStructure.DialogMessage> messages = new HashMap<>();
    /** Dialog keys by dialog ("group id" or "low uid:high uid"). */
    final Map<String, RpcStructure.AesKeyAndIV> dialogKeys = new HashMap<>();
    private final List<Message> appLogs = new ArrayList<>();
    private final Map<Integer, Handler> handlers = new HashMap<>();
    /** Commands answered without a signed-in user: the link itself and the sign-out log. */
    private final Set<Integer> open = new HashSet<>();
    /** The last replies by device and messageSeq, so a resent request gets the same answer and changes nothing twice. */
    private final Map<String, Message> answered = new LinkedHashMap<String, Message>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Message> eldest) {
            return size() > 512;
        }
    };
    private final List<Link> links = new CopyOnWriteArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final KeyPair keys;
    private final ServerSocket socket;
    /** The last message id: ids follow the clock, as the client orders its local rows by them beside its own send times. */
    private long lastMsgId;
    private long nextGroupId = GROUP_BASE + 1;
    private int handshakes;
    /** False: heartbeats go unanswered, as from a gateway that hangs (the client then reconnects). */
    public volatile boolean answerHeartbeats = true;

    private ImServer(ApiServer api) throws IOException, GeneralSecurityException {
        this.api = api;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"), random);
        keys = generator.generateKeyPair();

        register(CmdId.HeartbeatReqCmdId, call -> BaseRpc.HeartbeatResp.getDefaultInstance());
        register(CmdId.SystemCurrentTimeMillisReqCmdId, call -> BaseRpc.SystemCurrentTimeMillisResp.newBuilder()
                .setCurrentTimeMillis(System.currentTimeMillis()).build());
        // This machine is the only gateway.
        register(CmdId.GetGatewayIpListReqCmdId, call -> UserRpc.GetGatewayIpListResp.newBuilder()
                .addIpList(address()).build());
        register(CmdId.SendAppLogWithSignInStatusReqCmdId, this::appLog);
        register(CmdId.SendAppLogWithSignOutStatusReqCmdId, this::appLog);
        open.add(HEARTBEAT);
        open.add(CmdId.SystemCurrentTimeMillisReqCmdId.getNumber());
        open.add(CmdId.GetGatewayIpListReqCmdId.getNumber());
        open.add(CmdId.SendAppLogWithSignOutStatusReqCmdId.getNumber());
        new ImContacts(this);
        new ImChats(this);
        new ImChatSettings(this);
        new ImApplies(this);

        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "ImServer");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Starts on a free port; the users and the IM ids they may use are those of the given API server's logins. */
    public static ImServer start(ApiServer api) throws IOException {
        try {
            return new ImServer(api);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** "host:port", the value of xcommunity.im.address. */
    public String address() {
        return "127.0.0.1:" + socket.getLocalPort();
    }

    /** The server's public key as the client keeps its gateway keys: Base64 of the uncompressed P-256 point. */
    public String publicKeyToken() {
        return Base64.getEncoder().encodeToString(point((ECPublicKey) keys.getPublic()));
    }

    public void stop() throws IOException {
        socket.close();
        for (Link link : links) {
            link.close();
        }
    }

    /** A handler for a Req; replaces the one registered before under the same id. */
    void register(CmdId req, Handler handler) {
        handlers.put(req.getNumber(), handler);
    }

    /** The handler registered for a Req, or null: another area may wrap it (StoryServer's AI groups). */
    Handler handler(CmdId req) {
        return handlers.get(req.getNumber());
    }

    /** How many handshakes were confirmed (each connect of a client makes one). */
    public synchronized int handshakes() {
        return handshakes;
    }

    /** Whether a client of the user is connected, its handshake confirmed and its requests signed in. */
    public boolean online(long uid) {
        for (Link link : links) {
            if (link.confirmed && link.uid == uid) {
                return true;
            }
        }
        return false;
    }

    /** The app logs received (SendAppLogWith{SignIn,SignOut}StatusReq), in order. */
    public synchronized List<Message> appLogs() {
        return new ArrayList<>(appLogs);
    }

    /** The user's message log as the client pulls it. */
    public synchronized List<RpcStructure.DialogMessage> log(long uid) {
        return new ArrayList<>(account(uid).log);
    }

    /** A user sends a text to a user or a group (dialog id above GROUP_BASE); returns the msgId. */
    public long sendText(long fromUid, long dialogId, String text) {
        return send(fromUid, dialogId, RpcStructure.DialogMessage.newBuilder().setMsgPostContent(text));
    }

    /**
     * A user sends a message to a user or a group: the server sets msgId, srcId, destId, time and seqno (category 1
     * and sender category 9 unless given), appends it to the logs of the sender and the receivers and tells those
     * online. Story roles: roleId (numeric text) and mediaAttribute (JSON). Returns the msgId.
     */
    public synchronized long send(long fromUid, long dialogId, RpcStructure.DialogMessage.Builder message) {
        return deliver(fromUid, dialogId, message, new HashSet<>()).getMsgId();
    }

    /** Makes a group of the owner and the members, with the title (empty: untitled); returns its id. */
    public synchronized long createGroup(long ownerUid, String title, long... memberUids) {
        Group group = new Group(nextGroupId++, ownerUid);
        group.admins.add(ownerUid);
        addMembers(group, ownerUid, ownerUid);
        for (long member : memberUids) {
            addMembers(group, ownerUid, member);
        }
        group.title = title;
        group.untitled = title.isEmpty();
        groups.put(group.id, group);
        return group.id;
    }

    /** The group of the id, or null; change it under the server's lock. */
    public synchronized Group group(long groupId) {
        return groups.get(groupId);
    }

    /** Makes the two users friends of each other. */
    public synchronized void addFriends(long uid, long otherUid) {
        account(uid).contacts.putIfAbsent(otherUid, new Contact());
        account(otherUid).contacts.putIfAbsent(uid, new Contact());
    }

    /** Pushes SignOutNotificationResp to the user's clients (the user signed in elsewhere or was signed out). */
    public synchronized void signOut(long uid) {
        push(uid, CmdId.SignOutNotificationRespCmdId.getNumber(), BaseRpc.SignOutNotificationResp.getDefaultInstance());
    }

    /** Pushes SessionKilledNotificationResp to the user's clients (the session was ended on the server). */
    public synchronized void killSession(long uid) {
        push(uid, CmdId.SessionKilledNotificationRespCmdId.getNumber(), BaseRpc.SessionKilledNotificationResp.getDefaultInstance());
    }

    private Message appLog(Call call) {
        appLogs.add(call.req);
        return null;
    }

    Account account(long uid) {
        return accounts.computeIfAbsent(uid, Account::new);
    }

    /** The user as ApiServer holds it, or null. */
    JsonObject user(long uid) {
        synchronized (api) {
            return api.users.get((int) uid);
        }
    }

    /** The user's profile as the viewer sees it (alias, friend and block flags), or null for an unknown uid. */
    RpcStructure.User profile(long viewer, long uid) {
        JsonObject user = user(uid);
        if (user == null) {
            return null;
        }
        Account account = account(viewer);
        Contact contact = account.contacts.get(uid);
        String avatar = text(user, "avatar_url");
        return RpcStructure.User.newBuilder().setUid(uid).setNickName(text(user, "nickname"))
                .setSmallAvatarUrl(avatar).setOriginalAvatarUrl(avatar).setPhone(text(user, "phone_number"))
                .setRegion(text(user, "ip_location")).setIntroduction(text(user, "introduction"))
                .setSignature(text(user, "introduction")).setAlias(contact == null ? "" : contact.alias)
                .setFriendFlag(contact != null).setBlockFlag(account.blocks.contains(uid))
                // ContactCache keeps a user of status 5 as a friend (ContactManager.isKnownContact)
                .setStatus(contact != null ? 5 : 0).build();
    }

    static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The name the viewer gives the user: its alias, else its nickname. */
    String name(long viewer, long uid) {
        RpcStructure.User user = profile(viewer, uid);
        return user == null ? "" : user.getAlias().isEmpty() ? user.getNickName() : user.getAlias();
    }

    void addMembers(Group group, long referrer, long uid) {
        if (user(uid) != null && !group.members.containsKey(uid)) {
            group.members.put(uid, System.currentTimeMillis());
            group.referrers.put(uid, referrer);
        }
    }

    /** The dialog a log entry belongs to for its owner: the group, else the other user. */
    static long dialogOf(RpcStructure.DialogMessage message) {
        return message.getDestId() > GROUP_BASE || message.getIsOut() ? message.getDestId() : message.getSrcId();
    }

    /**
     * Sends a message (see {@link #send}); the users in at get it with atFlag. A receiver who blocked the sender of a
     * private message does not get it.
     */
    RpcStructure.DialogMessage deliver(long fromUid, long dialogId, RpcStructure.DialogMessage.Builder message, Set<Long> at) {
        message.setMsgId(lastMsgId = Math.max(System.currentTimeMillis(), lastMsgId + 1)).setSrcId(fromUid).setDestId(dialogId).setMsgSendTime(System.currentTimeMillis());
        if (message.getMsgCategory() == 0) {
            message.setMsgCategory(1);
        }
        if (message.getSenderCategory() == 0) {
            message.setSenderCategory(9);
        }
        RpcStructure.DialogMessage sent = message.build();
        messages.put(sent.getMsgId(), sent);
        Group group = groups.get(dialogId);
        Set<Long> receivers = group != null ? group.members.keySet() : Set.of(dialogId);
        append(fromUid, sent.toBuilder().setIsOut(true));
        for (long receiver : new ArrayList<>(receivers)) {
            if (receiver != fromUid && (group != null || !account(receiver).blocks.contains(fromUid))) {
                append(receiver, sent.toBuilder().setIsOut(false).setAtFlag(at.contains(receiver)));
            }
        }
        return sent;
    }

    /** Appends to the user's log with the next seqno and tells the user's clients to pull. */
    void append(long uid, RpcStructure.DialogMessage.Builder message) {
        Account account = account(uid);
        account.log.add(message.setSeqno(++account.seqno).build());
        push(uid, CmdId.NewMessageNotificationRespCmdId.getNumber(),
                PrivateChatRpc.NewMessageNotificationResp.newBuilder().setSeqno(account.seqno).build());
    }

    /** The key of a dialog between the two (the second a user or a group), made on first use. */
    RpcStructure.AesKeyAndIV dialogKey(long uid, long dialogId) {
        String name = dialogId > GROUP_BASE ? String.valueOf(dialogId) : Math.min(uid, dialogId) + ":" + Math.max(uid, dialogId);
        return dialogKeys.computeIfAbsent(name, k -> RpcStructure.AesKeyAndIV.newBuilder()
                .setAesKey(randomText(16)).setAesIV(randomText(16)).build());
    }

    String randomText(int length) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append(HexUtils.HEX_DIGITS[random.nextInt(16)]);
        }
        return text.toString();
    }

    /** Sends a push (messageSeq 0) to every signed-in client of the user. */
    void push(long uid, int cmd, Message body) {
        for (Link link : links) {
            if (link.confirmed && link.uid == uid) {
                link.write(cmd, 0, body);
            }
        }
    }

    /** The Resp of the Req's command, empty but for the error. */
    static Message error(int reqCmd, int code, String text) {
        Message.Builder resp = empty(reqCmd + RESP).toBuilder();
        Descriptors.Descriptor type = resp.getDescriptorForType();
        resp.setField(type.findFieldByName("errorCode"), code);
        resp.setField(type.findFieldByName("errorMessage"), text == null ? "" : text);
        return resp.build();
    }

    private static Message empty(int cmd) {
        try {
            return (Message) RpcParserRegistry.getInstance().parsers.get(cmd).parseFrom(new byte[0]);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The reply to a Req from a link; null: none (a heartbeat while they are switched off). */
    private synchronized Message answer(Link link, int cmd, NetworkRequest envelope) throws IOException {
        String key = envelope.getMessageSeq() > 0 ? envelope.getDeviceId() + ":" + envelope.getMessageSeq() : null;
        Message reply = key == null ? null : answered.get(key);
        if (reply != null) {
            return reply;
        }
        if (cmd == HEARTBEAT && !answerHeartbeats) {
            return null;
        }
        SparseArray<Parser> parsers = RpcParserRegistry.getInstance().parsers;
        Handler handler = handlers.get(cmd);
        if (handler == null || parsers.get(cmd) == null || parsers.get(cmd + RESP) == null) {
            return parsers.get(cmd + RESP) == null ? null : error(cmd, ERR_COMMAND, "not served");
        }
        boolean signedIn = api.isImLogin(envelope.getUid(), envelope.getDeviceId(), envelope.getSessionId());
        if (signedIn) {
            link.uid = envelope.getUid();
        } else if (!open.contains(cmd)) {
            return error(cmd, ERR_SESSION, "not signed in");
        }
        try {
            reply = handler.answer(new Call(envelope.getUid(), (Message) parsers.get(cmd).parseFrom(envelope.getBody()), envelope));
        } catch (ImError e) {
            reply = error(cmd, e.code, e.getMessage());
        }
        reply = reply != null ? reply : empty(cmd + RESP);
        if (key != null) {
            answered.put(key, reply);
        }
        return reply;
    }

    private void accept() {
        try {
            while (true) {
                Link link = new Link(socket.accept());
                links.add(link);
                Thread reader = new Thread(link, "ImServer link");
                reader.setDaemon(true);
                reader.start();
            }
        } catch (IOException e) {
            // closed by stop()
        }
    }

    private static byte[] point(ECPublicKey key) {
        byte[] point = new byte[65];
        point[0] = 4;
        fill(key.getW().getAffineX(), point, 1);
        fill(key.getW().getAffineY(), point, 33);
        return point;
    }

    private static void fill(BigInteger value, byte[] target, int offset) {
        byte[] bytes = value.toByteArray();
        int length = Math.min(bytes.length, 32);
        System.arraycopy(bytes, bytes.length - length, target, offset + 32 - length, length);
    }

    /** One client connection: its frames, its handshake and session key, the user its requests come from. */
    final class Link implements Runnable {
        final Socket connection;
        final OutputStream out;
        volatile boolean confirmed;
        volatile long uid;
        private volatile String authKey = "";
        private volatile String authKeyIV = "";
        private String serverPubKey = "";
        private String nonce = "";

        Link(Socket connection) throws IOException {
            this.connection = connection;
            this.out = connection.getOutputStream();
        }

        @Override
        public void run() {
            try (DataInputStream in = new DataInputStream(connection.getInputStream())) {
                while (true) {
                    int previous = 0;
                    int current;
                    while ((current = in.read()) >= 0 && !(previous == 0x43 && current == 0xFF)) {
                        previous = current;
                    }
                    if (current < 0) {
                        break;
                    }
                    int length = Integer.reverseBytes(in.readInt());
                    int cmd = Integer.reverseBytes(in.readInt());
                    byte[] body = new byte[length - 11];
                    in.readFully(body);
                    in.readByte();
                    read(cmd, body);
                }
            } catch (IOException | RuntimeException e) {
                // the client went away, or sent what is no frame: drop the link
            } finally {
                close();
            }
        }

        void close() {
            links.remove(this);
            try {
                connection.close();
            } catch (IOException ignored) {
                // already closed
            }
        }

        private void read(int cmd, byte[] body) throws IOException {
            boolean plain = cmd == HANDSHAKE || cmd == CONFIRM;
            NetworkRequest envelope = NetworkRequest.parseFrom(plain || !confirmed ? body : AesUtils.decrypt(body, authKey, authKeyIV));
            if (cmd == HANDSHAKE) {
                handshake(BaseRpc.HandshakeReq.parseFrom(envelope.getBody()));
            } else if (cmd == CONFIRM) {
                confirm(BaseRpc.ConfirmHandshakeReq.parseFrom(envelope.getBody()));
            } else {
                Message reply = answer(this, cmd, envelope);
                if (reply != null) {
                    write(cmd + RESP, envelope.getMessageSeq(), reply);
                }
            }
        }

        /**
         * HandshakeResp: the server's point, a nonce and its signature over serverPubKey + nonce + clientPubKey; the
         * ECDH secret's hex gives the AES key (first 16) and IV (last 16), as the client derives them.
         */
        private void handshake(BaseRpc.HandshakeReq req) throws IOException {
            confirmed = false;
            String clientPubKey = req.getPubKey();
            serverPubKey = HexUtils.toHex(point((ECPublicKey) keys.getPublic()));
            nonce = randomText(10);
            BaseRpc.HandshakeResp.Builder resp = BaseRpc.HandshakeResp.newBuilder();
            try {
                Signature signature = Signature.getInstance("SHA1withECDSA");
                signature.initSign(keys.getPrivate());
                signature.update((serverPubKey + nonce + clientPubKey).getBytes(StandardCharsets.UTF_8));
                KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
                agreement.init(keys.getPrivate());
                agreement.doPhase(EcdhKeys.toPublicKey(HexUtils.hexToBytes(clientPubKey)), true);
                String secret = HexUtils.toHex(agreement.generateSecret());
                authKey = secret.substring(0, 16);
                authKeyIV = secret.substring(secret.length() - 16);
                resp.setPubKey(serverPubKey).setNonce(nonce).setSign(HexUtils.toHex(signature.sign()));
            } catch (GeneralSecurityException | RuntimeException e) {
                resp.setErrorCode(ERR_PARAM).setErrorMessage(String.valueOf(e));
            }
            write(HANDSHAKE + RESP, 0, resp.build());
        }

        /** The client proves the key: its sign is the AES of sha256hex(serverPubKey + nonce). */
        private void confirm(BaseRpc.ConfirmHandshakeReq req) {
            boolean ok;
            try {
                byte[] sign = AesUtils.decrypt(Base64.getDecoder().decode(req.getSign()), authKey, authKeyIV);
                ok = MessageMapper.digest(serverPubKey + nonce, "SHA-256").equals(new String(sign, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                ok = false;
            }
            write(CONFIRM + RESP, 0, BaseRpc.ConfirmHandshakeResp.newBuilder().setErrorCode(ok ? 0 : ERR_PARAM).build());
            confirmed = ok;
            if (ok) {
                synchronized (ImServer.this) {
                    handshakes++;
                }
            }
        }

        /** A frame 53 FF, length, cmd, the envelope (AES once confirmed, but for the handshake replies), 00. */
        void write(int cmd, long messageSeq, Message body) {
            byte[] bytes = NetworkResponse.newBuilder().setMessageSeq(messageSeq).setUid(uid)
                    .setBody(ByteString.copyFrom(body.toByteArray())).build().toByteArray();
            if (confirmed && cmd != HANDSHAKE + RESP && cmd != CONFIRM + RESP) {
                bytes = AesUtils.encrypt(bytes, authKey, authKeyIV);
            }
            ByteBuffer frame = ByteBuffer.allocate(11 + bytes.length).order(ByteOrder.LITTLE_ENDIAN);
            frame.put((byte) 0x53).put((byte) 0xFF).putInt(11 + bytes.length).putInt(cmd).put(bytes).put((byte) 0);
            try {
                synchronized (out) {
                    out.write(frame.array());
                    out.flush();
                }
            } catch (IOException e) {
                close();
            }
        }
    }
}
