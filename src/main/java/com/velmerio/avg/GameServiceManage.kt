/*
 * Game-process hub that routes messages between Unity, the main process and the registered
 * GameMessageHandle. Main-process messages arrive through the IGameCallback stub, and Unity
 * messages through receiveUnityMessage. Purchase requests go straight to the activity, and
 * everything else goes to the handler on the main thread. Outgoing messages go to Unity's
 * "NativeCall" object or through remoteService, which skips them while it is null.
 */
package com.velmerio.avg

import android.os.Handler
import android.os.Looper
import com.velmerio.avg.service.IGameCallback
import com.velmerio.avg.service.IGameService
import com.unity3d.player.UnityPlayer
import java.lang.ref.WeakReference
import org.json.JSONObject

object GameServiceManage {
    private const val TAG = "GameServiceManage"

    var remoteService: IGameService? = null
    var gameMessageHandle: GameMessageHandle? = null
    /**
     * The reference is weak, so this singleton does not keep a destroyed activity alive. Once
     * get() returns null, the calls below are skipped.
     */
    var contextRef: WeakReference<MutualGameActivity>? = null

    val callback = object : IGameCallback.Stub() {
        override fun onMessageReceived(messages: String?) {
            Handler(Looper.getMainLooper()).post {
                // A null payload becomes "". This post and the one in receiveMainProcessMessage
                // mean the handler runs two main-loop turns later.
                receiveMainProcessMessage(messages?:"")
            }
        }
    }
    /**
     * 收到来自主进程的消息
     * @param message String
     */
    fun receiveMainProcessMessage(message: String){
        Handler(Looper.getMainLooper()).post {
            gameMessageHandle?.receiveMainProcessMessage(message)
        }
    }

    /**
     * 收到来自引擎（Unity）的消息
     * @param message String
     */
    fun receiveUnityMessage(message: String){
        AVGGameLogger.d(TAG, "receiveUnityMessage:$message")
        // JSONObject and getString throw JSONException on malformed text or a missing "name".
        val data = JSONObject(message)
        val name = data.getString("name")
        // Purchase requests run synchronously on the caller's thread with only the nested "data"
        // object. Other names reach the handler with the whole raw message.
        if(name == "GamePurchaseReq"){
            val jsonObject = data.getJSONObject("data")
            contextRef?.get()?.gamePurchaseReq(jsonObject)
        }else{
            Handler(Looper.getMainLooper()).post {
                gameMessageHandle?.handleGameMessage(contextRef?.get(),message)
            }
        }
    }

    /**
     * 向引擎（Unity）发送消息
     * @param message String
     */
    fun sendMessageToGame(message: String){
        AVGGameLogger.d(TAG, "sendUnityMessage:$message")
        UnityPlayer.UnitySendMessage("NativeCall", "AndroidToUnity", message)
    }

    /**
     * 向主进程发送消息
     * @param message String
     */
    fun sendMessageToMainProcess(message:String){
        remoteService?.sendMessageToMainProcess(message)
    }
}
