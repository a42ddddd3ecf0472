/*
 * Parcelable token and its expiry time; both fields are non-null and can be reassigned.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcelable

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class RefreshTokenBean(
        var token:String,
        var token_expire_time :Long
):Parcelable
