/*
 * Calls the SDK play gateway to create rooms, issue tokens, and read or update global data,
 * sending JSON bodies. Each method builds a map and passes it to the private post, along with a
 * fastjson TypeReference for the reply. post adds token fields from DataManager's game config,
 * serialises the map, sends it through a HttpRequestClient and parses the reply. It also keeps
 * dataVersionMap, the last dataVersion the server returned for each path, and sends that value
 * back on the next call to the same path. Room creation and token calls opt out of updating it,
 * and every failure comes back as null.
 */
package com.ixvozo.server.sdk.net

import android.util.Log
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.ixvozo.server.sdk.DataManager
import com.ixvozo.server.sdk.model.RoomResponse
import com.ixvozo.server.sdk.net.model.NetworkResponse
import com.ixvozo.server.system.GameServerEnv

/**
 * Implements ApiInterface's three global-data calls; the caller supplies the TypeReference so the
 * generic T is known to the parser.
 */
class HttpApiManager : ApiInterface{
    private val httpRequestClient = HttpRequestClient()
    /**
     * Keyed by request path, not full URL, held only for this instance's lifetime, and not
     * synchronised.
     */
    private var dataVersionMap = mutableMapOf<String, String>()

    /**
     * room is a nested map, so it becomes a JSON object inside the body; type 5 and osCode 1 are
     * fixed values sent as numbers.
     */
    fun createRoom(gameId: String, gameTitle: String, userId: Long, deviceId: Long, sessionId: Long, roomName: String): NetworkResponse<RoomResponse>? {
        val room = mapOf(
            "userId" to userId,
            "gameId" to gameId,
            "gameTitle" to gameTitle,
            "roomName" to roomName,
            "type" to 5
        )

        val params = mapOf(
            "userId" to userId,
            "deviceId" to deviceId,
            "sessionId" to sessionId,
            "room" to room,
            "osCode" to 1
        )
        // false keeps this reply from overwriting the stored dataVersion for the path.
        return post("/room/createRoom", params, object : TypeReference<NetworkResponse<RoomResponse>>() {}, false)
    }

    fun generateToken(gameId: String, userId: String, roomId: String): NetworkResponse<String>? {
        // gameId travels under the key actId.
        val params = mapOf(
            "userId" to userId,
            "roomId" to roomId,
            "actId" to gameId,
            "osCode" to 1
        )
        return post("/app/h5/sdk/brand/getTokenidc", params, object : TypeReference<NetworkResponse<String>>() {}, false)
    }

    /**
     * These three global-data calls use the default, so each successful reply records its
     * dataVersion for its own path.
     */
    override fun <T> getGlobalDataApi(bizFields: String, bizContent: String,
                                      t: TypeReference<NetworkResponse<T>>): NetworkResponse<T>? {
        return post(
            "/app/h5/sdk/brand/initGlobalParamDataidc",
            mapOf("bizFields" to bizFields, "bizContent" to bizContent),
            t
        )
    }

    override fun <T> updateGlobalDataApi(bizFields: String, bizContent: String,
                                         t: TypeReference<NetworkResponse<T>>): NetworkResponse<T>? {
        return post(
            "/app/h5/sdk/brand/updateGlobalParamWithoutDataVersionidc",
            mapOf("bizFields" to bizFields, "bizContent" to bizContent),
            t
        )
    }

    override fun <T> updateGlobalValueApi(bizFields: String, bizContent: String,
                                          t: TypeReference<NetworkResponse<T>>): NetworkResponse<T>? {
        // Differs from updateGlobalDataApi only in the path; both send the same two fields.
        return post(
            "/app/h5/sdk/brand/updateGlobalParamWithDataVersionidc",
            mapOf("bizFields" to bizFields, "bizContent" to bizContent),
            t
        )
    }

    private fun getBaseUrl(): String {
        return GameServerEnv.getHost(if (GameServerEnv.isDevEnvironment()) {
            //测试环境
            "https://testsdkplay.gameserver.example"
        } else {
            //正式环境
            "https://sdkplay.gameserver.example"
        })
    }

    private fun <T> post(url: String, params: Map<String, Any>, typeRef: TypeReference<NetworkResponse<T>>,
                         isProcessingDataVersion: Boolean = true): NetworkResponse<T>? {

        val paramsMap: MutableMap<String, Any> = LinkedHashMap()
        paramsMap.putAll(params)

        //加上全局token
        val data = DataManager.getGameConfig()
        // Token fields are added only for a non-empty token; without one the body holds just the
        // caller's fields. sKey and token carry the same value, seq joins the path with the
        // current millis (e.g. "/room/createRoom" plus 12345 gives "/room/createRoom12345"), and a
        // path with no stored version sends "0".
        if (data.token != null && data.token!!.isNotEmpty()) {
            paramsMap["uri"] = url
            paramsMap["sKey"] = data.token!!
            paramsMap["token"] = data.token!!
            paramsMap["seq"] = url + System.currentTimeMillis()
            //加上本地dataVersion
            paramsMap["dataVersion"] = dataVersionMap[url] ?: "0"
        }

        // The whole map, the nested room map included, becomes one JSON body in which numbers stay
        // numbers.
        val bodyJson = JSON.toJSONString(paramsMap)

        val fullUrl = ("${getBaseUrl()}$url")
        val response = httpRequestClient.postRequest(fullUrl, bodyJson)
        // On an error status the body is closed and null is returned without reading it.
        if (!response.isSuccessful) {
            response.body?.close()
            return null
        }
        var responseObject: NetworkResponse<T>?
        try {
            val body = response.body
            if (body == null) {
                Log.e("TAG", "body is null")
                return null
            }
            val jsonString = body.string()
            responseObject = JSON.parseObject(jsonString, typeRef)
            //更新数据版本号
            val resDataJson = JSON.toJSONString(responseObject.response)
            if (resDataJson.isNotEmpty() && isProcessingDataVersion) {
                val jsonObject = JSON.parseObject(resDataJson)
                val dataVersion = jsonObject.getString("dataVersion")
                dataVersionMap[url] = dataVersion
            }
        } catch (e: Exception) {
            Log.e("TAG", "error: $e")
            return null
        } finally {
            // Runs on every exit from the try, including the null-body return and the exception
            // path.
            response.close()
        }
        return responseObject
    }

}
