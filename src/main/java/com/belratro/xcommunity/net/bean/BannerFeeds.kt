/*
 * Pairs a Banner with its BannerFeedItem and parcels both inline, banner fields first and feed
 * fields right after, with no type marker or null flag between them.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class BannerFeeds(
    val banner: Banner,
    val feed: BannerFeedItem
) : Parcelable {
    /**
     * Must read in the order writeToParcel wrote: banner first, then feed.
     */
    constructor(parcel: Parcel) : this(
        Banner.createFromParcel(parcel),
        BannerFeedItem.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        banner.writeToParcel(parcel, flags)
        feed.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * True only when banner_type is exactly "2"; any other value, such as "02", gives false.
     */
    fun isBanner2(): Boolean {
        return banner.banner_type == "2"
    }

    companion object CREATOR : Parcelable.Creator<BannerFeeds> {
        override fun createFromParcel(parcel: Parcel): BannerFeeds {
            return BannerFeeds(parcel)
        }

        override fun newArray(size: Int): Array<BannerFeeds?> {
            return arrayOfNulls(size)
        }
    }
}
