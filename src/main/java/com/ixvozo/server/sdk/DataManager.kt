/*
 * Holds two process-wide in-memory maps: data service objects by key and arbitrary local values.
 * getData, updateData and updateValue each call the socket-backed ApiInterface. On errorCode 0
 * they parse the returned bizContent into the requested class and cache it under the same key
 * before returning. updateValue also retries up to maxTries times, rebuilding its payload from the
 * server's current content after a non-zero errorCode.
 */
package com.ixvozo.server.sdk

import android.util.Log

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.ixvozo.server.common.JsonUtil
import com.ixvozo.server.sdk.dataservice.BaseDataService
import com.ixvozo.server.sdk.model.GameConfig
import com.ixvozo.server.sdk.net.ApiInterface
import com.ixvozo.server.sdk.net.SocketApiManager
import com.ixvozo.server.sdk.net.model.KeyValueModel
import com.ixvozo.server.sdk.net.model.NetworkResponse

object DataManager {

    const val useSocket = true

    /**
     * Built once on first access to DataManager, always as a SocketApiManager whatever useSocket
     * holds.
     */
    val apiInstance: ApiInterface = initApiInstance()

    private fun initApiInstance(): ApiInterface {
        return SocketApiManager()
    }

    var mBaseData = mutableMapOf<String, BaseDataService>()

    /* 本地键值对 */
    var keyValues = mutableMapOf<String, Any>()


    /**
     * Clears only the service cache; local values such as GameConfig survive, unlike resetAllData.
     */
    fun resetData() {
        mBaseData.clear()
    }

    fun resetAllData() {
        mBaseData.clear()
        keyValues.clear()
    }

    fun getBaseData(key: String): BaseDataService? {
        return mBaseData[key]
    }

    fun setBaseData(key: String, data: BaseDataService) {
        mBaseData[key] = data
    }

    fun setKeyValue(key: String, value: Any) {
        keyValues[key] = value
    }

    fun getKeyValue(key: String): Any? {
        return keyValues[key]
    }

    fun getGameConfig(): GameConfig {
        // Anything else stored, or nothing, yields a fresh default GameConfig that is not cached.
        return getKeyValue("GameConfig") as? GameConfig ?: GameConfig()
    }

    fun <T : BaseDataService> getData(clazz: Class<T>, key: String, defaultContent: String): T? {
        val model = apiInstance.getGlobalDataApi(
            key, defaultContent,
            object : TypeReference<NetworkResponse<KeyValueModel?>>() {})
        // A null model, a parse failure or a non-zero errorCode all end in the null return, the
        // last two with a log entry.
        model?.run {
            when (errorCode) {
                0 -> {
                    try {
                        val contentValue =
                            JSON.parseObject((response!! as KeyValueModel).bizContent, clazz)
                        setBaseData(key, contentValue)
                        return contentValue
                    } catch (e: Exception) {
                        Log.e("getGlobalDataApi", "error:${e.toString()}")
                    }
                }

                else -> {
                    Log.e("getGlobalDataApi", "error:${toString()}")
                }
            }
        }
        return null
    }

    fun <T : BaseDataService> updateData(
        clazz: Class<T>,
        key: String,
        content: String
    ): KeyValueModel? {

        val model = apiInstance.updateGlobalDataApi(
            key, content,
            object : TypeReference<NetworkResponse<KeyValueModel?>>() {})
        // Returns the raw response model rather than the parsed object, which only goes into the
        // cache; non-zero codes return null without logging.
        model?.run {
            when (errorCode) {
                0 -> {
                    try {
                        val contentValue =
                            JSON.parseObject((response!! as KeyValueModel).bizContent, clazz)
                        setBaseData(key, contentValue)
                        return response as KeyValueModel
                    } catch (e: Exception) {
                        Log.e("updateGlobalValueApi", "error:${e.toString()}")
                        return null
                    }
                }

                else -> {}
            }
        }
        return null
    }

    fun <T : BaseDataService> updateValue(
        clazz: Class<T>,
        key: String,
        contentObject: T,
        contentKeyPath: String,
        maxTries: Int = 3
    ): T? {
        var content = JSON.toJSONString(contentObject)
        val jsonContent = JSON.parseObject(content)
        // The caller's value at contentKeyPath is captured once, before any send, and re-applied
        // to server content returned with a rejection; a missing path captures an empty string.
        val currentIndexJsonObjectData = JsonUtil.getValueByKeyPath(jsonContent, contentKeyPath)
        var currentIndexJsonObject = currentIndexJsonObjectData ?: ""
        // A parsed success returns immediately; after maxTries attempts without one, including
        // null models, the result is null, and a maxTries of 0 sends nothing.
        repeat(maxTries) {
            val model = apiInstance.updateGlobalValueApi(
                key, content,
                object : TypeReference<NetworkResponse<KeyValueModel?>>() {})
            model?.run {
                when (errorCode) {
                    0 -> {
                        try {
                            val contentValue =
                                JSON.parseObject((response!! as KeyValueModel).bizContent, clazz)
                            setBaseData(key, contentValue)
                            return contentValue
                        } catch (e: Exception) {
                            Log.e("updateGlobalValueApi", "error:${e.toString()}")
                        }
                    }

                    else -> {
                        Log.e("updateGlobalValueApi", "error:${toString()}")
                        // A non-zero errorCode is expected to carry the current server value in
                        // bizContent; without a response the next try sends the same content.
                        val bizContent = (response as? KeyValueModel)?.bizContent
                        if (!bizContent.isNullOrEmpty()) {
                            val jsonObject = JSON.parseObject(bizContent)
                            if (jsonObject != null && !jsonObject.isEmpty()) {
                                JsonUtil.setValueByKeyPath(
                                    jsonObject, contentKeyPath, currentIndexJsonObject
                                )
                                // Example: path stats.score with score 10 locally and 8 on the
                                // server; the next attempt sends the server JSON with score set to
                                // 10, so other local fields in contentObject are dropped.
                                content = jsonObject.toJSONString()
                            }
                        }

                    }
                }
            }
        }
        return null
    }
}
