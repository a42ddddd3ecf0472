/*
 * Writes debug and error logs, and collection dumps, only when GameServerEnv reports a development
 * environment. The flag is read once, when the object is first used. toJson pretty-prints any
 * value with fastjson whatever the flag says.
 */
package com.ixvozo.server.common

import android.util.Log
import com.alibaba.fastjson.JSON
import com.ixvozo.server.system.GameServerEnv

object AVGLogger {

    private val isLogEnabled = GameServerEnv.isDevEnvironment()

    fun d(tag: String, message: String) {
        if (isLogEnabled) {
            Log.d(tag, message)
        }
    }

    fun e(tag: String, message: String) {
        if (isLogEnabled) {
            Log.e(tag, message)
        }
    }

    /**
     * Puts each element on its own tab-indented line inside brackets, so listOf(1, 2) logs
     * "[\n\t1\n\t2\n]".
     */
    fun <T> Collection<T>.log(tag: String, mapper: (T) -> String = { it.toString() }) {
        if (!isLogEnabled) return

        joinToString(prefix = "[\n\t", separator = "\n\t", postfix = "\n]", transform = mapper)
            .let { Log.d(tag, it) }
    }

    fun <T> T.toJson(): String = JSON.toJSONString(this, true)

    fun d(message: String) {
        if (isLogEnabled) {
            d("AVGLogger", message)
        }
    }

    fun e(message: String) {
        if (isLogEnabled) {
            e("AVGLogger", message)
        }
    }
}
