/*
 * Runs the client side of secure-channel setup and keeps the session material in public fields
 * that other classes fill and read. startHandshake makes a fresh P-256 ECDH key pair, packs it
 * with a timestamp, key index and nonce into a HandshakeReq signed under one of the bundled RSA
 * keys, and sends it unencrypted. Listeners hear progress through dispatchCurrent: 0 when a
 * handshake starts, 2 on a failed send, and whatever onHandshakeResult passes on. sendPing and
 * updateDcSettings send encrypted heartbeat and gateway-list requests through the same
 * MessageSender path. reset returns the session fields to their empty start so a new handshake can
 * begin, and Holder keeps one shared instance.
 */
package app.securechannel;

import android.content.Context;
import android.text.TextUtils;

import com.google.protobuf.ProtocolStringList;
import com.yy.comm.utils.LogUtils;
import com.yy.imm.address.SmartAddress;

import app.codes.AppUtils;
import app.endpoint.TimeSync;
import app.listeners.ListenerRegistry;
import app.message.MessageSender;
import app.message.MessageSeq;
import app.ui.layout.HexUtils;
import app.base3.AppContext;
import crypto.Base64Encoder;
import app.message.MessageMapper;
import log.LogManager;
import app.session.AppSession;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.spongycastle.jce.interfaces.ECPublicKey;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import java.security.Security;
import org.telegram.net.BaseRpc;
import org.telegram.net.UserRpc;

public final class ConnectManager extends ListenerRegistry {
    public static final int placeholder = 0;

    /** The handshake's ECDH and ECDSA ask for the SpongyCastle provider by its name "SC". */
    static {
        Security.addProvider(new BouncyCastleProvider());
    }

    /**
     * Handshake progress: 0 after construction or reset, 1 once startHandshake begins, 5 after a
     * handshake request fails to send. It is volatile because send callbacks write it as well as
     * the caller.
     */
    public volatile int state = 0;
    /** AES key of the session (first 16 hex chars of the ECDH secret); MessageSender encrypts with it. */
    public String authKey = "";
    /**
     * Hex strings: clientPrivKey holds the encoded private key and clientPubKey the uncompressed
     * EC point sent as pubKey.
     */
    public String serverPubKey = "";
    public String clientPrivKey = "";
    public String clientPubKey = "";
    /** AES IV of the session (last 16 hex chars of the ECDH secret). */
    public String authKeyIV = "";
    /**
     * Ten characters from AppSession.randomString, made again for each handshake; it goes into
     * both the signed string and the RSA block.
     */
    public String nonce = "";
    public String sessionId = "";
    /**
     * Fixed per instance, this picks which bundled RSA key seals the handshake: the clock in ms
     * modulo the list size. For example, with 3 keys and a clock of 1000001 it gives 2.
     */
    public final byte keyIndex = (byte) (int) (System.currentTimeMillis() % PublicKeys.rsaPublicKeys.size());
    public long authStartTime = 0;
    /**
     * Ping ids are taken with addAndGet, so the first sendPing uses 101.
     */
    public final AtomicLong pingCounter = new AtomicLong(100);
    /**
     * Set by sendPing; in this class only reset clears it.
     */
    public volatile boolean pending = false;
    /**
     * Time of the last gateway-list request, seeded from saved preferences in the constructor;
     * updateDcSettings raises gettingGateway and restamps this time.
     */
    public volatile long lastGetGatewayTime;
    public volatile AtomicBoolean gettingGateway;

    /**
     * Splits each "host:port" string at its first colon. Empty strings are skipped, and entries
     * with an empty host or a port of zero or less are dropped, so "host:443" gives one address
     * while ":443" and "host:0" give none.
     */
    public static ArrayList toAddressList(ProtocolStringList addresses) {
        ArrayList arrayList = new ArrayList(addresses.size());
        for (String host : addresses) {
            if (!TextUtils.isEmpty(host)) {
                int separatorIndex = host.indexOf(":");
                String hostName = host.substring(0, separatorIndex);
                int port = Integer.parseInt(host.substring(separatorIndex + 1));
                SmartAddress smartAddress = new SmartAddress(hostName, port);
                if (port > 0 && !TextUtils.isEmpty(hostName)) {
                    arrayList.add(smartAddress);
                }
            }
        }
        return arrayList;
    }

    /**
     * Restores the last gateway fetch time from "share_data" under "GETGATETIME"; when the key is
     * missing or reading fails, the current time is used.
     */
    public ConnectManager() {
        SimpleDateFormat pattern = com.yy.comm.utils.AppUtils.dateTimeFormat;
        Context context = AppContext.context;
        long currentTimeMs = System.currentTimeMillis();
        try {
            currentTimeMs = context.getSharedPreferences("share_data", Context.MODE_PRIVATE).getLong("GETGATETIME", currentTimeMs);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        this.lastGetGatewayTime = currentTimeMs;
        this.gettingGateway = new AtomicBoolean(false);
    }

    /**
     * Clears the session keys, nonce, id, state and pending flag; authStartTime, keyIndex and the
     * ping counter keep their values.
     */
    public final void reset() {
        this.state = 0;
        this.authKey = "";
        this.serverPubKey = "";
        this.clientPrivKey = "";
        this.clientPubKey = "";
        this.authKeyIV = "";
        this.nonce = "";
        this.sessionId = "";
        this.pending = false;
    }

    /**
     * Sends an encrypted heartbeat with a new ping id and a disconnect delay of 60, and returns
     * the request so the caller can track it.
     */
    public final PendingRequest sendPing() throws InterruptedException {
        this.pending = true;
        BaseRpc.HeartbeatReq.Builder builder = BaseRpc.HeartbeatReq.newBuilder();
        long id = this.pingCounter.addAndGet(1L);
        builder.setPingId(id);
        builder.setDisconnectDelay(60);
        BaseRpc.HeartbeatReq req = builder.build();
        MessageSeq.PendingMessage pendingMessage = new MessageSeq.PendingMessage(req);

        PendingRequest pendingRequest = new PendingRequest<>(pendingMessage);
        pendingRequest.destId = 268439553;
        pendingRequest.messageSeq = 0;
        pendingRequest.reqEncrypted = true;
        pendingRequest.uin = TimeSync.SingletonHolder.instance.offsetMillis;
        LogUtils.logInfo("c", "[sendPing] start ping:" + pendingRequest.toString());
        // No send callback is given, so a failed ping send is not reported back here.
        MessageSender.sendRequest(pendingRequest, null);
        return pendingRequest;
    }

    /**
     * Requests a fresh gateway IP list with an empty encrypted request, stamping the request time
     * before sending.
     */
    public final void updateDcSettings() {
        this.gettingGateway.set(true);
        this.lastGetGatewayTime = System.currentTimeMillis();
        UserRpc.GetGatewayIpListReq build = UserRpc.GetGatewayIpListReq.newBuilder().build();
        MessageSeq.PendingMessage pendingMessage = new MessageSeq.PendingMessage(build);
        PendingRequest pendingRequest = new PendingRequest<>(pendingMessage);
        pendingRequest.destId = 1073876995;
        pendingRequest.messageSeq = 0;
        pendingRequest.reqEncrypted = true;
        pendingRequest.uin = TimeSync.SingletonHolder.instance.offsetMillis;
        LogUtils.logInfo("c", "[sendUpdateGatewayIpList] req :" + pendingRequest.toString());
        MessageSender.sendRequest(pendingRequest, null);
    }

    public final void startHandshake() throws InterruptedException {
        PendingRequest pendingRequest;
        this.state = 1;
        this.authStartTime = System.currentTimeMillis();
        // Listeners learn that a handshake has started before any key work is done.
        dispatchCurrent(0, null);
        byte localKeyPos = (byte) this.keyIndex;
        BaseRpc.HandshakeReq.Builder builder = BaseRpc.HandshakeReq.newBuilder();
        StringBuffer signData = new StringBuffer();
        try {
            // ECDH on the named curve prime256v1, through the provider registered in the static
            // block.
            KeyPairGenerator keyGen = KeyPairGenerator.getInstance("ECDH", "SC");
            keyGen.initialize(new ECGenParameterSpec("prime256v1"), new SecureRandom());
            KeyPair keyPair = keyGen.generateKeyPair();
            this.clientPrivKey = HexUtils.toHex(keyPair.getPrivate().getEncoded());
            this.clientPubKey = HexUtils.toHex(((ECPublicKey) keyPair.getPublic()).getQ().getEncoded(false));
            builder.setPubKey(this.clientPubKey);
            // The signed string joins pubKey, timestamp, key index and nonce in this order,
            // matching the fields set on the request; any other order yields a different hash.
            signData.append(this.clientPubKey);
            long timestamp = System.currentTimeMillis();
            builder.setTimestamp(timestamp);
            signData.append(timestamp);
            builder.setPubkeyIndex(localKeyPos);
            signData.append((int) localKeyPos);
            this.nonce = AppSession.randomString(10);
            signData.append(this.nonce);

            StringBuilder sb = new StringBuilder();
            sb.append(this.nonce);
            sb.append("|");

            // The RSA block is the nonce, a "|", then the hash of signData that
            // MessageMapper.digest computes with "SHA-256".
            String dataHash = MessageMapper.digest(signData.toString(), "SHA-256");
            sb.append(dataHash);

            byte[] signInput = sb.toString().getBytes();

            // Passed through AppUtils.rsaEncrypt with the public key at keyIndex, then
            // Base64-coded into the sign field.
            byte[] signed = AppUtils.rsaEncrypt(signInput, AppUtils.loadPublicKey(PublicKeys.rsaPublicKeys.get(localKeyPos)));

            builder.setSign(Base64Encoder.encode(signed));

            LogUtils.logInfo("c", "[startHandshake] genHandshakeReq : \n" + builder.toString() + "\n authStartTime:" + this.authStartTime + "\n authEndTime:0");
        } catch (Exception e) {
            String err = LogUtils.formatError("c", "[startHandshake] startHandshake init rsa authKey error.\n[ priKey: " + (TextUtils.isEmpty(this.clientPrivKey) ? "" : "***") + " pubKey: " + this.clientPubKey + " localKeyPos: " + ((int) localKeyPos) + " nonce: " + this.nonce + " ]", e);
            LogManager.InstanceHolder.INSTANCE.appendTagged("loginMonitor", err);
        }
        MessageSeq.PendingMessage pendingMessage = new MessageSeq.PendingMessage(builder.build());
        pendingRequest = new PendingRequest<>(pendingMessage);
        pendingRequest.destId = 268439555;
        pendingRequest.messageSeq = 0;
        // Sent in the clear, since no session key exists until the handshake completes.
        pendingRequest.reqEncrypted = false;
        pendingRequest.uin = TimeSync.SingletonHolder.instance.offsetMillis;
        MessageSender.sendRequest(pendingRequest, new MessageSender.SendCallback() {
            @Override
            public final void onFailure(Throwable th) {
                LogUtils.formatError("c", "[startHandshake] fail. req=" + pendingRequest.toString(), th);
                // A failed send sets state 5 and reports type 2 with the cause.
                ConnectManager.this.state = 5;
                dispatchCurrent(2, th);
            }

            @Override
            public final void onSuccess() {
                LogUtils.logInfo("c", "[startHandshake] send ok for req=" + pendingRequest.toString());
            }
        });
    }

    /**
     * Reports the handshake outcome to the listeners (SecureLayer): 1 succeeded, 2 failed with the
     * server's reply or the cause.
     */
    public final void onHandshakeResult(int type, Object data) {
        dispatchCurrent(type, data);
    }

    @Override
    public final int getSize() {
        return 0;
    }

    /**
     * The instance is created when Holder is first used, and JVM class initialization makes that
     * happen once.
     */
    public static final class Holder {
        public static final ConnectManager INSTANCE = new ConnectManager();
    }
}
