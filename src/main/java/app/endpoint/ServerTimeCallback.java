/*
 * Handles the SystemCurrentTimeMillisResp reply: on errorCode 0 it stores server time minus local
 * time in endpoint.settings.lastAttemptTime, which getCurrentTimeMillis adds back to local time.
 * Any other error code leaves the previous offset in place.
 */
package app.endpoint;

import com.google.protobuf.Message;
import com.yy.comm.utils.LogUtils;

import app.listeners.MessageCallback;

import org.telegram.net.BaseRpc;

import app.message.process.RpcResponse;

public final class ServerTimeCallback implements MessageCallback<Message> {
    public final NettyEndpoint endpoint;

    public ServerTimeCallback(NettyEndpoint endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public final void onResult(RpcResponse<Message> result) {
        if (result.errorCode == 0) {
            BaseRpc.SystemCurrentTimeMillisResp resp = (BaseRpc.SystemCurrentTimeMillisResp) result.message;
            // For example, server 1,000,500 against local 1,000,000 gives 500; the offset is
            // negative when the local clock runs ahead.
            long offset = resp.getCurrentTimeMillis() - System.currentTimeMillis();
            endpoint.settings.lastAttemptTime = offset;
            LogUtils.log(" 获取服务器时间: " + resp.getCurrentTimeMillis() + " 成功 与本地时间差值: " + offset);
        }
    }
}
