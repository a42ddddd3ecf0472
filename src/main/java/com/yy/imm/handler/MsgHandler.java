/*
 * Pairs each inbound reply with the outbound request that carries the same message sequence
 * number. write records requests with a positive sequence in sendMsgMap and forwards their
 * SecureMessage. channelRead parses the reply and looks up the body parser for its command ID. It
 * then passes on a PendingRequest: the matched request, or a new one when nothing matches. Both
 * directions stamp msgBusyTime.
 */
package com.yy.imm.handler;

import android.text.TextUtils;

import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.yy.comm.utils.LogUtils;

import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;

import androidx.collection.LongSparseArray;

import log.LogManager;

import app.securechannel.ConnectManager;
import app.securechannel.PendingRequest;
import app.securechannel.SecureMessage;

import org.telegram.net.NetworkMessage;

import app.message.MessageSender;

import app.rpc.codec.RpcParserRegistry;

@ChannelHandler.Sharable
public class MsgHandler extends ChannelDuplexHandler {

    private static final String TAG = "MsgHandler";

    /**
     * Wall-clock time of the last read or write through any instance.
     */
    public static long msgBusyTime;

    /**
     * Entries are added by write and removed when channelRead sees the matching sequence.
     */
    private LongSparseArray<PendingRequest> sendMsgMap = new LongSparseArray<PendingRequest>();

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object oRes) {
        msgBusyTime = System.currentTimeMillis();
        // The previous handler must deliver SecureMessage objects, as FrameDecoder does; anything
        // else fails this cast.
        SecureMessage secureMessage = (SecureMessage) oRes;
        int cmdId = secureMessage.cmdId;
        try {
            // 使下面的 InterruptedException 捕获合法
            if (false) {
                throw (InterruptedException) null;
            }
            // These two command IDs are always parsed with false. Other commands use true only
            // when both authKey and authKeyIV are non-empty.
            if (cmdId != 268468227 && cmdId != 268468228) {
                ConnectManager connectManager = ConnectManager.Holder.INSTANCE;
                if (!(!TextUtils.isEmpty(connectManager.authKey) && !TextUtils.isEmpty(connectManager.authKeyIV))) {
                    oRes = MessageSender.parseResponse(secureMessage, false);
                } else {
                    oRes = MessageSender.parseResponse(secureMessage, true);
                }
            } else {
                oRes = MessageSender.parseResponse(secureMessage, false);
            }
            // A null parse result drops the message without passing anything on.
            if (oRes == null) {
                return;
            }

            final NetworkMessage.NetworkResponse resp = (NetworkMessage.NetworkResponse) oRes;
            final byte[] bodyBytes = resp.getBody().toByteArray();

            Parser<?> parser = RpcParserRegistry.getInstance().parsers.get(cmdId);

            Message protoRes = null;
            // When no parser is registered, or parsing throws, protoRes stays null and the message
            // is still delivered with a null respMsg.
            if (parser != null) {
                try {
                    protoRes = (Message) parser.parseFrom(bodyBytes);
                } catch (Throwable t) {
                    t.printStackTrace();
                    protoRes = null;
                }
            } else {
                System.err.println("[ERROR] parser NOT found in SGClassStore: cmdId=" + cmdId);
            }
            LogUtils.info(TAG, "[MsgHandler Received]  after decrypt : \n" + "MessageSeq "
                + resp.getMessageSeq()
                + RpcParserRegistry.getInstance().describeCmd(cmdId) + "resp:\n"
                + (protoRes != null ? protoRes.toString() : "null"));
            PendingRequest pendingRequest;
            pendingRequest = sendMsgMap.get(resp.getMessageSeq(), null);
            if (pendingRequest != null) {
                // Removed before the finished check, so a reply is matched at most once, even when
                // it is then discarded.
                sendMsgMap.remove(pendingRequest.messageSeq);
                pendingRequest.sendFlags = cmdId;
                // If the request's callback already ran, the reply is discarded: only
                // read-complete is fired and no PendingRequest travels on.
                if (pendingRequest.isFinished()) {
                    String log = LogUtils.debug(pendingRequest.getTag(),
                        " MsgHandler 收到服务器消息 但是请求已经处理过回调callback，丢弃服务器结果."
                            + RpcParserRegistry.getInstance().describeCmd(
                            pendingRequest.destId)
                            + " ret errorCode: "
                            + pendingRequest.errorCode);
                    LogManager.InstanceHolder.INSTANCE.appendLog(pendingRequest.getTag(), log);
                    ctx.fireChannelReadComplete();
                    return;
                } else {
                    pendingRequest.respMsg = protoRes;
                    String log = LogUtils.info(pendingRequest.getTag(), " MsgHandler 收到服务器消息 开始处理回调callback.");
                    LogManager.InstanceHolder.INSTANCE.appendLog(pendingRequest.getTag(), log);
                }
            } else {
                // No waiting request matches, so a fresh PendingRequest carries the message with
                // its command, uid and sequence.
                pendingRequest = new PendingRequest(null);
                pendingRequest.sendFlags = cmdId;
                pendingRequest.uin = resp.getUid();
                pendingRequest.messageSeq = resp.getMessageSeq();
                pendingRequest.respMsg = protoRes;
            }
            ctx.fireChannelRead(pendingRequest);
        } catch (InterruptedException e) {
            e.printStackTrace();
            ctx.fireChannelReadComplete();
        }
    }

    @Override
    public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) {
        msgBusyTime = System.currentTimeMillis();
        PendingRequest pendingRequest = (PendingRequest) msg;

        // Requests with sequence 0 or below are not tracked, so any reply to them arrives as an
        // unmatched message.
        if (pendingRequest.messageSeq > 0L) {
            sendMsgMap.put(pendingRequest.messageSeq, pendingRequest);
        }

        LogUtils.info(TAG, "[MsgHandler send] : \n" + "MessageSeq "
            + pendingRequest.messageSeq
            + RpcParserRegistry.getInstance().describeCmd(pendingRequest.destId));
        // Only the inner SecureMessage goes on down the pipeline; the PendingRequest stays in the
        // map for matching.
        ctx.write(pendingRequest.secureMessage, promise);
    }

    @Override
    public void channelReadComplete(ChannelHandlerContext ctx) throws Exception {
        super.channelReadComplete(ctx);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        super.exceptionCaught(ctx, cause);
    }

}
