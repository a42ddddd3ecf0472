/*
 * Main-process entry point for the game: startGame stores the subprocess callback in a singleton
 * field, then launches MutualGameActivity with the game info, work detail, user, gold/stone ratio,
 * shown follow-up ids and handler class name as extras. Outgoing messages go through the
 * GameMainProcessService instance and are skipped when none exists. Incoming subprocess messages
 * are posted to the main looper before reaching the stored handler. They are dropped until
 * startGame has set a handler.
 */
package com.velmerio.avg

import com.google.gson.Gson
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.velmerio.avg.http.bean.HttpBaseDataBean
import com.velmerio.avg.service.GameMainProcessService
import com.belratro.xcommunity.net.bean.InteractiveFictionDetailBean
import com.belratro.xcommunity.net.bean.User

object GameManager {

    /**
     * Holds only the handler from the latest startGame call, because each call overwrites it.
     */
    private var gameProcessMessageHandle: GameProcessMessageHandle? = null

    /**
     * 收到子进程发送的消息
     * @param message String 消息
     */
    fun onReceiveSubprocessMessage(message: String){
        // Posting makes the handler run on the UI thread whichever thread delivered the message.
        Handler(Looper.getMainLooper()).post {
            gameProcessMessageHandle?.onReceiveSubprocessMessage(message)
        }
    }

    /**
     * 向子进程发送消息
     * @param message String 消息
     */
    fun sendMessageSubprocess(message: String) {
        GameMainProcessService.instance?.sendMessageToClients(message)
    }

    /**
     * 开始游戏
     * @param context Context 上下文
     * @param httpBaseDataBean HttpBaseDataBean 游戏信息
     * @param detailBean InteractiveFictionDetailBean 作品详情
     * @param user User 用户信息
     * @param goldPerStone Int 金币与星石的兑换比例
     * @param haveShowFollowUpDiaForIds String 已经显示过的续推id
     * @param gameProcessMessageHandle GameProcessMessageHandle 子进程消息回调
     * @param gameMessageHandleClass Class<out GameMessageHandle> 自定义消息回调
     */
    fun startGame(
        context: Context,
        httpBaseDataBean: HttpBaseDataBean,
        detailBean: InteractiveFictionDetailBean,
        user: User,
        goldPerStone: Int,
        haveShowFollowUpDiaForIds:String,
        gameProcessMessageHandle: GameProcessMessageHandle,
        gameMessageHandleClass: Class<out GameMessageHandle>
    ){
        // This is set before the activity starts, so replies sent during launch already find a
        // handler.
        this.gameProcessMessageHandle = gameProcessMessageHandle

        val intent = Intent(context, MutualGameActivity::class.java)
        // The three beans pass through Gson().toJson. The id string and ratio are put as they are.
        intent.putExtra("http.data.base.extra",Gson().toJson(httpBaseDataBean))
        intent.putExtra("interactivefiction.detail.extra",Gson().toJson(detailBean))
        intent.putExtra("app.gold_per_stone.extra",goldPerStone)
        intent.putExtra("app.user.extra",Gson().toJson(user))
        intent.putExtra("have.show.followup.dia.ids.extra",haveShowFollowUpDiaForIds)
        // Only the class name string travels in the intent, not the Class object.
        intent.putExtra("gameMessageHandleClass",gameMessageHandleClass.name)
        context.startActivity(intent)
    }

}
