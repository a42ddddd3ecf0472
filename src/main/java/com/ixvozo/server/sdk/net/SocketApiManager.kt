package com.ixvozo.server.sdk.net

import android.util.Log
import app.base3.AppContext
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.ixvozo.server.sdk.DataManager
import com.ixvozo.server.sdk.net.model.NetworkResponse
import com.ixvozo.server.system.GameServerEnv
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * The global-data APIs of HttpApiManager over the play server's WebSocket (DataManager.useSocket).
 * Each request is the same JSON body the HTTP twin posts; its "uri" names the API and its unique
 * "seq" comes back in the reply, which is how a reply finds its waiting caller. Calls block the
 * engine's background thread until the reply or the timeout (then null, as for a failed HTTP call).
 */
class SocketApiManager : ApiInterface {
    /** Last dataVersion per record (bizFields), sent back with the next call for that record. */
    private val dataVersionMap = ConcurrentHashMap<String, String>()

    /** Callers waiting for a reply, by seq. */
    private val pending = ConcurrentHashMap<String, ArrayBlockingQueue<String>>()

    private val socket by lazy {
        WebSocketClient(AppContext.appContext, getSocketUrl(), ::onReceiveMessage).apply { connect() }
    }

    override fun <T> getGlobalDataApi(bizFields: String, bizContent: String,
                                      t: TypeReference<NetworkResponse<T>>): NetworkResponse<T>? {
        return request(
            "/app/h5/sdk/brand/initGlobalParamDataidc",
            mapOf("bizFields" to bizFields, "bizContent" to bizContent),
            t
        )
    }

    override fun <T> updateGlobalDataApi(bizFields: String, bizContent: String,
                                         t: TypeReference<NetworkResponse<T>>): NetworkResponse<T>? {
        return request(
            "/app/h5/sdk/brand/updateGlobalParamWithoutDataVersionidc",
            mapOf("bizFields" to bizFields, "bizContent" to bizContent),
            t
        )
    }

    override fun <T> updateGlobalValueApi(bizFields: String, bizContent: String,
                                          t: TypeReference<NetworkResponse<T>>): NetworkResponse<T>? {
        return request(
            "/app/h5/sdk/brand/updateGlobalParamWithDataVersionidc",
            mapOf("bizFields" to bizFields, "bizContent" to bizContent),
            t
        )
    }

    /** Same hosts as HttpApiManager (and the same setting), over wss (ws for an http host). */
    private fun getSocketUrl(): String {
        return GameServerEnv.getHost(if (GameServerEnv.isDevEnvironment()) {
            "https://testsdkplay.gameserver.example"
        } else {
            "https://sdkplay.gameserver.example"
        }).replaceFirst("http", "ws") + "/ws"
    }

    private fun <T> request(uri: String, params: Map<String, Any>,
                            typeRef: TypeReference<NetworkResponse<T>>): NetworkResponse<T>? {
        val paramsMap: MutableMap<String, Any> = LinkedHashMap()
        paramsMap.putAll(params)
        val seq = uri + System.nanoTime()
        paramsMap["uri"] = uri
        paramsMap["seq"] = seq
        val data = DataManager.getGameConfig()
        if (!data.token.isNullOrEmpty()) {
            paramsMap["sKey"] = data.token
            paramsMap["token"] = data.token
        }
        paramsMap["dataVersion"] = dataVersionMap[params["bizFields"]?.toString() ?: uri] ?: "0"

        val reply = ArrayBlockingQueue<String>(1)
        pending[seq] = reply
        val text: String?
        try {
            socket.sendMessage(JSON.toJSONString(paramsMap))
            text = reply.poll(REPLY_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        } finally {
            pending.remove(seq)
        }
        if (text == null) {
            Log.e("TAG", "socket request timed out: $uri")
            return null
        }
        return try {
            val responseObject = JSON.parseObject(text, typeRef)
            val resDataJson = JSON.toJSONString(responseObject.response)
            if (resDataJson.isNotEmpty() && resDataJson != "null") {
                JSON.parseObject(resDataJson)?.getString("dataVersion")?.let {
                    dataVersionMap[params["bizFields"]?.toString() ?: uri] = it
                }
            }
            responseObject
        } catch (e: Exception) {
            Log.e("TAG", "error: $e")
            null
        }
    }

    /** Hands a reply to the caller waiting for its seq; anything else is only logged. */
    private fun onReceiveMessage(text: String) {
        val seq = try {
            JSON.parseObject(text)?.getString("seq")
        } catch (e: Exception) {
            null
        }
        val waiting = if (seq == null) null else pending[seq]
        if (waiting == null) {
            Log.d("TAG", "socket message without caller: $text")
            return
        }
        waiting.offer(text)
    }

    companion object {
        private const val REPLY_TIMEOUT_SECONDS = 10L
    }
}
