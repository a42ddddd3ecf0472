/*
 * Sets up the application object and, in the main process only, wires the chat client. It stores
 * itself as a static instance before the base context is attached, and onCreate then checks a
 * session preference and runs the setup. The setup gives the shared IMApi instance its session,
 * database, storage and sync cache. It builds the socket, secure and packet layers on the
 * NettyEndpoint, links them into a listener chain, registers command handlers, and schedules a
 * one-off cleanup and a repeating monitor. Last, it hands the sync cache to the endpoint and
 * subscribes a chat state observer to protocol events.
 */
package com.belratro.xcommunity

import app.address.GatewayIpStore
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.os.Process
import app.base3.AppContext
import app.chat.db.ChatDbImpl
import com.ixvozo.server.system.GameServerEnv
import com.blankj.utilcode.util.Utils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.belratro.xcommunity.net.NetManager
import com.yy.imm.handler.ChannelHandlerManager
import com.yy.imm.handler.MsgHandler
import com.yy.imm.handler.SysMsgHandler
import com.yy.imm.monitor.MsgMonitor.ClearAbnormalMonitorInfoTask
import app.service.ServiceHolder
import app.chat.sync.DialogSyncProcessorFactory
import event.ProtoEvent
import feed.FeedViewModel
import app.chat2.ForegroundDetector
import app.chat4.ForegroundCallback
import app.chat4.IMApi
import app.chat4.ChatStateObserver
import imcore.ClientConfig
import app.endpoint.NettyEndpoint
import app.oss.ObjectStorage
import app.ui.layout.SessionPrefs
import app.securechannel.ConnectState
import app.securechannel.ConnectionListener
import app.securechannel.SecureLayer
import app.securechannel.SocketLayerImpl
import app.session.AppSession
import app.socket.SocketDispatcher
import app.task.SafeRunnable
import java.util.concurrent.TimeUnit

class CommunityApplication : AppContext() {

    /**
     * Holds the reference set in attachBaseContext; reading it before that point throws, because
     * the field is lateinit.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var context: CommunityApplication

        /** The application object (callers name it so; the same as context). */
        @JvmStatic
        fun getInstance(): CommunityApplication = context
    }

    override fun onCreate() {
        super.onCreate()
        // Setup runs only when this preference returns true; otherwise the process starts with
        // none of the chat wiring.
        if (SessionPrefs.getChannelType()) {
            initMainProcess()
        }
    }

    fun initMainProcess() {

        var isMainProcess = false
        val activityManager =
            getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        // The current process counts as main only when one entry has both this pid and a process
        // name equal to the package name. A process with any other name fails the second test and
        // returns below.
        val appInfoList = activityManager.runningAppProcesses
        val packName = packageName
        val pid = Process.myPid()
        for (appProcessInfo in appInfoList) {
            if (appProcessInfo.pid == pid && packName == appProcessInfo.processName) {
                isMainProcess = true
                break
            }
        }

        // Everything below only runs in the main process
        if (!isMainProcess) {
            return
        }

        Utils.init(this)

        NetManager.init(this)

        val imApi = IMApi.IMApiHolder.instance
        ClientConfig.Holder.INSTANCE.devMode = true
        GameServerEnv.setDevEnvironment(true, this)
        imApi.session = AppSession()
        imApi.db = ChatDbImpl()
        imApi.fileAccess = ObjectStorage.INSTANCE
        imApi.cache = DialogSyncProcessorFactory()
        val ipList = ArrayList<String>()
        if (ipList.isNotEmpty()) {
            GatewayIpStore.getInstance(AppContext.appContext).updateIpList(3, ipList)
        }

        ForegroundDetector.listeners.add(
            ForegroundCallback()
        )
        ServiceHolder.DialogServiceHolder.instance.service = FeedViewModel(10)

        val client = NettyEndpoint.getInstance()
        val imContext = AppContext.appContext
        // Any exception in this block is printed and swallowed, so the endpointInfo assignment and
        // the event observer after it still run even if the layers were only partly set up.
        try {
            client.connection = SocketDispatcher.Holder.instance
            client.failureCounter = ConnectState(AppContext.appContext)
            // restore() runs before this same ConnectState object is handed to the socket, secure
            // and packet layers, which all share it.
            client.failureCounter.restore()
            val manager = ChannelHandlerManager.newInstance()
            // init below receives this manager, so MsgHandler and then SysMsgHandler are in place,
            // in that order, before the socket layer starts.
            manager.addLast(MsgHandler()).addLast(SysMsgHandler())
            client.settings = SocketLayerImpl.SingletonHolder.INSTANCE
            client.settings.init(imContext, manager, client.failureCounter)
            client.dispatcher = SecureLayer(client.failureCounter)
            client.sendQueue = ConnectionListener(client.failureCounter)
            // Chain the layers: socket -> secure -> packet -> client
            client.settings.addListener(client.dispatcher)
            client.dispatcher.addListener(client.sendQueue)
            client.sendQueue.addListener(client)
            val scheduler = client.scheduler
            // The cleanup task is wrapped in SafeRunnable and runs once, ten seconds after setup.
            val clearTask = SafeRunnable.wrap(ClearAbnormalMonitorInfoTask(imContext))
            val unit = TimeUnit.SECONDS
            scheduler.schedule(clearTask, 10L, unit)
            // Command 6 takes a callback (the login state) while 10, 8 and 9 take runnables.
            client.connection.register(6, client.LoginListener())
            client.connection.registerRunnable(10, client.TimeSyncTask())
            client.connection.registerRunnable(8, client.ConnectedCheckTask())
            client.connection.registerRunnable(9, client.ScheduleTimeSyncTask())
            // The monitor is started only while networkProbe is unset, so it is scheduled at most
            // once per endpoint. It first runs after a 60-second delay and then every 60 seconds,
            // for example at 60 s, 120 s and 180 s.
            if (client.networkProbe == null) {
                val periodicTask = client.MonitorTask()
                client.networkProbe = periodicTask
                client.scheduler.scheduleAtFixedRate(periodicTask, 60L, 60L, unit)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The sync cache set on IMApi above is also given to the endpoint; this runs outside the
        // try.
        NettyEndpoint.getInstance().endpointInfo = imApi.cache
        // observeForever binds to no lifecycle, so this observer stays subscribed until it is
        // removed.
        LiveEventBus.get(ProtoEvent::class.java)
            .observeForever(ChatStateObserver(imApi))
    }

    /**
     * The static context is set before super, so getInstance() works during base-context
     * attachment and in onCreate.
     */
    override fun attachBaseContext(base: Context) {
        context = this
        super.attachBaseContext(base)
    }
}
