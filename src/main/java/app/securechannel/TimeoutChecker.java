/*
 * Runs on MsgSendQueue's scheduler to retry and expire requests and to watch the send success
 * rate. Each run scans sent requests in processTaskQueue, ages out queued ones in waitTaskQueue
 * and pendingTaskQueue, and reschedules itself for the soonest deadline found. It stops when
 * nothing falls due within 45 s, and the next dispatch restarts it. Counts go into the shared
 * ConnectState, a low success ratio triggers a reconnect through the SocketDispatcher, and
 * dispatcher-driven runnables flip disconnected, which pauses the ageing of queued requests.
 */
package app.securechannel;

import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.LogUtils;

import app.codes.LookupTables;
import app.socket.SocketDispatcher;
import app.socket.SocketEvent;
import app.message.MessageMapper;
import log.LogManager;

import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TimeoutChecker<T extends PendingRequest> implements Runnable {
    public final MsgSendQueue queue;
    public final ScheduledExecutorService scheduler;
    /**
     * Used only to log the gap between runs.
     */
    public long lastCheckTime;
    public volatile Future checkFuture;
    /**
     * When the counters were last cleared. It starts at 0, so unless MsgSendQueue.onRemoved sets
     * it first, the first run's five-minute check clears them.
     */
    public long lastResetTime;
    public final ConnectState stats;
    public volatile boolean disconnected = false;
    public final SocketDispatcher eventSender;

    /**
     * Ages requests that are queued but not yet sent. Finished ones are dropped, and those 45 s or
     * more past createTime time out and count as failures. The first younger one ends the scan
     * with its remaining time, so a request 30 s old gives 15000. Returns Integer.MAX_VALUE when
     * the deque is empty, nothing is left or the socket is marked disconnected.
     */
    public final long checkDequeTimeout(long now, LinkedBlockingDeque deque) {
        int size = deque.size();

        long retryInterval = 45000;
        long minTimeout = Integer.MAX_VALUE;

        if (size == 0) return minTimeout;
        if (disconnected) return minTimeout;

        for (Iterator it = deque.iterator(); it.hasNext(); ) {
            PendingRequest t = (PendingRequest) it.next();
            long createTime = t.createTime;

            if (t.isFinished()) {
                it.remove();
                continue;
            }

            long elapsed = now - createTime;
            if (elapsed >= retryInterval) {
                t.handleTimeout();
                it.remove();

                LogManager.InstanceHolder.INSTANCE.appendLog(t.getTag(), " timeout task check timeout !!!");

                stats.sendFailedTimes++;
            } else {
                minTimeout = retryInterval - elapsed;
                // Entries behind this one are not examined in this run.
                break;
            }
        }

        return minTimeout;
    }

    @Override
    public final void run() {
        long currentTime = System.currentTimeMillis();
        LogUtils.logDebug("check msg timeout  now: " + AppUtils.dateTimeFormat.format(new Date()) + " last interval time: " + (currentTime - this.lastCheckTime) + " info: " + this.queue.toString());

        long minTimeout = Integer.MAX_VALUE;
        ConcurrentLinkedQueue subQueue = this.queue.processTaskQueue;

        int size = subQueue.size();
        if (size != 0) {
            Iterator it = subQueue.iterator();
            while (it.hasNext()) {
                PendingRequest t = (PendingRequest) it.next();
                long createTime = t.createTime;

                boolean msgSuccess = t.isFinished();
                if (msgSuccess) {
                    it.remove();

                    stats.sendSuccessTimes++;
                    continue;
                }
                int retryTimes = t.retryTimes;
                // A request already retried once gets no second retry: 6 s after its resend it
                // times out.
                if (retryTimes > 0 && currentTime - t.lastSendTime >= 6000) { // 重发超时
                    t.handleTimeout();
                    it.remove();

                    stats.sendFailedTimes++;
                    LogManager.InstanceHolder.INSTANCE.appendLog(t.getTag(), " timeout task check timeout !!! retry times: " + t.retryTimes);
                    continue;
                }

                int msgCmd = t.destId;
                // Only requests with a positive destId other than the two listed get the 6 s
                // resend; the rest wait for the 45 s limit alone.
                boolean isParseMsg = msgCmd > 0 && msgCmd != 805376017 && msgCmd != 805376018;
                // For example, a request sent at 0 with retryTimes 0 is caught by a run at 6000,
                // which raises retryTimes to 1 and re-dispatches it at the head. If it is still
                // unfinished at a run at 12000 or later, the branch above times it out.
                if (isParseMsg && (currentTime - t.lastSendTime >= 6000)) {
                    t.retryTimes++;
                    t.lastSendTime = currentTime;
                    it.remove();

                    this.queue.dispatch(true, t);
                    minTimeout = Math.min(6000, minTimeout);
                    LogManager.InstanceHolder.INSTANCE.appendLog(t.getTag(), " timeout task , retry send !!!");
                    continue;
                }

                // Requests without the resend that are under 45 s old set the next check to 45 s
                // after their last send.
                if (!isParseMsg && currentTime - createTime < 45000) {
                    minTimeout = Math.min(45000 - (currentTime - t.lastSendTime), minTimeout);
                    continue;
                }
                // A resendable request that is neither due for resend nor 45 s old sets the next
                // check at its 6 s mark and ends the scan; the rest of processTaskQueue waits for
                // that run.
                if (currentTime - createTime < 45000) { // 还没过超时
                    minTimeout = Math.min(6000 - (currentTime - t.lastSendTime), minTimeout);
                    break;
                }
                // Reaching this point means 45 s or more since creation without finishing.
                t.handleTimeout();
                it.remove();

                stats.sendFailedTimes++;
                LogManager.InstanceHolder.INSTANCE.appendLog(t.getTag(), " timeout task check timeout !!!");
            }
        }

        LinkedBlockingDeque pendingQueue = this.queue.pendingTaskQueue;
        // Queued requests are aged even when processTaskQueue is empty.
        long waitQueueTimeout = checkDequeTimeout(currentTime, this.queue.waitTaskQueue);
        long pendingQueueTimeout = checkDequeTimeout(currentTime, pendingQueue);

        // (任务队列+等待队列)中最小的超时时间，用于设置下一次检查的时间
        minTimeout = Math.min(Math.min(minTimeout, waitQueueTimeout), pendingQueueTimeout);

        StringBuilder message;
        // Only Integer.MAX_VALUE can exceed 45000 here, meaning nothing is outstanding, so
        // self-rescheduling ends.
        if (minTimeout <= 45000) {
            this.checkFuture = this.scheduler.schedule(this, minTimeout, TimeUnit.MILLISECONDS);
            message = LookupTables.concatWithLong("next check ", minTimeout, " info: ");
        } else {
            message = new StringBuilder(" ~~~~ check msg finish ~~~~    info: ");
        }

        LogUtils.logDebug(message + this.queue.toString() + " sendSuccessTimes: " + this.stats.sendSuccessTimes + " sendFailedTimes: " + this.stats.sendFailedTimes);

        long sum = this.stats.sendSuccessTimes + this.stats.sendFailedTimes;
        // When failures exceed 10 and successes are under 60 %, a reconnect is scheduled and the
        // counters are cleared, but only if the last reset is more than 15 s old. For example, 5
        // successes and 11 failures gives 5/16 ≈ 0.31.
        if (this.stats.sendFailedTimes > 10) {
            float f = 1.0f;
            if (sum != 0) {
                f = ((float) this.stats.sendSuccessTimes) / ((float) sum);
            }
            if (((double) f) < 0.6d && currentTime - this.lastResetTime > 15000) {
                String errorMsg = LogUtils.formatMessage(" 消息发送成功率太低, sendSuccessTimes: " + this.stats.sendSuccessTimes + " sendFailedTimes: " + this.stats.sendFailedTimes);
                LogManager.InstanceHolder.INSTANCE.appendLog("g", errorMsg);
                MessageMapper.scheduleReconnect(this.eventSender, 1, true, SocketEvent.SendMsg, "消息发送成功率底，重连");
                this.stats.sendSuccessTimes = 0L;
                this.stats.sendFailedTimes = 0L;
                this.stats.reconnectByMsgSend = 0;
                this.lastResetTime = currentTime;
            }
        }
        // The counters are also cleared every five minutes, so old results stop weighing on the
        // ratio.
        if (currentTime - this.lastResetTime > 300000) {
            this.stats.sendSuccessTimes = 0L;
            this.stats.sendFailedTimes = 0L;
            this.stats.reconnectByMsgSend = 0;
            this.lastResetTime = currentTime;
        }
        this.lastCheckTime = currentTime;
    }

    public TimeoutChecker(MsgSendQueue<T> msgSendQueue, SocketDispatcher socketDispatcher, ConnectState connectState) {
        this.queue = msgSendQueue;
        this.stats = connectState;
        this.eventSender = socketDispatcher;
        this.scheduler = msgSendQueue.scheduler;
        this.lastCheckTime = System.currentTimeMillis();
        // Dispatcher events 1 and 3 switch the disconnected flag off and on.
        socketDispatcher.registerRunnable(1, new ConnectRunnable());
        socketDispatcher.registerRunnable(3, new DisconnectRunnable());
    }

    // 断开连接时
    public final class DisconnectRunnable implements Runnable {
        @Override
        public final void run() {
            LogUtils.logDebug(" DisconnectServerRunnable ..... 断开连接服务器");
            // Pauses the ageing of waitTaskQueue and pendingTaskQueue; processTaskQueue is still
            // checked.
            TimeoutChecker.this.disconnected = true;
        }
    }

    // 连接时
    public final class ConnectRunnable implements Runnable {
        public ConnectRunnable() {
        }

        @Override
        public final void run() {
            LogUtils.logDebug(" ConnectServerRunnable ..... 开始连接服务器");
            TimeoutChecker.this.disconnected = false;
        }
    }
}
