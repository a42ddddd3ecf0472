/*
 * Parcelable share payload: a name, the detail bean, and the chapter's id, order number and name.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcelable

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ShareJsonForInteractiveBean(
        val name:String,
    val detailBean : InteractiveFictionDetailBean,
        val chapterId :Int,
        val chapterOrderNo:Int,
        val chapterName:String
):Parcelable
