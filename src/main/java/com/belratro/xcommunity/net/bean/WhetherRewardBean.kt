/*
 * Wraps a single nullable got string and passes it through a Parcel unchanged, so a null written
 * by writeToParcel is read back as null.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class WhetherRewardBean(
    val got: String?
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(got)
    }

    companion object CREATOR : Parcelable.Creator<WhetherRewardBean> {
        override fun createFromParcel(parcel: Parcel): WhetherRewardBean {
            // No !! assertion here, so a null read from the parcel is kept as null.
            return WhetherRewardBean(
                parcel.readString()
            )
        }
        override fun newArray(size: Int): Array<WhetherRewardBean?> {
            return arrayOfNulls(size)
        }
    }
}
