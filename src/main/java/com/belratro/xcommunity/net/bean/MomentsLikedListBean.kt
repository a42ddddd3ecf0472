/*
 * Parcelable holder of the users who liked an item; the list may be null.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcelable

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MomentsLikedListBean(
        val like_users:List<User>?
):Parcelable
