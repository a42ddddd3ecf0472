/*
 * Pairs a version string with a day value stored as a Long and moves both through a Parcel; the
 * writer and CREATOR use the same order, string then long.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class VersionTipsDate(
    var version: String,
    var day: Long
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(version)
        out.writeLong(day)
    }

    companion object CREATOR : Parcelable.Creator<VersionTipsDate> {
        override fun createFromParcel(parcel: Parcel): VersionTipsDate {
            // A null version string read from the parcel makes the !! assertion throw.
            return VersionTipsDate(
                parcel.readString()!!,
                parcel.readLong()
            )
        }
        override fun newArray(size: Int): Array<VersionTipsDate?> {
            return arrayOfNulls(size)
        }
    }
}
