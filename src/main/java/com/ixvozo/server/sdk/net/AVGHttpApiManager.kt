/*
 * Sends form-style requests to the AVG gateway for group chat creation and text-to-speech, and
 * decodes the replies into typed AVGResponse objects. Each public method builds a string map of
 * its arguments, with lists serialised as JSON text, and hands it to post. post adds the user's
 * identity from DataManager's game config, picks the test or live host through GameServerEnv, and
 * sends the map through the one AVGHttpClient. It then parses the body twice: first into the
 * envelope, then the envelope's data string into the requested class. HTTP errors, missing bodies
 * and parse errors all come back as null instead of an exception.
 */
package com.ixvozo.server.sdk.net

import android.util.Log
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.ixvozo.server.sdk.DataManager
import com.ixvozo.server.sdk.net.model.AVGResponse
import com.ixvozo.server.sdk.net.model.GroupInfo
import com.ixvozo.server.sdk.net.model.RoleRequestModel
import com.ixvozo.server.sdk.net.model.VoiceDataModel
import com.ixvozo.server.system.GameServerEnv

/**
 * A singleton, so every caller shares the client below; each call reads the reply on the calling
 * thread before returning.
 */
object AVGHttpApiManager {

    private val httpRequestClient = AVGHttpClient()

    /**
     * 创建群聊对话框
     */
    fun createGroupChatDialog(
        memberUidList: List<Long>,
        roleRequestList: List<RoleRequestModel>,
        groupTitle: String,
        roomId: String,
        nodeId: String,
        extraInfo: String
    ): AVGResponse<GroupInfo>? {
        // The two lists are turned into JSON text because post only accepts String values; the
        // other fields pass through unchanged.
        val params = mapOf(
            "memberUidList" to JSON.toJSONString(memberUidList),
            "roleRequestList" to JSON.toJSONString(roleRequestList),
            "groupTitle" to groupTitle,
            "roomId" to roomId,
            "nodeId" to nodeId,
            "extraInfo" to extraInfo
        )
        return post("/GroupChatChatMessage/createGroupChatDialog", params, GroupInfo::class.java)
    }

    /**
     * 文本转语音
     */
    fun textToVoice(
        text: String,
        voiceType: String,
        voiceEncoding: String = "mp3"
    ): AVGResponse<VoiceDataModel>? {
        // Same endpoint as the longer overload below, which adds speed, volume, pitch and emotion
        // fields.
        val params = mapOf(
            "text" to text,
            "voiceType" to voiceType,
            "voiceEncoding" to voiceEncoding
        )
        return post("/AudioAI/textToSpeech", params, VoiceDataModel::class.java)
    }

    /**
     * 文本转语音（带语速、音量、音调与情绪）
     */
    fun textToVoice(
        text: String,
        voiceType: String,
        voiceEncoding: String,
        speedRatio: Float,
        volumeRatio: Float,
        pitchRatio: Float,
        emotionName: String,
        emotion: String
    ): AVGResponse<VoiceDataModel>? {
        // The ratios are sent as their Float.toString text, so 1.0f goes out as "1.0".
        val params = mapOf(
            "text" to text,
            "voiceType" to voiceType,
            "voiceEncoding" to voiceEncoding,
            "speedRatio" to speedRatio.toString(),
            "volumeRatio" to volumeRatio.toString(),
            "pitchRatio" to pitchRatio.toString(),
            "emotionName" to emotionName,
            "emotion" to emotion
        )
        return post("/AudioAI/textToSpeech", params, VoiceDataModel::class.java)
    }

    private fun getBaseUrl(): String {
        // GameServerEnv.getHost receives the environment's default host and returns the base; the
        // path given to post is appended directly, so every path starts with a slash.
        return GameServerEnv.getHost(if (GameServerEnv.isDevEnvironment()) {
            //测试环境
            "https://testavgimgw.gameserver.example"
        } else {
            //正式环境
            "https://avgimgw.gameserver.example"
        })
    }

    private fun <T> post(url: String, params: Map<String, String>, cla: Class<T>): AVGResponse<T>? {
        // Copying into a LinkedHashMap lets identity fields be added without touching the caller's
        // map, and keeps the caller's keys first.
        val paramsMap: MutableMap<String, String> = LinkedHashMap()
        paramsMap.putAll(params)

        //加上全局用户信息（uid、deviceId、sessionId）
        val data = DataManager.getGameConfig()
        // Identity is attached only when userId is set; a missing deviceId or sessionId is then
        // sent as "0", and with no userId none of the three keys is sent.
        if (data.userId != null) {
            paramsMap["userId"] = data.userId!!
            paramsMap["deviceId"] = if (data.deviceId == null) "0" else data.deviceId!!
            paramsMap["sessionId"] = if (data.sessionId == null) "0" else data.sessionId!!
        }
        val fullUrl = ("${getBaseUrl()}$url")
        val response = httpRequestClient.postRequest(fullUrl, paramsMap)
        // A failed HTTP status closes the response and returns null without reading the body.
        if (!response.isSuccessful) {
            response.body?.close()
            return null
        }
        var responseObject: AVGResponse<T>?
        try {
            val body = response.body
            if (body == null) {
                Log.e("TAG", "body is null")
                return null
            }
            val jsonString = body.string()
            // The envelope's data arrives as a JSON string that is parsed a second time into cla
            // and stored back; data that is not a String fails the cast and ends in the catch as
            // null.
            responseObject = JSON.parseObject(jsonString, object : TypeReference<AVGResponse<T>>() {})
            val resData = responseObject.data as String
            responseObject.data = JSON.parseObject(resData, cla)
        } catch (e: Exception) {
            Log.e("TAG", "Exception $e")
            return null
        } finally {
            // Runs on every exit from the try, including the null-body return and the exception
            // path.
            response.close()
        }
        return responseObject
    }

}
