/*
 * Holds one banner entry (cover, id, jump target and title) so it can cross process or Bundle
 * boundaries as a Parcelable. A Parcel carries no field names, so writeToParcel and
 * CREATOR.createFromParcel must handle the eight fields in the same order: two ints among six
 * strings.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ChannelBanner(
    val cover_url: String,
    val banner_id: Int,
    val jump_type: String,
    val jump_url: String,
    val jump_feed_id: Int,
    val jump_feed_type: String,
    val jump_feed_sub_type: String,
    val title: String
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChannelBanner> {
            // Reads the fields in exactly the order writeToParcel wrote them. Each readString() is
            // asserted non-null, so a parcel holding a null string in any of those slots throws
            // instead of building a banner.
            override fun createFromParcel(parcel: Parcel): ChannelBanner {
                return ChannelBanner(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ChannelBanner?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cover_url)
        out.writeInt(banner_id)
        out.writeString(jump_type)
        out.writeString(jump_url)
        out.writeInt(jump_feed_id)
        out.writeString(jump_feed_type)
        out.writeString(jump_feed_sub_type)
        out.writeString(title)
    }

    override fun describeContents() = 0

}
