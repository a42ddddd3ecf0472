/*
 * RxJava consumer and completion action for the escape-door address fetch that
 * NettyEndpoint.onChanged starts after repeated connection failures. accept takes the fetched
 * address list, clears the endpoint's escapeRequesting flag, and stores the list in GatewayIpStore
 * as list type 2. It then logs the socket layer state, the new list and the saved local IP. run
 * only clears the flag, so a fetch that completes without items still lets a later failure start a
 * new one.
 */
package app.endpoint;

import app.address.GatewayIpStore;

import app.base3.AppContext;

import com.alibaba.fastjson.JSON;
import com.yy.comm.utils.LogUtils;
import com.yy.comm.utils.SharedPreferencesUtils;

import app.securechannel.SocketLayerImpl;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

import log.LogManager;

public final class EscapeDoorCallback implements Consumer, Action {
    public final NettyEndpoint endpoint;

    public EscapeDoorCallback(NettyEndpoint endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public void accept(Object o) {
        List list = (List) o;
        // The flag is cleared before the store update, so a throw from updateIpList still leaves a
        // new escape fetch free to start.
        endpoint.escapeRequesting = false;
        GatewayIpStore.getInstance(AppContext.context)
                .updateIpList(2, list);

        String s = LogUtils.debug("NettyEndpoint",
                "启用逃生门地址: \n" +
                        JSON.toJSONString(
                                SocketLayerImpl.SingletonHolder.INSTANCE.state) +
                        "\n逃生门地址：" +
                        JSON.toJSONString(list) +
                        "\nlocalIp: " +
                        SharedPreferencesUtils.getString(AppContext.context, "localIP", ""));
        // The text returned by LogUtils.debug is also buffered under the NettyEndpoint tag, which
        // MonitorTask later drains and hands to CrashLogger.
        LogManager.InstanceHolder.INSTANCE.appendTagged("NettyEndpoint", s);
    }

    @Override
    public void run() {
        endpoint.escapeRequesting = false;
    }
}
