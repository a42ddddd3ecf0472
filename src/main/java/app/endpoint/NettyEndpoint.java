/*
 * Singleton that drives the client side of the socket connection: it pushes RPC requests into the
 * secure channel's send queue, throttles repeated requests, and reacts to connection events
 * through its ItemListener callbacks. onAdded, onRemoved and onChanged record the last state as an
 * IntPairEvent, publish types 1 and 2 on LiveEventBus, mark the endpoint connected on a type 3
 * success, and on failures escalate from a gateway config query to an escape-door address fetch. A
 * single-thread scheduler runs the server time request and the heartbeat 500 ms after connecting,
 * and the offset from ServerTimeCallback feeds getCurrentTimeMillis. MonitorTask checks the
 * socket, sends idle pings, flushes buffered logs to CrashLogger and refreshes gateway settings
 * every ten minutes.
 */
package app.endpoint;

import io.reactivex.Observable;

import app.address.AddressFetcher;
import app.address.AddressManager;
import app.address.GatewayIpStore;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.base3.AppContext;

import com.alibaba.fastjson.JSON;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.Message;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.comm.utils.AppUtils;
import com.yy.comm.utils.CallbackObserver;
import com.yy.comm.utils.MsgDispatcher;
import com.yy.comm.utils.LimitedQueue;
import com.yy.comm.utils.LogUtils;
import com.yy.comm.utils.SharedPreferencesUtils;
import com.yy.imm.handler.MsgHandler;

import app.securechannel.ConnectManager;
import app.securechannel.ConnectState;
import app.securechannel.ConnectionListener;
import app.securechannel.PendingRequest;
import app.securechannel.SecureLayer;
import app.securechannel.SocketLayerImpl;

import event.IntEvent;
import event.IntPairEvent;

import gateway.ConfigGatewayApi;
import gateway.ConfigGatewayModel;
import gateway.ConfigGatewayResp;
import gateway.GatewayRetryPredicate;

import app.http.encrypt.EncryptConverterFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Flowable;

import app.listeners.ItemListener;
import callback.ErrorCallback;
import app.listeners.MessageCallback;

import log.CrashLogger;
import log.LogEntry;
import log.LogManager;


import mapper.ResponseMapper;

import app.message.MessageMapper;
import app.message.MessageSeq;
import app.message.SendParams;

import app.network.NetworkUtils;

import network.HttpClientHolder;

import org.telegram.net.BaseRpc;
import org.telegram.net.NetworkCmdId;
import org.telegram.net.PrivateChatRpc;

import app.message.process.CallbackTask;
import app.message.process.MsgProcessor;
import app.message.process.NewMsgHandler;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retry.RetryPredicate;

import app.rpc.codec.RpcParserRegistry;

import app.socket.Callback2;
import app.socket.SocketDispatcher;
import app.socket.SocketEvent;

import app.http.ResponseTransformer;
import com.google.gson.Gson;
import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Endpoint 网关
 */
public final class NettyEndpoint implements ItemListener {

    /**
     * 单例
     */
    public static volatile NettyEndpoint instance;

    //region ~~~~~~~ 调度执行器

    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    //endregion

    //region ~~~~~~~ 连接器

    public SocketLayerImpl settings;
    public SecureLayer dispatcher;
    /**
     * sendRequest pushes every accepted request into this listener's sendQueue, so it must be set
     * before the first send.
     */
    public ConnectionListener sendQueue;

    /**
     * 连接中间件
     */
    public SocketDispatcher connection;

    /**
     * 连接失败计数器
     */
    public ConnectState failureCounter;

    /**
     * 标识是否正常连接
     */
    public volatile boolean connected;

    //endregion

    public NewMsgHandler endpointInfo;


    /**
     * 标识是否已登录
     */
    public boolean isLogin;

    /**
     * 最后一次状态
     */
    public IntPairEvent lastState;

    /**
     * 监控任务
     */
    public MonitorTask networkProbe;

    /**
     * Set when a time sync is asked for while disconnected; onRemoved(3) schedules the deferred
     * ServerTimeTask and clears it.
     */
    public final AtomicBoolean timeSyncPending = new AtomicBoolean(false);

    /**
     * Keeps the timestamps of the last six failures; when full, onChanged compares its head
     * against a two-minute window.
     */
    public final LimitedQueue<Long> failureTimes = new LimitedQueue<>(6);

    /**
     * True while an escape-door fetch runs; cleared by EscapeDoorCallback on items or completion
     * and by the error callback.
     */
    public volatile boolean escapeRequesting = false;

    /**
     * 是否正在查询网关配置信息
     */
    public volatile boolean configRequesting = false;

    /**
     * Double-checked locking on the class; instance is volatile, so a thread that sees it non-null
     * also sees a fully built object.
     */
    public static NettyEndpoint getInstance() {
        if (instance == null) {
            synchronized (NettyEndpoint.class) {
                if (instance == null) {
                    instance = new NettyEndpoint();
                }
            }
        }
        return instance;
    }

    /**
     * Sends an empty SystemCurrentTimeMillisReq; the reply is handled by ServerTimeCallback, which
     * writes the clock offset into the given endpoint's settings.
     */
    public static void requestServerTime(NettyEndpoint endpoint) {
        BaseRpc.SystemCurrentTimeMillisReq req = BaseRpc.SystemCurrentTimeMillisReq
                .newBuilder().build();
        MessageSeq.PendingMessage message = new MessageSeq.PendingMessage(req);
        // The request goes through the singleton, while the offset is stored on the endpoint
        // passed in.
        NettyEndpoint.getInstance().sendRequest(message, new ServerTimeCallback(endpoint));
    }

    /**
     * Asks for server time only while connected; a run while disconnected is dropped, not
     * deferred.
     */
    public final class TimeSyncTask implements Runnable {
        @Override
        public final void run() {
            if (NettyEndpoint.this.connected) {
                requestServerTime(NettyEndpoint.this);
            }
        }
    }

    public final class ConnectedCheckTask implements Runnable {

        @Override
        public final void run() {
            boolean isConnected = NettyEndpoint.this.connected;
            if (isConnected) {
                NettyEndpoint.this.getClass();
            }
        }
    }


    /**
     * Unlike TimeSyncTask, a run while disconnected is remembered in timeSyncPending and replayed
     * by onRemoved(3) once the connection succeeds.
     */
    public final class ScheduleTimeSyncTask implements Runnable {

        @Override
        public final void run() {
            if (NettyEndpoint.this.connected) {
                ServerTimeTask task = new ServerTimeTask(NettyEndpoint.this);
                NettyEndpoint.this.scheduler.schedule(task, 500L, TimeUnit.MILLISECONDS);
            } else {
                // compareAndSet leaves the flag true if it already was, so repeated runs while
                // disconnected still give one deferred request.
                NettyEndpoint.this.timeSyncPending.compareAndSet(false, true);
            }
        }
    }

    /**
     * Login state comes from the first argument when one is given; with no arguments it falls back
     * to whether TimeSync holds a positive offset.
     */
    public final class LoginListener implements Callback2 {
        @Override
        public final void call(Object... args) {
            NettyEndpoint endpoint = NettyEndpoint.this;
            if (args != null && args.length != 0) {
                // The first argument must be a Boolean; any other type throws ClassCastException
                // here.
                endpoint.isLogin = (Boolean) args[0];
            } else {
                endpoint.isLogin = TimeSync.SingletonHolder.instance.hasOffset();
            }
            LogUtils.log(" LoginListenerRunnable  isLogin: " + endpoint.isLogin);
        }
    }

    /**
     * Periodic health check that reconnects a dropped socket, pings an idle connection, notifies
     * MsgProcessor, flushes buffered logs and refreshes gateway settings; each step runs in order
     * inside one try block.
     */
    public final class MonitorTask implements Runnable {
        @Override
        public final void run() {
            try {
                SocketLayerImpl socketLayer = NettyEndpoint.this.settings;
                // The socket reports disconnected, so a reconnect is scheduled with the delay
                // computed by the socket layer (non-forced, false).
                if (socketLayer != null && !socketLayer.connector.isConnected()) {
                    NettyEndpoint endpoint = NettyEndpoint.this;
                    MessageMapper.scheduleReconnect(endpoint.connection, endpoint.settings.computeRetryDelay(false), false, SocketEvent.Socket, "MonitorTask");
                }
                SocketLayerImpl socketLayerNow = NettyEndpoint.this.settings;
                // The socket is up but no type 3 success has marked the endpoint connected yet, so
                // the case is handed to the connection dispatcher with a 2-second interval.
                if (socketLayerNow != null && socketLayerNow.connector.isConnected() && !NettyEndpoint.this.connected) {
                    NettyEndpoint.this.connection.dispatch(3, 2, TimeUnit.SECONDS, "MonitorTask");
                }
                // 空闲超过一分钟时手动发送 ping
                if (NettyEndpoint.this.connected) {
                    ConnectManager manager = ConnectManager.Holder.INSTANCE;
                    // Skipped while manager.pending is set; otherwise a ping goes out when more
                    // than 60000 ms have passed since MsgHandler.msgBusyTime, e.g. last activity
                    // at t=0 and now t=61000.
                    if (!manager.pending && System.currentTimeMillis() - MsgHandler.msgBusyTime > 60000L) {
                        try {
                            LogUtils.log("-------------------> 手动发送ping包");
                            manager.sendPing();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Same new-message nudge as HeartbeatTask, repeated each monitor run while
                // connected and time-synced.
                if (NettyEndpoint.this.connected && TimeSync.SingletonHolder.instance.hasOffset()) {
                    MsgProcessor.InstanceHolder.instance.onNewMessageNotify(null);
                }
                // ~~~~~~~ 上报日志 ~~~~~~~

                ArrayList list = new ArrayList<>(LogManager.InstanceHolder.INSTANCE.tags);
                // The tags are copied into a new list first because the loop removes each tag from
                // logManager.tags; walking the live collection while removing from it would throw.
                if (list.size() > 0) {
                    for (String tag : (ArrayList<String>) list) {
                        if (TextUtils.isEmpty(tag)) {
                            continue;
                        }
                        LogManager logManager = LogManager.InstanceHolder.INSTANCE;
                        LinkedHashMap map = logManager.tagBuilders;
                        String text;
                        // The text is read before the builder is removed and handed to
                        // recycleBuilder, so it is captured before the builder goes back for
                        // reuse.
                        if (map.containsKey(tag)) {
                            text = ((StringBuilder) map.get(tag)).toString();
                        } else {
                            text = "";
                        }
                        if (map.containsKey(tag)) {
                            logManager.recycleBuilder((StringBuilder) map.remove(tag));
                        }
                        // The tag is dropped even when its text is empty, so empty tags do not
                        // pile up across runs.
                        logManager.tags.remove(tag);
                        if (TextUtils.isEmpty(text)) {
                            continue;
                        }
                        LogUtils.debug(tag, "=======上报======\n" + text);
                        CrashLogger.getInstance().appendCrash(tag, text);
                    }
                }
                LogManager logManager = LogManager.InstanceHolder.INSTANCE;
                ArrayList finishedEntries = new ArrayList<>();
                // Finished entries are gathered into a separate list first, so the entries map is
                // not walked while finishEntry runs on them.
                for (LogEntry entry : (Collection<LogEntry>) logManager.entries.values()) {
                    if (entry == null || !entry.isFinished()) {
                        continue;
                    }
                    finishedEntries.add(entry);
                }
                for (LogEntry entry : (ArrayList<LogEntry>) finishedEntries) {
                    if (TextUtils.isEmpty(entry.getTag())) {
                        continue;
                    }
                    String text = LogManager.InstanceHolder.INSTANCE.finishEntry(entry);
                    // The entry's description, when non-null, replaces the tag as the label for
                    // both the debug log and the crash log.
                    String logTag = entry.getDescription() == null ? entry.getTag() : entry.getDescription();
                    if (TextUtils.isEmpty(text)) {
                        continue;
                    }
                    LogUtils.debug(logTag, "=======上报======\n" + text);
                    CrashLogger.getInstance().appendCrash(logTag, text);
                }
                // Called on every monitor run, whether or not anything was appended above.
                CrashLogger.getInstance().scheduleUpload(1);

                String temp = LogManager.InstanceHolder.INSTANCE.drain();
                // The drained buffer is printed to logcat only in debug builds; otherwise it is
                // discarded.
                if (!TextUtils.isEmpty(temp) && LogUtils.debug) {
                    final String msg = LogUtils.format(temp);
                    final String tag = LogUtils.tag;
                    if (LogUtils.debug) {
                        Log.d(tag, msg);
                    }
                }

                if (NettyEndpoint.this.connected) {
                    ConnectManager manager = ConnectManager.Holder.INSTANCE;
                    // Gateway settings are refreshed while connected once more than 600000 ms (ten
                    // minutes) have passed since the last fetch; a failure is logged and does not
                    // stop the monitor run.
                    if (System.currentTimeMillis() - manager.lastGetGatewayTime > 600000L) {
                        try {
                            manager.updateDcSettings();
                        } catch (Exception e) {
                            LogUtils.error("NettyEndpoint", "[monitor]  updateDCSettings msg err", e);
                        }
                    }
                }
            }
            catch (Exception e) {
                // Any other exception ends this run early, so later steps such as log upload are
                // skipped until the next run.
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches gateway config over HTTP and stores the returned address lists in GatewayIpStore;
     * configRequesting stops a second query from starting while one is marked in flight.
     */
    public final void queryGatewayConfig() {
        if (configRequesting) {
            return;
        }
        ConfigGatewayModel.ConfigGatewayReq req = new ConfigGatewayModel.ConfigGatewayReq();
        Context context = AppContext.context;
        String url = SharedPreferencesUtils.getString(context, "config.url", "");
        // The plain config URL is preferred; the https key is read only when the first is empty.
        if (TextUtils.isEmpty(url)) {
            url = SharedPreferencesUtils.getString(context, "config.url.https", "");
        }
        LogUtils.debug("ConfigGatewayModel", " 查询网关状态， ur: " + url);
        Observable eVar;
        // With neither URL stored, the method returns before setting configRequesting, so no flag
        // is left stuck.
        if (TextUtils.isEmpty(url)) {
            eVar = null;
        } else {
            Retrofit.Builder builder = new Retrofit.Builder().baseUrl(url);
            Gson serializer = new Gson();
            // The converter encrypts with key index 0, passed as the string "0".
            String keyIndex = String.valueOf(0);
            // The query retries up to 3 times as GatewayRetryPredicate allows, then results are
            // moved to the main thread, unwrapped by ResponseTransformer and mapped by
            // ResponseMapper.
            Observable request = builder.addConverterFactory(new EncryptConverterFactory(serializer, keyIndex))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(HttpClientHolder.getInstance().client).build()
                    .create(ConfigGatewayApi.class).query(JSON.toJSONString(req)).retry(3L, new GatewayRetryPredicate())
                    .observeOn(AndroidSchedulers.mainThread());
            eVar = request.compose(new ResponseTransformer()).map(new ResponseMapper());
        }
        if (eVar == null) {
            return;
        }
        // Set only once a request exists; both the success and error consumers below clear it
        // again.
        configRequesting = true;
        eVar.subscribe(new CallbackObserver(new Consumer() {
            @Override
            public final void accept(Object o) {
                ConfigGatewayResp resp = (ConfigGatewayResp) o;
                configRequesting = false;
                LogUtils.debug("NettyEndpoint", "网关服务器Resp: " + JSON.toJSONString(resp));
                // The lists go where GetGatewayIpListResp's go (SysMsgHandler).
                GatewayIpStore store = GatewayIpStore.getInstance(AppContext.context);
                // Each list replaces the stored one only when present and non-empty, so a missing
                // or empty field keeps the previous addresses.
                if (resp.ipList != null && resp.ipList.size() > 0) {
                    store.updateIpList(0, ConnectManager.toAddressList(new LazyStringArrayList(resp.ipList)));
                }
                if (resp.antiDosAttackIpList != null && resp.antiDosAttackIpList.size() > 0) {
                    store.updateHighDefenseIpList(ConnectManager.toAddressList(new LazyStringArrayList(resp.antiDosAttackIpList)));
                }
                if (resp.escapeUrl != null && resp.escapeUrl.size() > 0) {
                    // Escape URLs are stored as plain strings, not converted with toAddressList
                    // like the other lists.
                    store.updateEscapeIpList(new LazyStringArrayList(resp.escapeUrl));
                }
                if (resp.foreignIpList != null && resp.foreignIpList.size() > 0) {
                    store.updateOverseasIpList(ConnectManager.toAddressList(new LazyStringArrayList(resp.foreignIpList)));
                }
            }
        }, new Consumer() {
            @Override
            public final void accept(Object o) {
                // A failed query clears the flag, so the next failure burst in onChanged can query
                // again.
                configRequesting = false;
            }
        }));
    }

    /**
     * 服务器当前时间
     */
    public final long getCurrentTimeMillis() {
        // Local time plus the server-minus-local offset that ServerTimeCallback stores in
        // lastAttemptTime; e.g. offset 500 and local 1,000,000 give 1,000,500.
        return System.currentTimeMillis() + this.settings.lastAttemptTime;
    }

    //region ~~~~~~~ NettyEndpoint.ItemListener

    @Override
    public final void onAdded(int type) {
        // Records the state as (type, 0); only types 1 and 2 are published to LiveEventBus.
        LogUtils.log(" --> began -------> " + type);
        NettyEndpoint.this.lastState = new IntPairEvent(type, 0);
        if (type == 1 || type == 2) {
            LiveEventBus.get(IntPairEvent.class).post(NettyEndpoint.this.lastState);
        }
    }

    @Override
    public final void onRemoved(int type) {
        // Records the state as (type, 1); types 1 and 2 are published, and type 3 marks the
        // endpoint connected.
        LogUtils.log(" --> onSuccess -------> " + type);
        NettyEndpoint.this.lastState = new IntPairEvent(type, 1);
        if (type == 1 || type == 2) {
            LiveEventBus.get(IntPairEvent.class).post(NettyEndpoint.this.lastState);
        } else if (type == 3) {
            NettyEndpoint.this.connected = true;
        }
        if (type == 3) {
            // A time sync asked for while disconnected is replayed 500 ms after connecting, then
            // the pending flag is cleared.
            if (NettyEndpoint.this.timeSyncPending.get()) {
                scheduler.schedule(new ServerTimeTask(NettyEndpoint.this), 500L, TimeUnit.MILLISECONDS);
                NettyEndpoint.this.timeSyncPending.compareAndSet(true, false);
            }
            // Every type 3 success schedules one HeartbeatTask 500 ms later on the shared
            // scheduler.
            scheduler.schedule(new HeartbeatTask(), 500L, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public final void onChanged(int type, Object data) {
        // Any failure records its time, marks the endpoint disconnected and stores the state as
        // (type, 2); recovery steps run only for types 1 and 2.
        LogUtils.log(" --> onFail -------> " + type);
        NettyEndpoint.this.failureTimes.offer(System.currentTimeMillis());
        NettyEndpoint.this.connected = false;
        NettyEndpoint.this.lastState = new IntPairEvent(type, 2);
        if (type == 1 || type == 2) {
            LiveEventBus.get(IntPairEvent.class).post(NettyEndpoint.this.lastState);

            int failedCounts = NettyEndpoint.this.failureCounter.continueFailedCounts;
            // Escalation by consecutive failure count: 8 or more tries the escape-door addresses,
            // 5 to 7 queries gateway config, and fewer falls back to the failure-rate check below;
            // each step needs the network to be up.
            if (failedCounts > 7) {
                LogUtils.log(" 连续连接失败次数: " + NettyEndpoint.this.failureCounter.continueFailedCounts + " 逃生门地址...");
                if (NetworkUtils.isConnected(AppContext.context)) {
                    ArrayList escapeUrls = ((AddressManager) GatewayIpStore.getInstance(AppContext.context).state).escapeUrls;
                    // The escape fetch starts only when escape URLs are stored and no fetch is
                    // already marked running.
                    if (escapeUrls != null && escapeUrls.size() > 0 && !NettyEndpoint.this.escapeRequesting) {
                        NettyEndpoint.this.escapeRequesting = true;
                        AddressFetcher fetcher = new AddressFetcher(escapeUrls);
                        Flowable source = Flowable.create(fetcher, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io());
                        // Retries scale with the URL count, e.g. 3 escape URLs allow up to 6
                        // retries under RetryPredicate.
                        long times = escapeUrls.size() * 2;
                        RetryPredicate predicate = new RetryPredicate();
                        if (times < 0L) {
                            throw new IllegalArgumentException("times >= 0 required but it was " + times);
                        }
                        // The same EscapeDoorCallback class handles each fetched list and
                        // completion; both clear escapeRequesting.
                        source.retry(times, predicate).subscribe(
                                new MsgDispatcher<>(new EscapeDoorCallback(NettyEndpoint.this),
                                        new ErrorCallback() {
                                            @Override
                                            public void accept(Throwable throwable) {
                                                // A failed fetch also clears the flag, so the fallback can run again.
                                                NettyEndpoint.this.escapeRequesting = false;
                                            }
                                        },
                                        new EscapeDoorCallback(NettyEndpoint.this)));
                    } else {
                        LogUtils.debug("NettyEndpoint", "逃生门地址: " + escapeUrls + " isEscapeDoorRequesting: " + NettyEndpoint.this.escapeRequesting);
                    }
                }
            } else if (failedCounts >= 5) {
                // At 5 to 7 consecutive failures the gateway config is queried, and
                // configRequesting stops repeat queries while one runs.
                LogUtils.log(" 连续连接失败次数: " + NettyEndpoint.this.failureCounter.continueFailedCounts + " 查询网关是否正常...");
                if (NetworkUtils.isConnected(AppContext.context)) {
                    NettyEndpoint.this.queryGatewayConfig();
                }
            } else if (NettyEndpoint.this.failureTimes.size() == NettyEndpoint.this.failureTimes.maxSize) {
                // With six failures recorded, the head timestamp is checked: head at t=0 and now
                // t=90000 gives 90000 < 120000, so a gateway query is made.
                long endTime = NettyEndpoint.this.failureTimes.element().longValue();
                if (System.currentTimeMillis() - endTime < 120 * 1000L) {
                    LogUtils.log(" 2分钟内连接失败次数: " + NettyEndpoint.this.failureTimes.size() + " 查询网关是否正常...");
                    // The queue is cleared so the next gateway query needs six fresh failures.
                    NettyEndpoint.this.failureTimes.clear();
                    if (NetworkUtils.isConnected(AppContext.context)) {
                        NettyEndpoint.this.queryGatewayConfig();
                    }
                }
            }
        }
    }

    //endregion

    public final <T extends Message> boolean sendRequest(MessageSeq.PendingMessage pending, MessageCallback<T> onResult) {
        // Rejects unsupported messages, drops requests sent too often, and otherwise wraps the
        // message in a PendingRequest and pushes it to the send queue; the return value tells
        // whether it was queued.
        int cmdId = pending.type;
        Message message = pending.message;
        String sendTag = pending.tag;
        // A type of -1 means no command id is known; the request is logged and refused, and its
        // callback is never called.
        if (cmdId == -1) {
            String s = LogUtils.debug(sendTag, "不支持的消息类型！！！！！！\n req: " + message.toString());
            LogManager.InstanceHolder.INSTANCE.appendLog("NettyEndpoint", s);
            return false;
        }
        SendParams params = SendParams.InstanceHolder.instance;
        long cmd = cmdId;
        // 同一 offset 的拉取新消息请求 4 秒内只发一次
        boolean tooFrequent;
        // GetNewMessage requests for the same offset within 4000 ms are dropped: offset 50 sent at
        // t=0 and again at t=3000 is dropped, while at t=4000 it is sent.
        if (cmd == NetworkCmdId.CmdId.GetNewMessageReqCmdId.getNumber()) {
            PrivateChatRpc.GetNewMessageReq req = (PrivateChatRpc.GetNewMessageReq) message;
            long currentTimeMillis = System.currentTimeMillis();
            SendParams.LastRequest last = params.lastNewMessageReq;
            // The first such request is always sent and seeds the last time and offset.
            if (last == null) {
                last = new SendParams.LastRequest();
                params.lastNewMessageReq = last;
                last.time = currentTimeMillis;
                last.offset = req.getOffset();
                tooFrequent = false;
            } else if (last.offset == req.getOffset() && currentTimeMillis - params.lastNewMessageReq.time < 4000L) {
                // A dropped duplicate also posts IntEvent(0, 11) on LiveEventBus; the last time is
                // not updated, so the window counts from the last request actually sent.
                LiveEventBus.get(IntEvent.class).post(new IntEvent(0, Integer.valueOf(11)));
                tooFrequent = true;
            } else {
                // A new offset or an expired window is sent and becomes the reference for the next
                // check.
                last = params.lastNewMessageReq;
                last.time = currentTimeMillis;
                last.offset = req.getOffset();
                tooFrequent = false;
            }
        } else {
            tooFrequent = false;
        }
        // 会话详情请求 1 秒内只发一次
        if (!tooFrequent) {
            // Dialog detail requests are throttled per command id against the newest timestamp in
            // a 10-entry queue: sent at t=0, dropped at t=1000 because of the inclusive <=, sent
            // again at t=1001.
            if (cmd == NetworkCmdId.CmdId.GetGroupChatDialogDetailNewReqCmdId.getNumber()
                    || cmd == NetworkCmdId.CmdId.GetPrivateChatDialogDetailReqCmdId.getNumber()) {
                long currentTimeMillis = System.currentTimeMillis();
                HashMap cmdTimes = params.cmdTimes;
                LimitedQueue queue = (LimitedQueue) cmdTimes.get(cmd);
                if (queue == null) {
                    // The first request for a command creates its queue and is always sent.
                    queue = new LimitedQueue<>(10);
                    cmdTimes.put(cmd, queue);
                    queue.add(currentTimeMillis);
                } else if (currentTimeMillis - (Long) queue.items.getLast() <= 1000L) {
                    // Dropped requests add no timestamp, so the window counts from the last
                    // request actually sent.
                    tooFrequent = true;
                } else {
                    queue.add(currentTimeMillis);
                }
            }
        }
        // A throttled request is not sent; its callback is run through MsgProcessor with a
        // CallbackTask carrying code 4, and false is returned.
        if (tooFrequent) {
            LogUtils.debug(sendTag, " 发送太频繁: cmdId: " + RpcParserRegistry.getInstance().describeCmd(cmdId) + " req: " + pending + "  " + AppUtils.dateTimeFormat.format(new Date()));
            MsgProcessor processor = MsgProcessor.InstanceHolder.instance;
            processor.executeProcess(new CallbackTask(4, onResult));
            return false;
        }
        // The request is marked for encryption and carries the command id as destId and the
        // caller's callback.
        PendingRequest request = new PendingRequest<>(pending);
        request.destId = cmdId;
        request.callback = onResult;
        request.reqEncrypted = true;
        // uin takes TimeSync's offsetMillis at send time, which is zero before that value is set.
        request.uin = TimeSync.SingletonHolder.instance.offsetMillis;
        ConnectionListener connectListener = this.sendQueue;

        String pushLog = LogUtils.info(request.getTag(), " begin to push send queue: " + request.getRetryInfo());

        LogManager.InstanceHolder.INSTANCE.tryAppendToEntry(request.getTag(), pushLog);
        // A false return means the send queue refused the request; it is only logged here, and the
        // caller sees false.
        boolean queued = connectListener.sendQueue.dispatch(false, request);
        if (!queued) {
            LogUtils.debug(sendTag, "[sendRequest] ready sending insert sendQueue failed !!! " + RpcParserRegistry.getInstance().describeCmd(cmdId) + " req=" + request);
        }
        return queued;
    }

    /**
     * Each subscription sends the message once through RpcSource on the io scheduler and delivers
     * responses on the main thread.
     */
    public final Observable sendAsync(GeneratedMessageV3 message) {
        return Observable.create(new RpcSource(this, message))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 发送无返回值消息
     */
    public final void send(GeneratedMessageV3 message) {
        // Fire-and-forget: no callback is passed, so any response has nobody to receive it here.
        this.sendRequest(new MessageSeq.PendingMessage(message), null);
    }

    public final void send(Message message, MessageCallback onResult) {
        this.sendRequest(new MessageSeq.PendingMessage(message), onResult);
    }


}
