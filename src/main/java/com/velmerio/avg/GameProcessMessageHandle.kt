/*
 * Callback that GameManager invokes on the main thread for subprocess messages.
 */
package com.velmerio.avg

interface GameProcessMessageHandle {

    /**
     * 收到子进程发送的消息
     * @param event String
     */
    fun onReceiveSubprocessMessage(event: String)

}
