/*
 * Handles decoded server messages on a Netty channel and routes each one by its numeric sendFlags
 * code: ping replies, gateway address lists, pushed chat messages and typing notices, sign-out and
 * frozen-account pushes, and the two-step secure handshake. Any message whose code matches no
 * system branch but carries a callback is handed to that callback on the MsgProcessor executor.
 * The handshake branch checks the server's signature, derives an AES key and IV by ECDH, and sends
 * a confirm request; the confirm reply then moves ConnectManager to state 4 or 5. Keep-alive uses
 * the idle event plus the ping reply: an idle channel sends a ping and arms a 10-second timeout in
 * the future field, and the ping reply clears ConnectManager's pending flag and cancels that
 * timeout.
 */
package com.yy.imm.handler;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import app.address.GatewayIpStore;
import app.base3.AppContext;
import app.endpoint.TimeSync;
import app.message.MessageSeq;
import app.message.MessageSender;
import app.message.MessageMapper;
import app.message.process.MsgProcessor;
import app.message.process.RpcResponse;
import app.rpc.codec.RpcParserRegistry;
import app.securechannel.ConnectManager;
import app.securechannel.HandshakeConfirmCallback;
import app.securechannel.PendingRequest;
import app.securechannel.PublicKeys;
import app.socket.SocketDispatcher;
import app.socket.SocketEvent;
import app.ui.layout.HexUtils;
import app.crypto.AesUtils;
import app.task.SafeRunnable;

import com.google.protobuf.Message;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.comm.utils.LogUtils;

import crypto.Base64Encoder;
import crypto.EcdhKeys;

import event.PingEvent;
import event.ProtoEvent;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.crypto.KeyAgreement;

import log.LogManager;

import org.telegram.net.BaseRpc;
import org.telegram.net.GroupChatRpc;
import org.telegram.net.PrivateChatRpc;
import org.telegram.net.UserRpc;

/**
 * Marked Sharable, so one instance may sit in several pipelines at once, and every channel sees
 * the same future field and the same ConnectManager singleton state.
 */
@ChannelHandler.Sharable
public class SysMsgHandler extends SimpleChannelInboundHandler<PendingRequest> {
    private static final String TAG = "SysMsgHandler";

    /**
     * Holds the 10-second timeout task from the most recent idle ping; the ping-reply branch
     * cancels it if it has not run yet, and each new idle ping overwrites it.
     */
    private ScheduledFuture future;

    @Override
    public void channelRead0(ChannelHandlerContext ctx, final PendingRequest netMessage) {
        int sendFlags = netMessage.sendFlags;
        Message respMessage = netMessage.respMsg;
        // A request with no decoded response still signals read-complete down the pipeline, so
        // later handlers are notified even though no branch runs.
        if (respMessage == null) {
            ctx.fireChannelReadComplete();
            return;
        }

        String log = LogUtils.formatLog(netMessage.getTag()
                , "[SysMsgHandler Received] resp: \n" +
                        "MessageSeq " + netMessage.messageSeq +
                        "req: " + RpcParserRegistry.getInstance().describeCmd(netMessage.destId) +
                        "resp: " + RpcParserRegistry.getInstance().describeCmd(netMessage.sendFlags));
        // Entries with sequence 0, such as the handshake confirm request built below, are not
        // appended to the per-tag log.
        if (netMessage.messageSeq != 0) {
            LogManager.InstanceHolder.INSTANCE.tryAppendToEntry(netMessage.getTag(), log);
        }

        // The branches form a single else-if chain, so a message whose code matches a system
        // branch never reaches the business callback branch at the end, even if it has a callback.
        if (sendFlags == 268468225) {
            // 接收ping应答
            ConnectManager.Holder.INSTANCE.pending = false;
            // Cancelling with false does not interrupt a timeout task that is already running; a
            // task that already finished is left alone.
            if (null != future && !future.isDone()) {
                future.cancel(false);
            }
        } else if (sendFlags == 1073905667) {
            // 获取网关ip地址表应答
            UserRpc.GetGatewayIpListResp resp = (UserRpc.GetGatewayIpListResp) respMessage;
            ConnectManager manager = ConnectManager.Holder.INSTANCE;
            // The gettingGateway flag and the fetch time are updated before the error code is
            // checked, so a failed reply still ends the in-flight fetch and counts as the latest
            // attempt.
            manager.gettingGateway.set(false);
            LogUtils.logDebug("c", "[updateDCSettings] <============ ipList:" + resp);
            manager.lastGetGatewayTime = System.currentTimeMillis();
            Context appContext = AppContext.context;
            long time = manager.lastGetGatewayTime;
            try {
                // The fetch time is persisted under GETGATETIME in the share_data preferences; a
                // failed write is only printed and does not stop the list updates.
                appContext.getSharedPreferences("share_data", Context.MODE_PRIVATE).edit().putLong("GETGATETIME", time).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Each of the four lists is replaced only when the reply holds at least one entry, so
            // an empty list keeps the stored one. An exception in one update skips the lists after
            // it.
            if (resp.getErrorCode() == 0) {
                try {
                    if (resp.getIpListCount() > 0) {
                        ArrayList list = ConnectManager.toAddressList(resp.getIpListList());
                        GatewayIpStore.getInstance(AppContext.context).updateIpList(0, list);
                    }
                    if (resp.getAntiDosAttackIpListCount() > 0) {
                        ArrayList list = ConnectManager.toAddressList(resp.getAntiDosAttackIpListList());
                        GatewayIpStore.getInstance(AppContext.context).updateHighDefenseIpList(list);
                    }
                    if (resp.getTiebaUrlCount() > 0) {
                        GatewayIpStore.getInstance(AppContext.context).updateEscapeIpList(resp.getTiebaUrlList());
                    }
                    if (resp.getForeignIpListCount() > 0) {
                        ArrayList list = ConnectManager.toAddressList(resp.getForeignIpListList());
                        GatewayIpStore.getInstance(AppContext.context).updateOverseasIpList(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogManager.InstanceHolder.INSTANCE.appendLog("c", e.toString());
                }
            }

        } else if (sendFlags == 1610711040) {
            // 新消息提醒
            PrivateChatRpc.NewMessageNotificationResp resp
                    = (PrivateChatRpc.NewMessageNotificationResp) respMessage;
            MsgProcessor.InstanceHolder.instance.onNewMessageNotify(resp);
        } else if (sendFlags == 1610715135) {
            // 服务器推过来的信息
            PrivateChatRpc.NewMessagePushResp resp
                    = (PrivateChatRpc.NewMessagePushResp) respMessage;
            MsgProcessor.InstanceHolder.instance.processMessage(resp);
        } else if (sendFlags == 268468231) {
            // 服务器通知退出
            BaseRpc.SignOutNotificationResp resp
                    = (BaseRpc.SignOutNotificationResp) respMessage;
            MsgProcessor.InstanceHolder.instance.processMessage(resp);
        } else if (sendFlags == 268468229) {
            MsgProcessor.InstanceHolder.instance.processMessage(respMessage);
        }  else if (sendFlags == 268468227) {
            // 尝试握手
            ConnectManager manager = ConnectManager.Holder.INSTANCE;
            BaseRpc.HandshakeResp resp = (BaseRpc.HandshakeResp) respMessage;
            // The handshake goes ahead only with error code 0 and both nonce and server public key
            // present; otherwise the manager goes straight to failure state 5.
            if (resp.getErrorCode() == 0 && !TextUtils.isEmpty(resp.getNonce())
                    && !TextUtils.isEmpty(resp.getPubKey())) {
                manager.serverPubKey = resp.getPubKey();
                manager.nonce = resp.getNonce();
                // The signed content is serverPubKey, nonce and clientPubKey joined in that order
                // with no separators. The server signature must cover exactly this string, so
                // changing the order breaks verification.
                StringBuffer content = new StringBuffer().append(manager.serverPubKey).append(manager.nonce)
                        .append(manager.clientPubKey);
                // The verifying key is a built-in public key picked from PublicKeys.keyTokens by
                // manager.keyIndex and Base64-decoded. The server's signature arrives as hex.
                byte[] dataPub = Base64.decode(PublicKeys.keyTokens.get(manager.keyIndex), Base64.NO_WRAP);
                byte[] contentBytes = content.toString().getBytes();
                byte[] sign = HexUtils.hexToBytes(resp.getSign());
                // 校验服务端签名
                boolean verified;
                try {
                    PublicKey key = EcdhKeys.toPublicKey(dataPub);
                    Signature signature = Signature.getInstance("SHA1withECDSA");
                    signature.initVerify(key);
                    signature.update(contentBytes);
                    verified = signature.verify(sign);
                } catch (Exception e) {
                    LogUtils.logError("ECDH_BC",
                            "checkECDSA error，dataPub: " + Arrays.toString(dataPub) + " content: "
                                    + Arrays.toString(contentBytes) + " sign: " + Arrays.toString(sign), e);
                    verified = false;
                }
                if (verified) {
                    // State 2 marks a verified signature. It becomes 3 once keys are derived, 4
                    // after the confirm reply succeeds, and 5 on any failure along the way.
                    manager.state = 2;
                    byte[] privateKey = HexUtils.hexToBytes(manager.clientPrivKey);
                    byte[] serverPub = HexUtils.hexToBytes(manager.serverPubKey);
                    // ECDH协商共享密钥
                    byte[] secret;
                    try {
                        // Uses the SC security provider for both the key factory and the
                        // agreement; the client private key is hex-decoded and read as PKCS#8.
                        KeyAgreement agreement = KeyAgreement.getInstance("ECDH", "SC");
                        agreement.init(KeyFactory.getInstance("ECDH", "SC")
                                .generatePrivate(new PKCS8EncodedKeySpec(privateKey)));
                        agreement.doPhase(EcdhKeys.toPublicKey(serverPub), true);
                        secret = agreement.generateSecret();
                    } catch (Exception e) {
                        LogUtils.logError("ECDH_BC",
                                "doECDH error. dataPub: " + Arrays.toString(serverPub), e);
                        secret = null;
                    }
                    // A null secret from a failed agreement, or an empty one, falls through to
                    // failure state 5 with result code 2.
                    if (secret != null && secret.length > 0) {
                        // 共享密钥转十六进制，前16位作key，后16位作IV
                        char[] hexChars = new char[secret.length * 2];
                        // Each byte becomes two hex digits, high nibble first, taken from
                        // EcdhKeys.HEX_DIGITS. A byte 0xAB gives digits[10] then digits[11], and a
                        // 32-byte secret gives 64 characters.
                        for (int i = 0; i < secret.length; i++) {
                            int value = secret[i] & 0xff;
                            int index = i * 2;
                            char[] digits = EcdhKeys.HEX_DIGITS;
                            hexChars[index] = digits[value >>> 4];
                            hexChars[index + 1] = digits[value & 0xf];
                        }
                        String sharedKey = new String(hexChars);
                        int length;
                        String authKeyIV;
                        // With more than 16 hex characters, the key is the first 16 and the IV the
                        // last 16. For 64 characters that is key chars 0 to 15 and IV chars 48 to
                        // 63. A secret of 8 bytes or fewer gives at most 16 characters, so both
                        // fall back to the fixed constant.
                        if (!TextUtils.isEmpty(sharedKey) && (length = sharedKey.length()) > 16) {
                            manager.authKey = sharedKey.substring(0, 16);
                            authKeyIV = sharedKey.substring(length - 16);
                        } else {
                            authKeyIV = "<FALLBACK_KEY16>";
                            manager.authKey = "<FALLBACK_KEY16>";
                        }
                        manager.authKeyIV = authKeyIV;
                        LogUtils.logInfo("c", "[handshakeCallback] check ok resp=" + resp);
                        manager.state = 3;
                        BaseRpc.ConfirmHandshakeReq.Builder builder = BaseRpc.ConfirmHandshakeReq.newBuilder();
                        StringBuffer signContent = new StringBuffer();
                        builder.setTimestamp(System.currentTimeMillis());
                        // The confirm signature is the SHA-256 digest, as a string, of
                        // serverPubKey followed by nonce. Its bytes are AES-encrypted with the new
                        // authKey and IV, then Base64-encoded, so the server can check that both
                        // sides derived the same key.
                        builder.setSign(Base64Encoder.encode(AesUtils.encrypt(MessageMapper.digest(
                                signContent.append(manager.serverPubKey).append(manager.nonce).toString(),
                                "SHA-256").getBytes(), manager.authKey, manager.authKeyIV)));
                        LogUtils.logInfo("c",
                                "[confirmHandshake] genConfirmHandshake: " + builder.toString()
                                        + "\n authStartTime:" + manager.authStartTime + "\n authEndTime:0");
                        BaseRpc.ConfirmHandshakeReq req = builder.build();
                        MessageSeq.PendingMessage body = new MessageSeq.PendingMessage(req);
                        PendingRequest request = new PendingRequest<>(body);
                        // The confirm request is sent unencrypted with sequence 0. The uin field
                        // carries TimeSync's offsetMillis, and HandshakeConfirmCallback receives
                        // the manager together with this request.
                        request.destId = 268439556;
                        request.messageSeq = 0L;
                        request.reqEncrypted = false;
                        request.uin = TimeSync.SingletonHolder.instance.offsetMillis;
                        MessageSender.sendRequest(request, new HandshakeConfirmCallback(manager, request));
                    } else {
                        LogUtils.logDebug("c", "[handshakeCallback] ecdh fail resp=" + resp);
                        manager.state = 5;
                        manager.onHandshakeResult(2, resp);
                    }
                } else {
                    LogUtils.logDebug("c", "[handshakeCallback] check fail resp=" + resp);
                    manager.state = 5;
                    manager.onHandshakeResult(2, resp);
                }
            } else {
                LogUtils.logDebug("c", "[handshakeCallback] check fail resp=" + resp);
                manager.state = 5;
                manager.onHandshakeResult(2, resp);
            }
        } else if (sendFlags == 268468228) {
            // 确认握手
            ConnectManager manager = ConnectManager.Holder.INSTANCE;
            BaseRpc.ConfirmHandshakeResp resp = (BaseRpc.ConfirmHandshakeResp) respMessage;
            if (resp.getErrorCode() == 0) {
                // State 4 is the handshake success state. Result code 1 with a null response
                // reports success, while code 2 with the response reports failure.
                manager.state = 4;
                LogUtils.logInfo("c",
                        "[confirmHandshakeCallback]  check ok resp=" + resp + "\n authStartTime:"
                                + manager.authStartTime + "\n authEndTime:0\n consume time : "
                                + (0L - manager.authStartTime) + "ms");
                manager.onHandshakeResult(1, null);
            } else {
                LogUtils.logDebug("c", "[confirmHandshakeCallback] check fail resp=" + resp);
                manager.state = 5;
                manager.onHandshakeResult(2, resp);
            }
        }  else if (sendFlags == 1610715134) {
//            正在发私聊消息
            PrivateChatRpc.StartTypingPrivateChatMessagePushResp resp
                    = (PrivateChatRpc.StartTypingPrivateChatMessagePushResp) respMessage;
            resp.getDestId();
            // All four typing branches only post a bare PingEvent; the fields read from the
            // response are not passed on.
            LiveEventBus.get(PingEvent.class).post(new PingEvent());
        }  else if (sendFlags == 1610715133) {
//            结束私聊消息
            PrivateChatRpc.EndTypingPrivateChatMessagePushResp resp
                    = (PrivateChatRpc.EndTypingPrivateChatMessagePushResp) respMessage;
            resp.getDestId();
            LiveEventBus.get(PingEvent.class).post(new PingEvent());
        }  else if (sendFlags == 1610780670) {
//            正在发群聊消息
            GroupChatRpc.StartTypingGroupChatMessagePushResp resp
                    = (GroupChatRpc.StartTypingGroupChatMessagePushResp) respMessage;
            resp.getGroupId();
            resp.getNickName();
            LiveEventBus.get(PingEvent.class).post(new PingEvent());
        }  else if (sendFlags == 1610780669) {
//            结束群聊消息
            GroupChatRpc.EndTypingGroupChatMessagePushResp resp
                    = (GroupChatRpc.EndTypingGroupChatMessagePushResp) respMessage;
            resp.getGroupId();
            LiveEventBus.get(PingEvent.class).post(new PingEvent());
        }else if (sendFlags == 805408767) {
            //处理用户被冻结还回登录页的推送
            UserRpc.UserFrozenToLoginResp resp= (UserRpc.UserFrozenToLoginResp) respMessage;
            // A frozen-account push is forwarded on the ProtoEvent bus with type 4 and the full
            // response, so observers of that event decide what to do.
            LiveEventBus.get(ProtoEvent.class).post(new ProtoEvent(4,resp));
        }

        // 业务层回调
        else if (netMessage.callback != null) {

            // The callback runs on MsgProcessor's executor, not the Netty event loop. It always
            // gets status 0 with the raw response, and any exception it throws is logged under the
            // message tag instead of reaching the channel.
            MsgProcessor.InstanceHolder.instance.executeProcess(new Runnable() {

                @Override
                public void run() {

                    try {
                        String log = LogUtils.formatLog(netMessage.getTag()
                                , " AppMsgHandler MsgProcessTask 开始处理消息");
                        LogManager.InstanceHolder.INSTANCE.tryAppendToEntry(netMessage.getTag(), log);
                        RpcResponse resp = new RpcResponse(netMessage.respMsg, 0);
                        netMessage.callback.onResult(resp);
                    } catch (Exception e) {
                        String err = LogUtils.logError(netMessage.getTag()
                                , " AppMsgHandler MsgProcessTask 处理消息失败!!! ", e);
                        LogManager.InstanceHolder.INSTANCE.tryAppendToEntry(netMessage.getTag(), err);
                    }
                }
            });
        }
        // Reached after every branch, including the one that hands off to the executor, which may
        // not have run yet.
        ctx.fireChannelReadComplete();
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) {
        // Only ALL_IDLE, meaning no reads or writes for the configured idle time, triggers
        // keep-alive work. Other idle states and events are ignored, and non-idle events are not
        // passed on.
        if (evt instanceof IdleStateEvent) {
            if (((IdleStateEvent) evt).state() == IdleState.ALL_IDLE) {
                try {

                    // A pending flag still set at the next idle event means the earlier ping got
                    // no reply, so a reconnect is scheduled right away without sending another
                    // ping.
                    if (ConnectManager.Holder.INSTANCE.pending) {
                        // 等待应答
                        String err = LogUtils.logDebug("SysMsgHandler"
                                , "reconnect service !!!" + " because ping-pong response timeout 2");
                        LogManager.InstanceHolder.INSTANCE.appendLog("SysMsgHandler", err);
                        MessageMapper.scheduleReconnect(SocketDispatcher.Holder.instance
                                , 2, true, SocketEvent.Ping, "ping包不回，重连");
                    } else {
                        //IDLE，发起ping-pong请求
                        PendingRequest message = ConnectManager.Holder.INSTANCE.sendPing();
                        // The timeout fires 10 seconds after the ping and reconnects only if
                        // pending is still set. A ping reply before then clears pending and
                        // cancels this task through the future field.
                        future = SocketDispatcher.Holder.instance.scheduler.schedule(SafeRunnable.wrap(new Runnable() {
                            @Override
                            public void run() {
                                if (ConnectManager.Holder.INSTANCE.pending) {
                                    String err = LogUtils.logDebug("SysMsgHandler"
                                            , "reconnect service !!!" + " because ping-pong response timeout 1"
                                                    + " msgSeq:" + message.messageSeq);
                                    LogManager.InstanceHolder.INSTANCE.appendLog("SysMsgHandler", err);
                                    MessageMapper.scheduleReconnect(SocketDispatcher.Holder.instance, 2, true, SocketEvent.Ping,"ping包不回，重连");
                                }
                            }
                        }), 10, TimeUnit.SECONDS);
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            ctx.fireChannelReadComplete();
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        // Any pipeline exception closes the channel, and the reconnect logic elsewhere decides
        // what happens next.
        cause.printStackTrace();
        ctx.close();
    }
}
