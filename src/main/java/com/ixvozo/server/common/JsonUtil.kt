/*
 * Reads or overwrites a value in fastjson data along a dot-separated key path. On a JSONObject a
 * segment is a plain key. On a JSONArray it is [id=value] and selects the first element whose id
 * field, as text, equals value, or a nested array containing such a match.
 */
package com.ixvozo.server.common

import android.util.Log

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

object JsonUtil {

    // 解析键路径上的标识和值
    private fun parseIdKey(key: String): Pair<String, String> {
        // Splits only the text between the first [ and the next ], at the first =; without = the
        // destructuring throws IndexOutOfBoundsException. Example: [uid = 7] gives uid to 7.
        val (id, value) =  key.substringAfter("[").substringBefore("]").split("=", limit = 2)
        return id.trim() to value.trim()
    }

    // 查找数组中的对象并返回索引
    private fun findInJSONArray(array: JSONArray, key: String): Int? {
        val (id, value) =  parseIdKey(key)
        array.forEachIndexed { index, any ->
            when (any) {
                is JSONObject -> {
                    // Comparison is on toString, so a number 7 matches "7" and a missing id
                    // matches the text null.
                    if (any[id].toString() == value) {
                        return index
                    }
                }
                is JSONArray -> {
                    if (findInJSONArray(any, key) != null) {
                        return index
                    }
                }
            }
        }
        return null
    }

    // 根据路径找到最终键值对，并替换值
    fun setValueByKeyPath(json: JSONObject, keyPath: String, newValue: Any) {
        val keys = keyPath.split('.')
        var currentJson: Any? = json

        for (i in keys.indices) {
            val key = keys[i]

            // A missing intermediate key leaves a null or scalar here, so later segments match no
            // branch and nothing is written.
            when (currentJson) {
                is JSONObject -> {
                    if (i == keys.lastIndex) {
                        // 最终的键，直接替换值
                        currentJson[key] = newValue
                    } else {
                        // 中间的键，继续向下查找
                        currentJson = currentJson[key]
                    }
                }

                is JSONArray -> {
                    val index = findInJSONArray(currentJson, key)
                    if (index != null) {
                        if (i == keys.lastIndex) {
                            // A final array segment writes newValue into the matched element's id
                            // field, replacing the value that selected it.
                            currentJson.getJSONObject(index)[parseIdKey(key).first] = newValue
                        } else {
                            currentJson = currentJson[index]
                        }
                    } else {
                        Log.e("TAG", "Json数据未找到对应的键值对")
                        return
                    }
                }
            }
        }
    }

    fun getValueByKeyPath(json: JSONObject, keyPath: String): Any? {
        val keys = keyPath.split('.')
        var currentJson: Any? = json

        for (key in keys) {

            currentJson = when (currentJson) {
                is JSONObject -> {
                    currentJson[key] ?: return null
                }

                is JSONArray -> {
                    val index = findInJSONArray(currentJson, key)
                    if (index != null) {
                        // 找到匹配的对象，返回该对象
                        currentJson[index]

                    } else {
                        // 未找到匹配的对象
                        null
                    }
                }

                else -> return null
            }
        }

        return currentJson
    }

}
