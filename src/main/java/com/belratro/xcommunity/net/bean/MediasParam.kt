/*
 * Parcelable pair of image and video strings; either may be null.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcelable

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MediasParam(
        val img:String?,
        val video:String?
):Parcelable
