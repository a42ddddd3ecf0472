/*
 * Holds a single comment_id and moves it through a Parcel as one int. writeToParcel and
 * createFromParcel each handle only that value, so there is no flag or field order to keep in
 * step.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PublishCommentBean(val comment_id: Int) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(comment_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PublishCommentBean> {
        override fun createFromParcel(parcel: Parcel): PublishCommentBean {
            return PublishCommentBean(parcel.readInt())
        }

        override fun newArray(size: Int): Array<PublishCommentBean?> {
            return arrayOfNulls(size)
        }
    }
}
