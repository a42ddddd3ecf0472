/*
 * Response handler for heartbeat probes sent by TestNetworkSubscriber: the first reply with
 * errorCode 0 cancels the subscriber's subscription, which stops further probes. Failed replies
 * are ignored, so probing goes on.
 */
package app.endpoint;

import com.yy.comm.utils.LogUtils;

import app.listeners.MessageCallback;

import app.message.process.RpcResponse;

public final class TestNetworkCallback implements MessageCallback {
    public final TestNetworkSubscriber subscriber;

    @Override
    public final void onResult(RpcResponse result) {
        if (result.errorCode == 0) {
            LogUtils.debug("NettyEndpoint", " -------------------  testNetwork : test ok");
            // Relies on onSubscribe having set the subscription already; otherwise this call
            // throws NullPointerException.
            subscriber.subscription.cancel();
        }
    }

    public TestNetworkCallback(TestNetworkSubscriber subscriber) {
        this.subscriber = subscriber;
    }
}
