/*
 * Consumes a Flowable of Long ping ids one at a time, sending each as a HeartbeatReq with
 * disconnect delay 60 through NettyEndpoint.sendRequest. One item is requested on subscribe and
 * one more after each send, so ids arrive only as fast as requests are handed off. Each request
 * carries a TestNetworkCallback, which cancels the subscription once any heartbeat returns
 * errorCode 0. Completion and errors are only logged.
 */
package app.endpoint;

import android.util.Log;

import com.yy.comm.utils.LogUtils;

import app.message.MessageSeq;

import org.telegram.net.BaseRpc;
import io.reactivex.FlowableSubscriber;
import org.reactivestreams.Subscription;

public final class TestNetworkSubscriber implements FlowableSubscriber {
    /**
     * Set in onSubscribe and read by TestNetworkCallback to cancel; it stays null until
     * subscription starts.
     */
    public Subscription subscription;

    public final NettyEndpoint endpoint;

    public TestNetworkSubscriber(NettyEndpoint endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        this.subscription = subscription;
        // Only one id is requested up front; onNext requests the next after sending, which keeps
        // the probes sequential.
        subscription.request(1L);
        LogUtils.debug("NettyEndpoint", " ------------------- start testNetwork ----------------");
    }

    @Override
    public final void onComplete() {
        LogUtils.debug("NettyEndpoint", " -------------------  testNetwork finish");
    }

    @Override
    public final void onError(Throwable e) {
        LogUtils.debug("NettyEndpoint", " -------------------  testNetwork error: " + Log.getStackTraceString(e));
    }

    @Override
    public final void onNext(Object o) {
        // Items must be Long ping ids; any other type throws ClassCastException here.
        Long pingId = (Long) o;
        LogUtils.debug("NettyEndpoint", " -------------------  testNetwork : " + pingId);
        BaseRpc.HeartbeatReq.Builder builder = BaseRpc.HeartbeatReq.newBuilder();
        builder.setPingId(pingId);
        builder.setDisconnectDelay(60L);
        BaseRpc.HeartbeatReq req = builder.build();
        TestNetworkCallback callback = new TestNetworkCallback(this);
        NettyEndpoint endpoint = this.endpoint;
        MessageSeq.PendingMessage message = new MessageSeq.PendingMessage(req);
        // The pending message is flagged as sent before it reaches sendRequest.
        message.sent = true;
        endpoint.sendRequest(message, callback);
        // The next id is requested even if a reply has already cancelled the subscription; after
        // cancel, Reactive Streams treats further requests as no-ops.
        this.subscription.request(1L);
    }
}
