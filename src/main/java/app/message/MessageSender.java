/*
 * Frames requests for the secure socket and reads its responses. sendRequest wraps a
 * PendingRequest's protobuf message in a NetworkRequest that carries the session fields from
 * TimeSync, optionally AES-encrypts it with ConnectManager's session key, stores the result on the
 * request and writes it to the connector's channel. A failed write or a missing channel leads to a
 * reconnect through MessageMapper. parseResponse reverses these steps on a received SecureMessage,
 * decrypting with the same key and IV when told it is encrypted.
 */
package app.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.yy.comm.utils.AppUtils;

import app.endpoint.TimeSync;
import app.securechannel.ConnectManager;
import app.securechannel.PendingRequest;
import app.securechannel.SecureMessage;
import app.securechannel.SocketLayerImpl;
import app.socket.SocketDispatcher;
import app.socket.SocketEvent;

import app.message.MessageMapper;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelOutboundInvoker;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import app.transport.Connector;

import org.telegram.net.NetworkMessage;

import app.crypto.AesUtils;

public final class MessageSender {

    /**
     * Returns null when decryption yields null and also when the bytes aren't a valid
     * NetworkResponse; the parse error is only printed, so callers must handle null.
     */
    public static NetworkMessage.NetworkResponse parseResponse(SecureMessage secureMessage, boolean encrypted) {
        NetworkMessage.NetworkResponse networkResponse = null;
        byte[] byteArray;
        if (!encrypted) {
            byteArray = secureMessage.byteArray;
        } else {
            ConnectManager connectManager = ConnectManager.Holder.INSTANCE;
            // Decryption uses the ConnectManager's current session key and IV, so both sides must
            // hold the same values.
            byteArray = AesUtils.decrypt(secureMessage.byteArray, connectManager.authKey, connectManager.authKeyIV);
        }
        if (byteArray == null) {
            return null;
        }
        try {
            networkResponse = NetworkMessage.NetworkResponse.parseFrom(byteArray);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        return networkResponse;
    }

    /**
     * Cached protocol version sent with every request. 0 means not yet read, so the first send
     * fills it from the app's version code.
     */
    public static int protocolVersion;

    public static void sendRequest(PendingRequest pendingRequest, final SendCallback callback) {
        final long messageSeq = pendingRequest.messageSeq;
        final long destId = pendingRequest.request.destId;
        final NetworkMessage.NetworkRequest.Builder builder = NetworkMessage.NetworkRequest.newBuilder();
        builder.setMessageSeq(messageSeq);

        TimeSync timeSync = TimeSync.SingletonHolder.instance;
        builder.setDeviceId(timeSync.syncTime);
        builder.setSessionId(timeSync.roundTrip);
        // TimeSync holds the signed-in session: uid in offsetMillis, session id in roundTrip and
        // device id in syncTime (SessionPrefs.initSession fills them).
        builder.setUid(timeSync.offsetMillis);

        if (protocolVersion == 0) {
            protocolVersion = AppUtils.getVersionCode();
        }
        builder.setProtocolVersion(protocolVersion);
        builder.setDestId(destId);
        // The inner message is serialized, and its bytes are copied in as the body.
        builder.setBody(ByteString.copyFrom(pendingRequest.request.message.toByteArray()));
        NetworkMessage.NetworkRequest networkRequest = builder.build();
        // The SecureMessage's cmdId comes from PendingRequest.destId, while the request's destId
        // field above comes from the inner request.
        int cmdId = pendingRequest.destId;
        boolean encrypt = pendingRequest.reqEncrypted;
        SecureMessage secureMessage = new SecureMessage();
        secureMessage.cmdId = cmdId;
        byte[] byteArray = networkRequest.toByteArray();
        // Only the serialized NetworkRequest is encrypted; cmdId stays readable on the
        // SecureMessage.
        if (encrypt) {
            ConnectManager connectManager = ConnectManager.Holder.INSTANCE;
            byteArray = AesUtils.encrypt(byteArray, connectManager.authKey, connectManager.authKeyIV);
        }
        secureMessage.byteArray = byteArray;
        // Stored before the write, because writeAndFlush is given the PendingRequest itself rather
        // than the bytes.
        pendingRequest.secureMessage = secureMessage;

        ChannelOutboundInvoker channel = Connector.Holder.instance.channel;
        ChannelFuture channelFuture;
        if (channel != null) {
            channelFuture = channel.writeAndFlush(pendingRequest);
        } else {
            channelFuture = null;
        }
        // The listener is attached only when there is a callback, so without one a failed write
        // neither reports nor schedules a reconnect.
        if (callback != null && channelFuture != null) {
            channelFuture.addListener(new GenericFutureListener<Future<? super Void>>() {
                @Override
                public void operationComplete(Future<? super Void> future) {
                    if (future != null) {
                        if (future.isSuccess()) {
                            callback.onSuccess();
                        } else {
                            SocketEvent event = SocketEvent.SendMsg;
                            Throwable cause = future.cause();
                            if (cause != null) {
                                // A failure with a cause schedules a reconnect before the callback
                                // hears of it; onFailure runs even when the cause is null.
                                MessageMapper.scheduleReconnect(SocketDispatcher.Holder.instance, 1, true, event,
                                        "消息发送失败，io异常:" + cause.toString());
                            }
                            callback.onFailure(cause);
                        }
                    }
                }
            });
        }
        // With no channel, nothing was written, and the callback is never called.
        if (channelFuture == null) {
            SocketLayerImpl socketLayer = SocketLayerImpl.SingletonHolder.INSTANCE;
            Channel socketChannel = socketLayer.connector.channel;
            // Report only while the socket is inactive and no reconnect is pending
            if (!(socketChannel != null && socketChannel.isActive()) && !socketLayer.reconnectPending) {
                MessageMapper.scheduleReconnect(SocketDispatcher.Holder.instance, 3, false, SocketEvent.SendMsg, "消息发送失败，sendMessage null");
            }
        }
    }

    public interface SendCallback {

        void onSuccess();

        void onFailure(Throwable th);
    }
}
