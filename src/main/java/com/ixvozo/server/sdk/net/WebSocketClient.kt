/*
 * Keeps one OkHttp WebSocket open to a fixed URL, passes each text frame to onReceiveMessage, and
 * reconnects with growing delays after failures or network changes. connect and disconnect guard
 * the single webSocket field under the instance lock. The listener and the network callback both
 * call startReconnect, which schedules attempts on a single-thread executor. A reconnect series
 * ends when onOpen sets isConnected, when 180 seconds have passed since it began, or when
 * reconnectGeneration changes because disconnect or a network return started over. The network
 * callback is registered in init, so release must be called to unregister it and stop the
 * executor.
 */
package com.ixvozo.server.sdk.net

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.util.Log
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.math.pow

/**
 * context is used only to obtain the ConnectivityManager.
 */
class WebSocketClient(
    private val context: Context, // 传入 Context 用于监听网络状态
    private val url: String,
    private val onReceiveMessage: (String) -> Unit,
) {
    /**
     * A read timeout of 0 disables it, so a quiet socket is never closed for lack of incoming
     * frames.
     */
    private val client = OkHttpClient.Builder()
        .readTimeout(0, java.util.concurrent.TimeUnit.MILLISECONDS)
        .build()
    private var webSocket: WebSocket? = null
    /**
     * A var because ensureReconnectExecutor replaces it after a shutdown.
     */
    private var reconnectExecutor = Executors.newSingleThreadScheduledExecutor()
    /**
     * Sets the next delay: 1 gives 2 s. onOpen resets it to 1, and a network return resets it to
     * 0.
     */
    private var reconnectAttempt = 1 // 重连尝试次数
    private var reconnectStartTime: Long = 0L // 重连开始时间
    @Volatile private var isReconnecting = false // 防止递归调用
    @Volatile private var isConnected = false // 标记WebSocket是否已连接
    /**
     * Each scheduled attempt captures this value and does nothing if it has changed by run time,
     * which cancels a series without cancelling its queued tasks.
     */
    @Volatile private var reconnectGeneration = 0 // 当前重连流程编号
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // 计算重连间隔（指数退避，最大30秒）
    private fun calculateReconnectDelay(attempt: Int): Long {
        // 2^attempt seconds: attempt 0 gives 1000 ms, 1 gives 2000 ms and 4 gives 16000 ms, while
        // 5 gives 32000 ms, which is capped to 30000.
        val delay = 2.0.pow(attempt).toLong() * 1000 // 2^attempt 秒，转换为毫秒
        return minOf(delay, 30000) // 最大30秒
    }


    /**
     * Lets reconnects resume after release has shut the executor down, since schedule on a
     * shut-down executor throws RejectedExecutionException.
     */
    private fun ensureReconnectExecutor() {
        synchronized(this) {
            if (reconnectExecutor.isShutdown) {
                Log.d("TAG", "Reconnect executor was shut down, recreating...")
                reconnectExecutor = Executors.newSingleThreadScheduledExecutor()
            }
        }
    }

    fun connect() {
        synchronized(this) {
            // Opening is asynchronous: the field is set at once, and the outcome arrives later in
            // onOpen or onFailure.
            if (webSocket == null) {
                val request = Request.Builder()
                    .url(url)
                    .build()
                webSocket = client.newWebSocket(request, listener)
            } else {
                Log.d("TAG", "WebSocket already connected, skipping...")
            }
        }
    }
    // 断开 WebSocket 连接
    fun disconnect() {
        synchronized(this) {
            isReconnecting = false
            // Bumping the generation makes any already scheduled attempt return without
            // reconnecting; clearing reconnectStartTime gives the next series a fresh 180 s
            // window.
            reconnectGeneration++
            webSocket?.close(1000, "Goodbye")
            webSocket = null
            reconnectStartTime = 0L
        }
    }
    fun release() {
        disconnect()
        // shutdownNow drops pending attempts; a later startReconnect would create a new executor.
        reconnectExecutor.shutdownNow()
        // 注销网络监听
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    fun sendMessage(message: String) {
        // Sends whenever a socket object exists, even if it is still opening.
        webSocket?.send(message) ?: run {
            Log.e("TAG", "WebSocket is not connected")
        }
    }

    fun sendBinaryMessage(bytes: ByteString) {
        webSocket?.send(bytes) ?: run {
            Log.e("TAG", "WebSocket is not connected")
        }
    }

    private val listener = object : WebSocketListener() {

        override fun onOpen(webSocket: WebSocket, response: Response) {
            Log.d("TAG", "WebSocket connected: ${response.message}")
            isConnected = true
            // Success ends the series; these resets give the next failure a new window and a 2 s
            // first delay.
            isReconnecting = false
            reconnectStartTime = 0L // 重置重连开始时间
            reconnectAttempt = 1 // 重置重连尝试次数
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            Log.d("TAG", "Received text message: $text")
            onReceiveMessage(text)
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            // Binary frames are only logged as hex and never reach onReceiveMessage.
            Log.d("TAG", "Received binary message: ${bytes.hex()}")
            // 可选：处理二进制消息
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            Log.e("TAG", "WebSocket error: ${t.message}")
            isConnected = false
            // While a series is running its next scheduled task opens another socket, so a failure
            // here does not start a second series.
            if (!isReconnecting) { // 防止递归调用
                startReconnect()
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            Log.d("TAG", "WebSocket closing: $reason")
            isConnected = false
            // Closing with 1000 answers the peer's close. The field is cleared only if it still
            // points at this socket, so a newer socket from a reconnect is kept.
            webSocket.close(1000, null) // 正常关闭连接
            synchronized(this@WebSocketClient) {
                if (this@WebSocketClient.webSocket === webSocket) this@WebSocketClient.webSocket = null
            }
            // A normal close (1000) does not reconnect; any other code does, unless a series is
            // already running.
            if (!isReconnecting && code != 1000) { // 防止递归调用
                startReconnect()
            }
        }

    }

    // 监听网络变化（当网络从断开到连接时触发重连）
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            Log.d("TAG", "Network available, checking WebSocket...")
            if (!isConnected) {
                if (isReconnecting) { // 网络恢复时重启所有流程
                    // When the network returns mid-series, the old socket is closed and the series
                    // is restarted.
                    synchronized(this@WebSocketClient) {
                        reconnectGeneration++
                        webSocket?.close(1000, "Goodbye")
                        webSocket = null
                        isReconnecting = false
                        // Attempt 0 makes the restarted series wait 1 s before its first try.
                        reconnectAttempt = 0
                    }
                }
                if (webSocket == null) {
                    // 只有当WebSocket未连接时才重连
                    startReconnect()
                }
            }
        }

        override fun onLost(network: Network) {
            Log.d("TAG", "Network lost, disconnecting WebSocket...")
            // Losing the network ends any series through the generation bump; reconnecting waits
            // for onAvailable.
            disconnect()
        }
    }

    // 启动重连逻辑
    private fun startReconnect() {
        synchronized(this) {
            // The window starts at the first call of a series and carries across its later calls
            // until disconnect or onOpen clears it.
            if (reconnectStartTime == 0L) {
                reconnectStartTime = System.currentTimeMillis()
            }
            val elapsedTime = System.currentTimeMillis() - reconnectStartTime
            // 180_000 ms bounds the series: delays of 2, 4, 8, 16, 30, 30 ... seconds keep being
            // scheduled until a call finds 180 s elapsed.
            if (elapsedTime < 180_000 && !isConnected) {
                isReconnecting = true
                val delay = calculateReconnectDelay(reconnectAttempt)
                Log.d("TAG", "Reconnecting in $delay ms (attempt ${reconnectAttempt})")
                ensureReconnectExecutor()
                val generation = reconnectGeneration
                reconnectExecutor.schedule(object : Runnable {
                    override fun run() {
                        synchronized(this@WebSocketClient) {
                            if (isConnected || generation != reconnectGeneration) return // 已连接，停止重连
                            // A socket left from the previous attempt is torn down first.
                            // disconnect clears reconnectStartTime, so the value is saved and
                            // restored to keep the same window. The generation it bumps is
                            // recaptured by the startReconnect call below.
                            if (webSocket != null) {
                                val startTime = reconnectStartTime
                                disconnect()
                                reconnectStartTime = startTime
                            }
                            connect()
                            // The next attempt is scheduled without waiting for this connect's
                            // outcome; if onOpen arrives first, that task sees isConnected and
                            // returns.
                            reconnectAttempt++
                            startReconnect() // 递归继续重连
                        }
                    }
                }, delay, TimeUnit.MILLISECONDS)
            } else {
                Log.e("TAG", "Reconnect timeout: 5 minutes exceeded")
                // Giving up clears isReconnecting so that onFailure or onClosing may call
                // startReconnect again.
                isReconnecting = false
            }
        }
    }

    // 初始化网络监听
    init {
        // When a network is present, Android reports onAvailable soon after registration; finding
        // no socket, the callback schedules a reconnect even if connect is never called.
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

}
