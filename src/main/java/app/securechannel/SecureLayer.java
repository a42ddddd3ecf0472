/*
 * Drives the secure-channel handshake on the socket dispatcher and relays its outcome to
 * registered listeners as event 0 (added), 1 (success) or 2 (failure or cleared). The constructor
 * registers HandshakeTask under key 20 and ReHandshakeTask under key 21, then listens to the
 * shared ConnectManager. HandshakeTask resets the session, starts a handshake and schedules a
 * recheck. ReHandshakeTask uses the session state and elapsed time to decide whether to retry. It
 * counts failures in ConnectState and switches to a gateway reconnect after three. The handshaked
 * flag is shared by the listener callbacks.
 */
package app.securechannel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.yy.comm.utils.LogUtils;

import app.codes.LookupTables;
import app.listeners.ItemListener;
import app.listeners.ListenerRegistry;
import app.socket.KeyedCallback;
import app.socket.KeyedRunnable;
import app.socket.SocketDispatcher;
import app.socket.SocketEvent;
import app.base3.AppContext;
import log.LogManager;
import app.network.NetworkUtils;
import app.message.MessageMapper;

/**
 * 安全层：注册握手与重新握手任务，并把握手结果分发给监听器。
 */
public final class SecureLayer extends ListenerRegistry implements ItemListener {

    public final ConnectState state;
    public final ConnectManager session;
    /** 任务调度器 */
    public final SocketDispatcher taskScheduler;

    public SecureLayer(ConnectState state) {
        this.state = state;
        this.taskScheduler = SocketDispatcher.Holder.instance;

        // 注册握手任务与重新握手回调
        HandshakeTask runable = new HandshakeTask();
        ReHandshakeTask callback = new ReHandshakeTask();
        // The dispatcher finds these two tasks by keys 20 and 21; putting another task under the
        // same key in these maps would replace them.
        taskScheduler.keyedRunnables.put(20, runable);
        taskScheduler.keyedCallbacks.put(21, callback);

        session = ConnectManager.Holder.INSTANCE;

        // handshaked is already false here: field initializers run before the rest of the
        // constructor body, even though the field is declared below.
        session.addListener(new ItemListener() {
            @Override
            public final void onAdded(int arg0) {
                SecureLayer.this.dispatchCurrent(0, null);
            }

            @Override
            public final void onChanged(int t, Object data) {
                String tag = "SecureLayer";
                String message = LogUtils.d(tag, " ---> startHandshake fail !!!");
                LogManager.InstanceHolder.INSTANCE.appendLog(tag, message);

                // Listeners hear of a failure only if the last handshake had succeeded, so
                // repeated failures before any success emit no event 2.
                if (handshaked)
                    SecureLayer.this.dispatchCurrent(2, data);

                handshaked = false;
                // A delay of 1 brings a quick recheck after a failure, while HandshakeTask uses
                // the longer network-based delay.
                MessageMapper.scheduleReHandshake(taskScheduler, 1, "握手失败，重新握手");
            }

            @Override
            public final void onRemoved(int t) {
                String tag = "SecureLayer";
                String message = LogUtils.d(tag, " ---> startHandshake success !!!");
                LogManager.InstanceHolder.INSTANCE.appendLog(tag, message);

                try {
                    ConnectManager session = ConnectManager.Holder.INSTANCE;
                    // If the ping is interrupted, the exception is only printed; handshaked is
                    // still set and success is still dispatched.
                    session.sendPing();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handshaked = true;
                SecureLayer.this.dispatchCurrent(1, null);
            }
        });
    }

    /** 握手是否已成功 */
    public volatile boolean handshaked = false;

    @Override
    public int getSize() {
        return 2;
    }

    /**
     * 清除握手认证参数并通知监听器。
     */
    @Override
    public final void onChanged(int env, Object arg2) {
        String tag = "SecureLayer";
        String message = LogUtils.d(tag, " ---> clean Handshake auth Args");
        LogManager.InstanceHolder.INSTANCE.appendLog(tag, message);
        // The reset and flag clear happen before the dispatch, so listeners that react to event 2
        // see a cleared session.
        this.session.reset();
        this.handshaked = false;
        this.dispatchEvent(env, 2, arg2);
    }

    @Override
    public final void onAdded(int objs) {
        this.dispatchEvent(objs, 0, null);
    }

    @Override
    public final void onRemoved(int t) {
        this.dispatchEvent(t, 1, null);
        // A success clears the failure count, so ReHandshakeTask's budget of three retries starts
        // over.
        this.state.handshakeFailedCounts = 0;
        // Posts message 4, the same message ReHandshakeTask posts when it retries.
        taskScheduler.send(4);
    }

    /**
     * 握手任务：启动握手并安排超时检测。
     */
    public final class HandshakeTask implements KeyedRunnable {

        @Override
        public final void run() {
            try {
                // Reset first so each run starts from a cleared session.
                session.reset();

                final String tag = "SecureLayer";
                String message = LogUtils.d(tag, " ---> start startHandshake");
                LogManager.InstanceHolder.INSTANCE.appendLog(tag, message);

                session.startHandshake();

                int delay = getNetworkLevel(SecureLayer.this);
                // The recheck is scheduled after 6, or 12 on a slow subtype. If startHandshake is
                // interrupted, this line is skipped and no recheck is scheduled.
                MessageMapper.scheduleReHandshake(taskScheduler, delay, "握手超时检测");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }

        @Override
        public String getKey() {
            return "Handshake_task";
        }
    }

    public final class ReHandshakeTask implements KeyedCallback {

        @Override
        public final void call(Object... args) {
            boolean hardMode = false;
            String taskId = "";
            // Callers that pass arguments must pass both: a Boolean hard flag first and a String
            // task id second.
            if (args != null && args.length > 0) {
                hardMode = (Boolean) args[0];
                taskId = (String) args[1];
            }

            LogUtils.print(" ReHandshake ..... taskId: " + taskId + " hard: " + hardMode
                    + " 执行");
            boolean validState = false;

            if (!hardMode) {
                // 判断当前握手状态是否需要重新握手
                ConnectManager session_ = session;
                // Non-hard mode: states 0, 5 and 6 retry at once, and negative states and 4 never
                // retry. Any other state retries only after 6000 ms since authStartTime and is
                // first marked 6. Example: state 2 started 7000 ms ago becomes 6 and retries;
                // started 3000 ms ago, it returns.
                if (session_.state == 0 || session_.state == 5) {
                    validState = true;
                } else if (session_.state == 6) {
                    validState = true;
                } else if (session_.state < 1 || session_.state == 4) {
                    validState = false;
                } else if (System.currentTimeMillis() - session_.authStartTime <= 6000L) {
                    validState = false;
                } else {
                    session_.state = 6;
                    validState = true;
                }

                if (!validState) {
                    LogUtils.print(" ReHandshake ..... 不需要重新握手，因为有握手操作还在进行 或 已经OK..");
                    return;
                }
            }

            if (hardMode) {
                // Hard mode skips the state check and clears the session before the failure count
                // is checked.
                session.reset();
            }

            String message;
            if (session.state != 4) {
                ConnectState connectState = state;
                int failedCounts = connectState.handshakeFailedCounts;
                // Counts 0, 1 and 2 each allow one more attempt, so a check made with count 3
                // falls through to the gateway switch.
                if (failedCounts < 3) {
                    connectState.handshakeFailedCounts = failedCounts + 1;
                    String tag = "SecureLayer";
                    String startMessage = LogUtils.d(tag, " ---> ReHandshake startHandshake");
                    LogManager.InstanceHolder.INSTANCE.appendLog(tag, startMessage);
                    taskScheduler.send(4);
                    return;
                }
                // When the server stop flag is set, the layer only logs: neither task is cancelled
                // and no reconnect is scheduled.
                if (!state.serverExceptionStopFlag) {
                    String switchMessage = LogUtils.d("SecureLayer", " ---> 握手失败超过 "
                            + state.handshakeFailedCounts
                            + " 次，切换网关重连");
                    LogManager.InstanceHolder.INSTANCE.appendLog("SecureLayer", switchMessage);

                    SocketDispatcher dispatcher = taskScheduler;
                    // Both tasks are cancelled by their getKey values before the reconnect, so a
                    // pending handshake or recheck does not run alongside the new connection.
                    dispatcher.cancel("Handshake_task");
                    dispatcher.cancel("ReHandshake_task");
                    MessageMapper.scheduleReconnect(dispatcher, 1, true, SocketEvent.Handshake, "握手失败，重连");
                    return;
                }
                message = LookupTables.appendIntAndString(new StringBuilder(" ---> 握手失败超过 "),
                        state.handshakeFailedCounts, " 次，但是是服务器问题，不重连");
            } else {
                message = " ---> 握手已成功，没有超时，不用重新握手";
            }
            LogUtils.d("SecureLayer", message);
        }

        @Override
        public String getKey() {
            return "ReHandshake_task";
        }
    }

    // 握手超时检测的延迟：匹配到指定网络子类型时返回 12，否则返回 6
    public static int getNetworkLevel(SecureLayer layer) {
        // The ConnectivityManager is looked up once and cached in NetworkUtils; a missing context
        // leaves it uncached and yields the default delay.
        Context context = AppContext.context;
        ConnectivityManager manager;
        if (context == null) {
            LogUtils.d("NetworkUtil", "context is null!");
            manager = null;
        } else {
            if (NetworkUtils.connectivityManager == null) {
                NetworkUtils.connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            }
            manager = NetworkUtils.connectivityManager;
        }
        boolean slowNetwork = false;
        if (manager != null) {
            try {
                NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    int subtype = activeNetworkInfo.getSubtype();
                    LogUtils.printDetail("NetworkUtil", "subType:" + subtype + ": name:" + activeNetworkInfo.getSubtypeName());
                    int[] subtypes = NetworkUtils.slowSubtypes;
                    // Only the first four entries of slowSubtypes are checked.
                    for (int index = 0; index < 4; index++) {
                        if (subtypes[index] == subtype) {
                            slowNetwork = true;
                            break;
                        }
                    }
                } else {
                    LogUtils.d("NetworkUtil", "networkInfo is null!");
                }
            } catch (Exception e) {
                LogUtils.d("NetworkUtil", e.toString());
            }
        } else {
            Log.e("NetworkUtil", "connManager is null!");
        }
        // Example: a subtype that matches one of the four entries gives 12; no match, no context
        // or no active network gives 6.
        return slowNetwork ? 12 : 6;
    }
}
