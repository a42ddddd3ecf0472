/*
 * Wraps the list of channels and parcels it as a count followed by each channel's fields. It
 * reuses ChannelBean's writer and CREATOR, so nested sub-channel lists come along.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ChannelBundle(
    val channels: List<ChannelBean>
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChannelBundle> {
            override fun createFromParcel(parcel: Parcel): ChannelBundle {
                // The leading count fixes how many channels are read. Reading must stop exactly
                // there, because any later data in the same parcel follows directly.
                val size = parcel.readInt()
                return ChannelBundle(
                    ArrayList<ChannelBean>(size).also { list ->
                        repeat(size) { list.add(ChannelBean.CREATOR.createFromParcel(parcel)) }
                    }
                )
            }

            override fun newArray(size: Int): Array<ChannelBundle?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(channels.size)
        for (bean in channels) {
            bean.writeToParcel(out, flags)
        }
    }

    override fun describeContents() = 0

}
