/*
 * Decides whether and when to reconnect after the channel closes. exceptionCaught sets a flag and
 * channelActive clears it. channelInactive then picks a fixed short delay after an error, or a
 * growing delay after any other close. It skips reconnecting when connectInProgress is set.
 */
package com.yy.imm.handler;

import com.yy.comm.utils.LogUtils;

import app.socket.SocketDispatcher;
import app.socket.SocketEvent;

import app.message.MessageMapper;

import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;

import java.net.InetSocketAddress;

import app.securechannel.SocketLayerImpl;

/**
 * 功能描述：重连handler
 */
@ChannelHandler.Sharable
public class ReconnectHandler extends ChannelDuplexHandler {
    private static final String TAG = "ReconnectHandler";

    /**
     * Shared by every channel using this sharable instance. Reset after each error-driven
     * reconnect and on activation.
     */
    private boolean isShutdownByException = false;

    @Override
    public void channelInactive(ChannelHandlerContext ctx) {
        InetSocketAddress remote = (InetSocketAddress) ctx.channel()
            .remoteAddress();
        // getHostName may perform a reverse name lookup.
        String strHostName = remote.getAddress().getHostName();
        int iPort = remote.getPort();
        LogUtils.print(" channelInactive: " + strHostName + ":" + iPort + " 连接断开！");
        if (isShutdownByException) { //异常导致断开
            LogUtils.print(" 由于异常导致网络连接断开，需要重连  ------->" + " reconnect!!!!!");
            SocketLayerImpl.SingletonHolder.INSTANCE.closeConnection();
            MessageMapper.scheduleReconnect(SocketDispatcher.Holder.instance,
                3,
                false, SocketEvent.Socket, "连接异常，重连");
            isShutdownByException = false;
        } else { //服务器断开连接
            SocketLayerImpl socketLayerImpl = SocketLayerImpl.SingletonHolder.INSTANCE;
            if (!socketLayerImpl.connectInProgress) {
                socketLayerImpl.reconnectPending = true;
                // retryCount is not reset anywhere in this handler, so each further close that is
                // not error-driven raises the delay.
                int shutdownByServerCounts = socketLayerImpl.retryCount + 1;
                socketLayerImpl.retryCount = shutdownByServerCounts;
                socketLayerImpl.closeConnection();
                // The delay grows as the square of the retry count, capped at 180. Counts 1, 5 and
                // 13 give 1, 25 and 169; count 14 would give 196 and is cut to 180.
                int connectInterval = (int) (Math.pow(shutdownByServerCounts, 2));
                if (connectInterval > 180) {
                    connectInterval = 180;
                }
                LogUtils.print(" 由于服务器网络连接断开，需要重连  ------->" + " reconnect!!!!!" + " shutdownByServerCounts: " + shutdownByServerCounts
                    + " connect interval: " + connectInterval);
                MessageMapper.scheduleReconnect(SocketDispatcher.Holder.instance,
                    connectInterval,
                    false, SocketEvent.ServerStop, "连接异常，服务器主动断开重连");

            } else {
                LogUtils.print(" 由于客服端主动网络连接断开，不需要重连  ------->");
            }
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        // The exception is logged and not passed to later handlers. The reconnect itself waits for
        // channelInactive.
        LogUtils.error(TAG, " exceptionCaught: -------------------> 连接异常 ", cause);
        isShutdownByException = true;
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
        isShutdownByException = false;
        LogUtils.print(" channelActive: ----------------------------- 连接成功！");
    }
}
