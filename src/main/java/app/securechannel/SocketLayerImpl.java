/*
 * Keeps one TCP connection to a server address open, using Netty, and reconnects it with backoff.
 * init builds the bootstrap, registers broadcast receivers and subscribes to the network monitor,
 * then registers connect, reconnect and disconnect tasks with the dispatcher; the other members
 * use fields that only init sets. ConnectTask and ReconnectTask both end in call(), which takes
 * the head of the address pool, connects, and schedules a 15-second timeout check. The connect
 * listener updates the shared ConnectState, reports the outcome to the address store, queues a
 * reconnect on failure, and saves the state as JSON in shared preferences. The volatile flags are
 * read and written from different threads: while disconnecting is set, call and ReconnectTask do
 * nothing until ConnectTask clears it.
 */
package app.securechannel;

import android.content.Context;
import android.content.IntentFilter;

import com.alibaba.fastjson.JSON;
import com.yy.comm.utils.SharedPreferencesUtils;
import com.yy.comm.utils.LogUtils;
import com.yy.imm.address.SmartAddress;
import com.yy.imm.handler.ChannelHandlerManager;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelOutboundInvoker;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.address.Address;
import app.address.AddressManager;
import app.address.GatewayIpStore;
import app.task.SafeRunnable;
import app.listeners.ConnectionState;
import app.listeners.ItemListener;
import app.listeners.ListenerRegistry;
import app.message.MessageMapper;
import app.network.NetworkUtils;
import app.network.monitor.NetworkChangeReceiver;
import app.network.monitor.NetworkStateManager;
import app.network.monitor.ScreenReceiver;
import app.network.monitor.TimeChangeReceiver;
import app.socket.Callback2;
import app.socket.CallbackRunnable;
import app.socket.KeyedCallback;
import app.socket.SocketDispatcher;
import app.socket.SocketEvent;
import app.transport.Connector;
import app.transport.SocketChannelInitializer;

/**
 * Socket传输层实现类 - 负责与远程服务器建立TCP连接并处理网络通信
 */
public final class SocketLayerImpl extends ListenerRegistry implements ItemListener, NetworkStateManager.StateObserver, Callback2 {
    /**
     * Its state field holds the AddressManager whose sorted list supplies connect targets, and
     * switchAddress takes each attempt's result.
     */
    public GatewayIpStore netStats;
    public Address currentAddress;
    public Connector connector;
    public NetworkStateManager networkMonitor;
    public Context context;
    public SocketDispatcher taskScheduler;
    public ConnectState state;
    public ReconnectTask reconnectTask;
    public String networkType;
    public long lastAttemptTime;
    /**
     * Minimum wait in seconds for reconnects after a failure; onChanged sets it to 3, 30 or 60.
     */
    public int retryDelay = 3;
    /**
     * Set by DisconnectTask and cleared by ConnectTask; while true, call and ReconnectTask return
     * without connecting.
     */
    public volatile boolean disconnecting = false;
    public volatile boolean connectInProgress = false;
    public volatile boolean reconnectPending = false;
    public volatile int retryCount = 0;


    private static final String TAG = "SocketLayerImpl";

    /**
     * This registry always reports exactly one item.
     */
    @Override
    public final int getSize() {
        return 1;
    }

    /**
     * Item events are forwarded with the codes that call itself uses: 0 before connecting, 1 on
     * success, 2 with a failure cause.
     */
    @Override
    public final void onChanged(int arg0, Object arg1) {
        this.dispatchCurrent(2, arg1);
    }

    @Override
    public final void onAdded(int arg0) {
        this.dispatchCurrent(0, null);
    }

    @Override
    public final void onRemoved(int arg0) {
        this.dispatchCurrent(1, null);
    }

    /**
     * Holder idiom: the single instance is built when the holder class is first used.
     */
    public static final class SingletonHolder {
        public static final SocketLayerImpl INSTANCE = new SocketLayerImpl();
    }

    /**
     * 处理建立Socket连接的核心方法
     *
     * @param args args[0]-触发连接的任务标识（SocketEvent）
     */
    @Override
    @Deprecated
    public final void call(Object... args) {
        try {
            // A disconnect, a live channel or a channel being closed each stop a new attempt, so
            // at most one connect runs at a time.
            if (disconnecting) {
                return;
            }

            if (connector.isConnected()){
                return;
            }
            if (connector.closing) {
                return;
            }

            // args[0] must be a SocketEvent, or the cast throws.
            SocketEvent taskId = (SocketEvent) args[0];
            if (taskId == SocketEvent.SendMsg) {
                // Counts connects triggered by sending; above 3, computeRetryDelay always returns
                // 180 seconds.
                state.reconnectByMsgSend++;
            }
            dispatchCurrent(0, null);

            AddressManager pool = (AddressManager) netStats.state;
            Address first;
            // The pool's list is read under the pool's own lock: the built (sorted, failover)
            // list, whose head switchAddress rotates. getFirst throws if the list is empty.
            synchronized (pool) {
                first = pool.sortedAddresses.getFirst();
            }
            // The chosen address is stored both in the pool and here, because the listener logs
            // and records currentAddress.
            pool.currentAddress = first;
            currentAddress = first;
            LogUtils.info(TAG, "taskId: " + taskId + " doConnect to server: { "
                    + currentAddress.toString() + " } ...  NetType:" + NetworkUtils.getNetworkType(context));
            ChannelFuture future = connector.connect(currentAddress);

            // With no future, no timeout check and no reconnect get scheduled; a later event must
            // start the next attempt.
            if (future == null) {
                LogUtils.warn(TAG, "doConnect to server: { "
                        + currentAddress.toString() + " } ... return null !!!");
                return;
            }

            connectInProgress = false;
            reconnectPending = false;
            // Read by the listener to time the connect, by ReconnectTask's 15-second timeout test,
            // and by computeRetryDelay(true).
            state.lastConnectTime = System.currentTimeMillis();

            // 添加异步连接结果监听器
            future.addListener(new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture channelFuture) {
                    if (channelFuture.isSuccess()) {
                        // 连接成功处理
                        LogUtils.info(TAG, "connected to server: { " + currentAddress.toString()
                                + " } ...ok  localIP: "
                                + SharedPreferencesUtils.getString(context, "localIP", "")
                                + " " + SharedPreferencesUtils.getString(context, "localPos", ""));
                        // A success resets the failure count that drives the quadratic backoff;
                        // currentAddress must be a SmartAddress here or the cast throws.
                        state.continueFailedCounts = 0;
                        state.curConnectedAddress = (SmartAddress) currentAddress;
                        // The elapsed connect time in milliseconds and true are passed so the
                        // store can record this address as working.
                        netStats.switchAddress((System.currentTimeMillis() - state.lastConnectTime), true);

                        // Drops reconnects still queued under the reconnect task's key now that
                        // the channel is up.
                        taskScheduler.cancel(reconnectTask.getKey());
                        dispatchCurrent(1, null);
                    } else {
                        // 连接失败处理
                        LogUtils.warn(TAG, "connected to server { " + currentAddress.toString() + " }...fail. NetType:"
                                + NetworkUtils.getNetworkType(context)
                                + " localIP: " + SharedPreferencesUtils.getString(context, "localIP", "")
                                + " " + SharedPreferencesUtils.getString(context, "localPos", ""));
                        // A failure is reported with zero time and false, which lets the store
                        // move to another address before the next try.
                        netStats.switchAddress(0L, false);
                        try {
                            // 传递详细错误信息
                            dispatchCurrent(2, channelFuture.get());
                        } catch (Exception e) {
                            // 捕获并记录获取异常
                            dispatchCurrent(2, e);
                            LogUtils.error(TAG, e.getMessage(), e);
                        }

                        // Failures are only counted while the device reports a network, so
                        // attempts made offline do not lengthen the backoff.
                        if (NetworkUtils.isConnected(context)) {
                            state.continueFailedCounts++;
                        }
                        // Cancelling first leaves a single pending reconnect; the new one is hard,
                        // so ReconnectTask closes the old channel before retrying.
                        taskScheduler.cancel(reconnectTask.getKey());
                        MessageMapper.scheduleReconnect(taskScheduler, computeRetryDelay(false), true, SocketEvent.Socket, "连接失败，重连");
                    }
                    try {
                        // The state is saved after either outcome; a serialization error is only
                        // printed.
                        SharedPreferencesUtils.putString(state.context, "SOCKET_CONN_STATE", JSON.toJSONString(state));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // If the connect is still not up when this runs, ReconnectTask treats it as hard once
            // 15 seconds have passed since lastConnectTime.
            MessageMapper.scheduleReconnect(taskScheduler, 15, false, SocketEvent.SocketTimeout, "连接超时检测");
        } catch (InterruptedException e) {
            e.printStackTrace();
            dispatchCurrent(2, e.toString());
            LogUtils.error(TAG, e.getMessage(), e);
        }
    }

    @Override
    public final void onChanged(NetworkStateManager.ChangeType changeType, Object param) {
        // Case 0 carries a ConnectionState, case 1 a boolean; other change types are ignored.
        switch (changeType.ordinal()) {
            case 0:
                if (param == ConnectionState.DISCONNECTED) {
                    // With no network, failure reconnects wait at least 60 seconds.
                    retryDelay = 60;
                    LogUtils.warn(TAG, " ... network disConnect !!!");

                } else if (param == ConnectionState.CONNECTED) {
                    networkType = NetworkUtils.getNetworkType(context);

                    retryDelay = 3;
                    LogUtils.warn(TAG, " ... network Connected !!! network type: " + networkType);

                    // The check runs after 1 second and queues a reconnect 1 second later, so a
                    // new network leads to a connect about 2 seconds on, unless one is active or
                    // closing.
                    Runnable reconnectCheck = new Runnable() {
                        @Override
                        public void run() {
                            if (connector.isConnected() || connector.closing) {
                                LogUtils.verbose(" 正在连接 or 已连接，不需要重连。");
                            } else {
                                MessageMapper.scheduleReconnect(taskScheduler, 1, false, SocketEvent.Socket, "网络刚连上，重连");
                            }
                        }
                    };
                    taskScheduler.scheduler.schedule(SafeRunnable.wrap(reconnectCheck), 1L, TimeUnit.SECONDS);
                }
                break;
            case 1:
                // true restores the 3-second minimum, false raises it to 30.
                if ((boolean) param) {
                    retryDelay = 3;
                } else {
                    retryDelay = 30;
                }
                break;
        }
    }

    /**
     * 计算建立Socket连接的重试延迟策略
     *
     * @param param true=连接任务触发，false=连接失败后重连
     * @return 延迟时间（秒），最大180秒
     */
    public final int computeRetryDelay(boolean param) {
        // Each rule below can only raise d, except the 180-second caps.
        int d = 0;
        // While the server-exception stop is on, the rest of its wait is kept: a 30-second wait
        // that began 10 seconds ago gives 20.
        if (state.serverExceptionStopFlag) {
            long nowTime = System.currentTimeMillis();
            long diff = (nowTime - state.serverExceptionStartTime) / 1000L;
            if (diff < state.serverExceptionWaitDelay) {
                d = (int) (state.serverExceptionWaitDelay - diff);
            }
        }


        // The network-driven minimum applies only to reconnects after a failure, not to
        // ConnectTask.
        if (!param) {
            // 根据网络变化设置的最小重试间隔。
            d = Math.max(d, retryDelay);
        }

        // From the fourth straight failure the wait grows as the square of the count: 4 gives 16,
        // 10 gives 100, and 14 gives 196, capped to 180.
        if (state.continueFailedCounts > 3) {
            d = Math.max(d, (int) Math.pow(state.continueFailedCounts, 2));
            if (d > 180) {
                d = 180;
            }
        }

        // This overrides every earlier rule, including a lower cap.
        if (state.reconnectByMsgSend > 3) {
            d = 180;
        }

        // For ConnectTask, attempts are spaced at least 6 seconds apart: a connect 2 seconds ago
        // with d at 0 gives 6.
        if (param) {
            long nowTime = System.currentTimeMillis();
            int elapsed = (int) ((nowTime - state.lastConnectTime) / 1000);
            if ((elapsed < 6) && (d < 6))
                d = 6;
        }

        LogUtils.debug(" 等待 " + d + "s 后才开始连接服务器 : " + state);
        return d;
    }

    public final void init(Context context, ChannelHandlerManager channelManager, ConnectState state) {
        this.context = context.getApplicationContext();
        this.taskScheduler = SocketDispatcher.Holder.instance;

        this.state = state;
        netStats = GatewayIpStore.getInstance(context);
        Connector connector = Connector.Holder.instance;
        this.connector = connector;
        // The bootstrap uses the connector's event loop group, a 10-second connect timeout, TCP
        // keepalive and the given handler manager for each new channel.
        NioEventLoopGroup group = connector.executorService;
        try {
            (connector.bootstrap = new Bootstrap()).group(group)
                    .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 10000)
                    .option(ChannelOption.SO_KEEPALIVE, Boolean.TRUE)
                    .channel(NioSocketChannel.class)
                    .handler(new SocketChannelInitializer(channelManager));
        } catch (Exception e) {
            e.printStackTrace();
            // If the bootstrap setup throws, the event loop group is shut down.
            group.shutdownGracefully();
        }

        NetworkStateManager networkStateManager = NetworkStateManager.InstanceHolder.INSTANCE;
        networkMonitor = networkStateManager;
        networkStateManager.context = context.getApplicationContext();
        // All three receivers are registered on the application context and, except the time
        // receiver, report to the network monitor.
        IntentFilter networkFilter = new IntentFilter();
        networkFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        networkFilter.addAction("android.net.wifi.STATE_CHANGE");
        networkFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        NetworkChangeReceiver networkReceiver = new NetworkChangeReceiver();
        networkReceiver.listener = networkStateManager;
        networkStateManager.context.registerReceiver(networkReceiver, networkFilter);
        ScreenReceiver screenReceiver = new ScreenReceiver();
        screenReceiver.listener = networkStateManager;
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction("android.intent.action.SCREEN_ON");
        screenFilter.addAction("android.intent.action.SCREEN_OFF");
        networkStateManager.context.registerReceiver(screenReceiver, screenFilter);
        TimeChangeReceiver timeReceiver = new TimeChangeReceiver();
        IntentFilter timeFilter = new IntentFilter();
        timeFilter.addAction("android.intent.action.TIME_SET");
        timeFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
        timeFilter.addAction("android.intent.action.DATE_CHANGED");
        networkStateManager.context.registerReceiver(timeReceiver, timeFilter);
        NetworkStateManager monitor = this.networkMonitor;
        // The listener list is created on first use; adding this instance routes changes to
        // onChanged.
        if (monitor.listeners == null) {
            monitor.listeners = new ArrayList<>();
        }
        monitor.listeners.add(this);

        // The reconnect task is kept in a field because call and DisconnectTask cancel by its key.
        reconnectTask = new ReconnectTask();
        taskScheduler.registerRunnable(1, new ConnectTask());
        taskScheduler.keyedCallbacks.put(11, reconnectTask);
        taskScheduler.registerRunnable(3, new DisconnectTask());
    }

    public final void closeConnection() {
        // Listeners receive code 2 before the channel is dropped.
        dispatchCurrent(2, "error reconnect !!!!!");
        Connector connector = this.connector;
        // Both flags are reset so call's closing check no longer blocks a new connect.
        connector.closing = false;
        connector.active = false;
        ChannelOutboundInvoker channel = connector.channel;
        if (channel != null) {
            try {
                channel.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The reference is cleared even if close threw, so the next attempt starts from no
        // channel.
        connector.channel = null;
    }

    public final class ConnectTask implements Runnable {
        @Override
        public final void run() {
            // Clearing the flag here is what re-enables call and ReconnectTask after a disconnect.
            disconnecting = false;
            Connector connector = SocketLayerImpl.this.connector;
            CallbackRunnable runnable = new CallbackRunnable(SocketLayerImpl.this);
            runnable.args = new Object[]{SocketEvent.Socket};
            // call runs on the Netty event loop after the spacing from computeRetryDelay(true).
            long delay = computeRetryDelay(true);
            connector.executorService.schedule(runnable, delay, TimeUnit.SECONDS);
        }

    }

    public final class DisconnectTask implements Runnable {
        @Override
        public final void run() {
            LogUtils.debug(" DisconnectServerRunnable ..... 断开连接");
            // Setting the flag before closing makes any call or reconnect already queued return
            // without connecting.
            disconnecting = true;
            connectInProgress = true;

            // 先关闭旧连接
            closeConnection();

            // 取消重连任务
            taskScheduler.cancel(reconnectTask.getKey());
        }

    }

    /**
     * Registered under key 11; its string key is what the dispatcher uses to cancel pending
     * reconnects.
     */
    public final class ReconnectTask implements KeyedCallback {
        @Override
        public final String getKey() {
            return "ReconnectServerRunnable";
        }

        @Override
        public final void call(Object... args) {
            SocketEvent taskId = SocketEvent.Socket;

            String taskInfo = "";
            boolean hard = false;

            // Non-empty args must hold three values in order: the hard flag, a SocketEvent and a
            // description; fewer throws.
            if (args != null && args.length > 0){
                hard = (boolean) args[0];
                taskId = (SocketEvent) args[1];
                taskInfo = (String) args[2];
            }

            if (disconnecting) {
                LogUtils.debug(" ReconnectServerRunnable ..... taskId: " + taskId.code
                        + " taskInfo: " + taskInfo
                        + " 不进行重连操作，因为当前正处于业务层需要断开连接状态");
                return;
            }

            // 检查是否连接超时，如果超时了，需要硬复位。
            if (taskId == SocketEvent.SocketTimeout) {
                // A timeout check turns into a hard reset only when the channel is still down at
                // least 15 seconds after the last connect started.
                if (!connector.isConnected() && (System.currentTimeMillis() - state.lastConnectTime >= 15 * 1000L)) {
                    hard = true;
                }
            }

            // Clearing the stop flag drops the server-exception wait from later computeRetryDelay
            // results.
            state.serverExceptionStopFlag = false;
            // For these event positions the current address is reported as failed, so the next
            // attempt can use another one.
            switch (taskId.ordinal()) {
                case 2:
                case 3:
                case 4:
                case 8:
                    netStats.switchAddress(0L, false);
                    break;
            }

            LogUtils.debug(" ReconnectServerRunnable ..... taskId: " + taskId.code + " taskInfo: "
                    + taskInfo + " hard: " + hard + " 执行");

            if (hard) {
                closeConnection();
            }

            Connector connector = SocketLayerImpl.this.connector;
            CallbackRunnable runnable = new CallbackRunnable(SocketLayerImpl.this);
            runnable.args = new Object[]{taskId};
            // Unlike ConnectTask, call is submitted with no delay; the backoff was already applied
            // when this reconnect was scheduled.
            connector.executorService.submit(runnable);
        }
    }
}
