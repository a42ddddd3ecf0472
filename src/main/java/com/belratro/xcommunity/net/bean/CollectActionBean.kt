/*
 * Carries the outcome of a collect action (whether collected, the collected count and whether to
 * show tips) and parcels it as three ints.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CollectActionBean(
    val collected: Boolean,
    val collected_num: Int,
    val needTips: Boolean
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CollectActionBean> {
            override fun createFromParcel(parcel: Parcel): CollectActionBean {
                return CollectActionBean(
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<CollectActionBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Booleans are stored as the ints 1 or 0, and createFromParcel treats any nonzero int as
        // true. The order collected, count, needTips must match on both sides.
        out.writeInt(if (collected) 1 else 0)
        out.writeInt(collected_num)
        out.writeInt(if (needTips) 1 else 0)
    }

    override fun describeContents(): Int = 0

}
