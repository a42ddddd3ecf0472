/*
 * Contract for reacting, in the game activity's process, to Unity engine events and to
 * main-process messages.
 */
package com.velmerio.avg

import android.content.Context

interface GameMessageHandle {

    /**
     * 收到来自引擎（Unity）的消息
     * @param context Context?
     * @param event String
     */
    fun handleGameMessage(context: Context?, event: String)

    /**
     * 收到主进程消息
     * @param event String
     */
    fun receiveMainProcessMessage(event: String)

}
