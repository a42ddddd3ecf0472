/*
 * Wraps a list of banners and flattens it into a Parcel as a count followed by each banner's own
 * fields, leaving the per-item work to ChannelBanner.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ChannelBannerBundle(
    val banners: List<ChannelBanner>
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChannelBannerBundle> {
            override fun createFromParcel(parcel: Parcel): ChannelBannerBundle {
                // The count written first tells how many banners to read back. For example, 3
                // reads three banners in written order, and 0 yields an empty list.
                val size = parcel.readInt()
                return ChannelBannerBundle(
                    ArrayList<ChannelBanner>(size).also { list ->
                        repeat(size) { list.add(ChannelBanner.CREATOR.createFromParcel(parcel)) }
                    }
                )
            }

            override fun newArray(size: Int): Array<ChannelBannerBundle?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(banners.size)
        for (banner in banners) {
            banner.writeToParcel(out, flags)
        }
    }

    override fun describeContents() = 0

}
