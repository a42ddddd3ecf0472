/*
 * Holds a single reply_id and moves it through a Parcel as one int. writeToParcel and
 * createFromParcel each touch only that value, so the write and the read are one int each, in
 * matching order.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PublishCommentReplyBean(val reply_id: Int) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(reply_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PublishCommentReplyBean> {
        override fun createFromParcel(parcel: Parcel): PublishCommentReplyBean {
            return PublishCommentReplyBean(parcel.readInt())
        }

        override fun newArray(size: Int): Array<PublishCommentReplyBean?> {
            return arrayOfNulls(size)
        }
    }
}
