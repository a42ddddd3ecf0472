/*
 * Runnable that NettyEndpoint.onRemoved schedules 500 ms after connection type 3 succeeds: once
 * TimeSync has an offset, it tells MsgProcessor to look for new messages and resubmits the
 * processor's buffered messages; any exception is logged, not rethrown.
 */
package app.endpoint;

import com.yy.comm.utils.LogUtils;

import app.message.process.MsgProcessor;

public final class HeartbeatTask implements Runnable {

    @Override
    public final void run() {
        try {
            // Does nothing while offsetMillis is zero or negative, so a heartbeat run before time
            // sync is silently skipped.
            if (TimeSync.SingletonHolder.instance.hasOffset()) {
                MsgProcessor processor = MsgProcessor.InstanceHolder.instance;
                processor.onNewMessageNotify(null);
                processor.submitReceive(processor.msgBuffer);
            }
        }
        catch (Exception e){
            LogUtils.error("NettyEndpoint", e.getMessage(), e);
        }
    }
}
