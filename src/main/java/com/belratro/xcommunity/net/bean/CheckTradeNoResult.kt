/*
 * Carries a single status string from a trade-number check and parcels it as that one string.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CheckTradeNoResult(
    val status: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckTradeNoResult> {
            override fun createFromParcel(parcel: Parcel): CheckTradeNoResult {
                // If the parcel holds a null string here, the non-null assertion throws, since
                // status cannot hold null.
                return CheckTradeNoResult(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<CheckTradeNoResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(status)
    }

    override fun describeContents() = 0

}
