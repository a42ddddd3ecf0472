/*
 * Mirrors android.util.Log for debug output, error output and collection dumps. The flag is fixed
 * at false, so every call returns without logging anything.
 */
package com.velmerio.avg

import android.util.Log

object AVGGameLogger {
    private val isLogEnabled = false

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

    fun <T> Collection<T>.log(tag: String, mapper: (T) -> String = { it.toString() }) {
        if (!isLogEnabled) return

        joinToString(prefix = "[\n\t", separator = "\n\t", postfix = "\n]", transform = mapper)
            .let { Log.d(tag, it) }
    }

    /**
     * The overloads without a tag use the object's name as the tag.
     */
    fun d(message: String) {
        if (isLogEnabled) {
            d("AVGGameLogger", message)
        }
    }

    fun e(message: String) {
        if (isLogEnabled) {
            e("AVGGameLogger", message)
        }
    }
}
