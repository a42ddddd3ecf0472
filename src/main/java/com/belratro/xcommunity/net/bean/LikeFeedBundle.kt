/*
 * Carries a like-or-unlike flag together with a feed id through an Android Parcel, writing both as
 * ints and reading them back in the same order.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class LikeFeedBundle(val isLike:Boolean, var feedId:Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // The flag is stored as 1 or 0, and on reading any nonzero int becomes true.
            writeInt(if(isLike) 1 else 0)
            writeInt(feedId)
        }
    }

    companion object CREATOR : Parcelable.Creator<LikeFeedBundle> {
        override fun createFromParcel(parcel: Parcel): LikeFeedBundle {
            return LikeFeedBundle(parcel.readInt() != 0, parcel.readInt())
        }

        override fun newArray(size: Int): Array<LikeFeedBundle?> {
            return arrayOfNulls(size)
        }
    }
}
