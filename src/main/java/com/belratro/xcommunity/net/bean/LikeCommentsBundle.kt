/*
 * Carries a like flag and optional comment and reply ids across an Android Parcel. Each nullable
 * id is written as a presence int, followed by the value only when the id is present, and the
 * Parcel constructor reads the same layout in the same order.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class LikeCommentsBundle(
    val isLike: Boolean,
    var commentId: Int?,
    var replyId: Int?
) : Parcelable {
    // Nullable ints are written as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isLike) 1 else 0)
        // The id is copied to a local so Kotlin can smart-cast it to Int, since a var property
        // cannot be smart-cast.
        val commentId = this.commentId
        if (commentId == null) {
            parcel.writeInt(0)
        } else {
            // For example, commentId 42 writes 1 then 42, while null writes only 0, so the reader
            // takes a second int only after a non-zero flag.
            parcel.writeInt(1)
            parcel.writeInt(commentId)
        }
        val replyId = this.replyId
        if (replyId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(replyId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LikeCommentsBundle> = object : Parcelable.Creator<LikeCommentsBundle> {
            override fun createFromParcel(parcel: Parcel): LikeCommentsBundle {
                return LikeCommentsBundle(parcel)
            }

            override fun newArray(size: Int): Array<LikeCommentsBundle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
