/*
 * Wraps a list of comments so the whole list can go into a Parcel as one object. It is written as
 * a count followed by each CommentBean in its own layout, and read back into a new ArrayList of
 * that size.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CommentsBundle (
    val comments: List<CommentBean>
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(comments.size)
        for (comment in comments) {
            comment.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CommentsBundle> {
        override fun createFromParcel(parcel: Parcel): CommentsBundle {
            // An empty list round-trips as just the count 0.
            val size = parcel.readInt()
            val list = ArrayList<CommentBean>(size)
            for (i in 0 until size) {
                list.add(CommentBean.CREATOR.createFromParcel(parcel))
            }
            return CommentsBundle(list)
        }

        override fun newArray(size: Int): Array<CommentsBundle?> {
            return arrayOfNulls(size)
        }
    }
}
