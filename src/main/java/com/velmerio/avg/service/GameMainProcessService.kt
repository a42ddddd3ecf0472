/*
 * Bridges the main process and a game subprocess over Binder. The subprocess binds here, registers
 * IGameCallback listeners through the stub and sends strings that are passed on to GameManager.
 * Main-process code reaches the running service through instance and calls sendMessageToClients to
 * broadcast back. instance is non-null only between onCreate and onDestroy.
 */
package com.velmerio.avg.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.RemoteCallbackList
import android.os.RemoteException
import com.velmerio.avg.GameManager

/**
 * desc   : 运行在主进程中，提供给子进程与主进程通讯的大使，就是用来跟子进程通信的
 */
class GameMainProcessService : Service() {


    companion object {
        var instance: GameMainProcessService? = null
            private set

    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    override fun onDestroy() {
        instance = null
        super.onDestroy()
    }


    /**
     * RemoteCallbackList drops a callback on its own when the client process dies, so dead clients
     * need no manual unregistering.
     */
    private val callbacks = RemoteCallbackList<IGameCallback>()

    override fun onBind(intent: Intent): IBinder {
        return binder
    }


    private val binder = object : IGameService.Stub() {
        override fun registerCallback(callback: IGameCallback?) {
            if (callback != null) {
                callbacks.register(callback)
            }

        }


        override fun sendMessageToMainProcess(message: String) {
            GameManager.onReceiveSubprocessMessage(message)
        }

        override fun unregisterCallback(callback: IGameCallback?) {
            if (callback != null) {
                callbacks.unregister(callback)
            }
        }

    }

    /**使用RemoteCallbackList向所有已注册的客户端发送回调。*/
    fun sendMessageToClients(message: String) {
        val size = callbacks.beginBroadcast()
        for (i in 0 until size) {
            // A RemoteException from one client is only logged, so the remaining clients still
            // receive the message.
            try {
                callbacks.getBroadcastItem(i).onMessageReceived(message)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
        //回调完毕后，一定要调用finishBroadcast()方法
        callbacks.finishBroadcast()
    }
}
