/*
 * Carries one feed entry's text, type labels, score, tags and favorite/unlocked flags, and
 * flattens it into an Android Parcel so it can pass between components. writeToParcel writes the
 * fields in declaration order, and the Parcel constructor, reached through
 * CREATOR.createFromParcel, reads them back in the same order. A Parcel stores no field names, so
 * adding or reordering a field means changing both sides together.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class BannerFeedItem(
    val desc: String,
    var favorite: Boolean = false,
    val feed_id: Int,
    val feed_sub_type: String,
    val feed_sub_type_name: String,
    val feed_type: String,
    val feed_type_name: String,
    val score: Int,
    val tags: List<String>?,
    val title: String,
    val unlocked: Boolean,
    val url: String
) : Parcelable {
    /**
     * Every string is forced non-null with !!, so a parcel holding null in a string slot throws
     * here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.createStringArrayList(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(desc)
        // Booleans travel as 1 or 0; the constructor treats any non-zero int as true.
        parcel.writeInt(if (favorite) 1 else 0)
        parcel.writeInt(feed_id)
        parcel.writeString(feed_sub_type)
        parcel.writeString(feed_sub_type_name)
        parcel.writeString(feed_type)
        parcel.writeString(feed_type_name)
        parcel.writeInt(score)
        // A null tags list is written as length -1, which createStringArrayList turns back into
        // null, so the nullable list survives the trip.
        parcel.writeStringList(tags)
        parcel.writeString(title)
        parcel.writeInt(if (unlocked) 1 else 0)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this object through the CREATOR name when it rebuilds the item.
     */
    companion object CREATOR : Parcelable.Creator<BannerFeedItem> {
        override fun createFromParcel(parcel: Parcel): BannerFeedItem {
            return BannerFeedItem(parcel)
        }

        override fun newArray(size: Int): Array<BannerFeedItem?> {
            return arrayOfNulls(size)
        }
    }
}
