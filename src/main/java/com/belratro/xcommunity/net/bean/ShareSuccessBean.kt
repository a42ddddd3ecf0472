/*
 * Parcelable result of a successful share: a currency type and a count.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcelable

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ShareSuccessBean(
    val currency_type: String,
    val num: Int
) : Parcelable
