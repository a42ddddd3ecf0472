/*
 * Orders outgoing requests around login and connection state. dispatch either sends a request at
 * once or parks it: waitTaskQueue holds requests kept back before login, and pendingTaskQueue
 * holds requests waiting for the drain loop in run. Every sent request goes into processTaskQueue,
 * where TimeoutChecker finds it to retry or expire. onRemoved switches running on and onChanged
 * switches it off, while LoginListener updates isLogin and flushes waitTaskQueue once logged in.
 * The single-thread scheduler runs both the drain loop and the timeout checks, so the two never
 * run at the same time.
 */
package app.securechannel;

import com.yy.comm.utils.LogUtils;

import app.endpoint.TimeSync;
import app.listeners.ItemListener;
import app.message.MessageSender;
import app.message.MessageSeq;
import app.rpc.codec.RpcParserRegistry;
import app.socket.Callback2;
import app.socket.SocketDispatcher;
import log.LogManager;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ScheduledExecutorService;

public final class MsgSendQueue<T extends PendingRequest> implements Runnable, ItemListener {
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    public final LinkedBlockingDeque waitTaskQueue = new LinkedBlockingDeque();
    public final LinkedBlockingDeque pendingTaskQueue = new LinkedBlockingDeque();
    public final ConcurrentLinkedQueue processTaskQueue = new ConcurrentLinkedQueue();
    public volatile boolean running = false;
    public volatile Future runFuture;
    /**
     * Seeded from TimeSync in the constructor, then set by LoginListener; it decides which queue
     * run drains.
     */
    public volatile boolean isLogin;
    public final TimeoutChecker timeoutChecker;

    /**
     * Records the request in processTaskQueue before sending, so a send that fails stays visible
     * to TimeoutChecker. It then stamps lastSendTime, from which the checker measures its 6 s
     * retry window.
     */
    public final boolean sendMsg(T t) {
        this.processTaskQueue.add(t);
        try {
            // lets the InterruptedException handler below compile
            if (false) {
                throw (InterruptedException) null;
            }
            String formatMsg = LogUtils.formatMsg(t.getTag(), " sendMsg, threadId: " + Thread.currentThread().getId() + " " + t.getRetryInfo());
            LogManager.InstanceHolder.INSTANCE.tryAppendToEntry(t.getTag(), formatMsg);
            t.lastSendTime = System.currentTimeMillis();
            MessageSender.sendRequest(t, new SendCallback(t));
            return true;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The flag atHead puts the request at the head of its queue; retries use this so they go ahead of
     * new traffic. Every call also makes sure a timeout check is scheduled.
     */
    public final boolean dispatch(boolean atHead, T t) {
        String formatMsg;
        boolean enqueuePending;
        LogManager logger;
        // There are four cases. Not logged in and busy: the request is parked, in waitTaskQueue
        // when its PendingMessage has sent set and in pendingTaskQueue otherwise. Not logged in
        // and idle: it is sent at once only when sent is set. Logged in: it is sent at once when
        // idle and queued in pendingTaskQueue when busy, which keeps new requests behind those
        // already waiting.
        if (!this.isLogin) {
            if (!isIdle()) {
                MessageSeq.PendingMessage pendingMessage = t.request;
                if (pendingMessage != null && pendingMessage.sent) {
                    LinkedBlockingDeque queue = this.waitTaskQueue;
                    if (atHead) {
                        enqueuePending = queue.offerFirst(t);
                    } else {
                        enqueuePending = queue.offer(t);
                    }
                    formatMsg = LogUtils.formatMsg(t.getTag(), RpcParserRegistry.getInstance().describeCmd(t.destId) + " 加入登陆前等待队列, 等待队列size: " + queue.size() + " send Interval: " + 0);
                    logger = LogManager.InstanceHolder.INSTANCE;
                    logger.appendLog(t.getTag(), formatMsg);
                } else {
                    enqueuePending = enqueuePending(atHead, t);
                }
                // A parked request needs a drain task; ensureRunning adds one only when none is
                // active.
                ensureRunning();
            } else {
                MessageSeq.PendingMessage pendingMessage = t.request;
                if (pendingMessage == null || !pendingMessage.sent) {
                    enqueuePending = enqueuePending(atHead, t);
                    ensureRunning();
                } else {
                    enqueuePending = sendMsg(t);
                }
            }
        } else if (!isIdle()) {
            enqueuePending = enqueuePending(atHead, t);
            ensureRunning();
        } else {
            enqueuePending = sendMsg(t);
        }
        TimeoutChecker checker = this.timeoutChecker;
        // Synchronized on the checker so that concurrent dispatch calls start at most one check,
        // and only when none is pending; a check already scheduled is left alone.
        synchronized (checker) {
            if (checker.checkFuture == null || checker.checkFuture.isDone() || checker.checkFuture.isCancelled()) {
                checker.checkFuture = checker.scheduler.submit(checker);
            }
        }
        return enqueuePending;
    }

    @Override
    public final void onRemoved(int i) {
        this.running = true;
        TimeoutChecker checker = this.timeoutChecker;
        checker.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        ConnectState connectState = checker.stats;
        connectState.sendSuccessTimes = 0;
        connectState.sendFailedTimes = 0;
        connectState.reconnectByMsgSend = 0;
        checker.lastResetTime = currentTimeMillis;
        this.runFuture = this.scheduler.submit(this);
    }

    public final boolean enqueuePending(boolean atHead, T t) {
        LinkedBlockingDeque queue = this.pendingTaskQueue;
        boolean offerFirst;
        if (atHead) {
            offerFirst = queue.offerFirst(t);
        } else {
            offerFirst = queue.offer(t);
        }
        String formatMsg = LogUtils.formatMsg(t.getTag(), RpcParserRegistry.getInstance().describeCmd(t.destId) + " 加入登陆后等待队列, 等待队列size: " + queue.size() + " send Interval: " + 0);
        LogManager.InstanceHolder.INSTANCE.appendLog(t.getTag(), formatMsg);
        return offerFirst;
    }

    @Override
    public final void run() {
        try {
            // lets the InterruptedException handler below compile
            if (false) {
                throw (InterruptedException) null;
            }
            while (this.running) {
                // The queue is chosen again on each pass, so a login during the loop switches
                // queues.
                LinkedBlockingDeque linkedBlockingDeque = this.isLogin ? this.pendingTaskQueue : this.waitTaskQueue;
                PendingRequest pendingRequest = (PendingRequest) linkedBlockingDeque.pollFirst();
                if (pendingRequest == null) {
                    return;
                }
                sendMsg((T) pendingRequest);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each of dispatcher events 6 and 7 gets its own LoginListener, and isLogin starts true when
     * TimeSync already has an offset.
     */
    public MsgSendQueue(SocketDispatcher socketDispatcher, ConnectState connectState) {
        socketDispatcher.register(6, new LoginListener());
        socketDispatcher.register(7, new LoginListener());
        this.timeoutChecker = new TimeoutChecker<>(this, socketDispatcher, connectState);
        this.isLogin = TimeSync.SingletonHolder.instance.hasOffset();
    }

    @Override
    public final void onChanged(int i, Object obj) {
        // Only stops the loop; queued requests stay where they are.
        this.running = false;
    }

    /**
     * True only when running is on, pendingTaskQueue is empty and no drain task is active, the one
     * state where a direct send cannot overtake queued requests. For example, running with two
     * pending requests gives false, so a new request queues behind them.
     */
    public final synchronized boolean isIdle() {
        boolean z;
        if (this.running && this.pendingTaskQueue.isEmpty() && ((this.runFuture == null || this.runFuture.isDone()))) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public final void onAdded(int i) {
    }

    public final void ensureRunning() {
        if (this.running && ((this.runFuture == null || this.runFuture.isDone()))) {
            this.runFuture = this.scheduler.submit(this);
        }
    }

    @Override
    public final String toString() {
        return " waitTaskQueue size: " + this.waitTaskQueue.size() + " pendingTaskQueue size: " + this.pendingTaskQueue.size() + " processTaskQueue size: " + this.processTaskQueue.size();
    }

    /**
     * With no arguments, a positive TimeSync offset counts as logged in; otherwise args[0] is read
     * as a Boolean.
     */
    public final class LoginListener implements Callback2 {
        @Override
        public final void call(Object... args) {
            MsgSendQueue sendQueue;
            PendingRequest pendingRequest;
            boolean booleanValue;
            if (args == null || args.length == 0) {
                if (TimeSync.SingletonHolder.instance.offsetMillis > 0) {
                    sendQueue = MsgSendQueue.this;
                    booleanValue = true;
                } else {
                    sendQueue = MsgSendQueue.this;
                    booleanValue = false;
                }
                sendQueue.isLogin = booleanValue;
            } else {
                MsgSendQueue.this.isLogin = ((Boolean) args[0]).booleanValue();
            }

            LogUtils.logDebug("LoginListenerRunnable  isLogin: " + MsgSendQueue.this.isLogin + " 等待发送的消息数：" + MsgSendQueue.this.waitTaskQueue.size());
            // After login, each request held in waitTaskQueue is dispatched again from the head.
            // Because isLogin is now true, dispatch never puts it back there, so the loop ends
            // once the queue is empty.
            if (MsgSendQueue.this.isLogin) {
                do {
                    pendingRequest = (PendingRequest) MsgSendQueue.this.waitTaskQueue.pollFirst();
                    if (pendingRequest == null) {
                        break;
                    }
                    MsgSendQueue.this.dispatch(false, (T) pendingRequest);
                } while (pendingRequest != null);
            }
        }
    }
}
