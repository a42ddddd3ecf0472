/*
 * Pairs a name with any payload; @Keep stops shrinkers from removing it.
 */
package com.belratro.xcommunity.net.api

import androidx.annotation.Keep

@Keep
data class BeanToJson<T>(val name: String, val data: T)
