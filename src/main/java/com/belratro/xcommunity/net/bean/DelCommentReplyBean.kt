/*
 * Parcelable pair of optional ids for deleting a comment or a reply, with each nullable Int sent
 * as a presence flag followed by the value only when present.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class DelCommentReplyBean(
    val commentId : Int?,
    val reply_id : Int?
):Parcelable {

    /**
     * Each expression reads a flag and then, only if it is non-zero, the value; for commentId null
     * and reply_id 7 the parcel holds 0, 1, 7, which reads back as null and 7.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt()==0) null else parcel.readInt(),
        if (parcel.readInt() != 0)  parcel.readInt() else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (commentId==null) parcel.writeInt(0) else
        {
            parcel.writeInt(1)
            parcel.writeInt(commentId)
        }
        if (reply_id==null) parcel.writeInt(0) else
        {
            parcel.writeInt(1)
            parcel.writeInt(reply_id)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DelCommentReplyBean> {
        override fun createFromParcel(parcel: Parcel): DelCommentReplyBean {
            return DelCommentReplyBean(parcel)
        }

        override fun newArray(size: Int): Array<DelCommentReplyBean?> {
            return arrayOfNulls(size)
        }
    }
}
