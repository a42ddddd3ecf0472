/*
 * Wraps a list of feed items and a list of feed types so both travel together in one Android
 * Parcel. writeToParcel writes feeds first and then feed_types, handing each element to its own
 * writeToParcel. createFromParcel reads them back in that order through the element CREATORs, so a
 * null list stays null and an empty list stays empty.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class FeedsBundle(val feeds: List<FeedsItemBean>?, val feed_types: List<FeedsItemBean.FeedType>?) : Parcelable {

    companion object CREATOR : Parcelable.Creator<FeedsBundle> {

        override fun createFromParcel(parcel: Parcel): FeedsBundle {
            // Each list is preceded by a presence flag (0 = null) and then its size
            var feeds: ArrayList<FeedsItemBean>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                feeds = ArrayList(size)
                // Each FeedsItemBean CREATOR call must consume exactly what that item's
                // writeToParcel produced, or the feed_types section that follows would be read
                // from the wrong position.
                repeat(size) { feeds.add(FeedsItemBean.CREATOR.createFromParcel(parcel)) }
            }
            var feedTypes: ArrayList<FeedsItemBean.FeedType>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                feedTypes = ArrayList(size)
                repeat(size) { feedTypes.add(FeedsItemBean.FeedType.CREATOR.createFromParcel(parcel)) }
            }
            return FeedsBundle(feeds, feedTypes)
        }

        override fun newArray(size: Int) = arrayOfNulls<FeedsBundle>(size)

    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null list writes only the 0 flag and no size. An empty list writes 1 then 0, so it is
        // rebuilt as an empty ArrayList rather than null.
        if (feeds == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(feeds.size)
            for (bean in feeds) {
                bean.writeToParcel(out, flags)
            }
        }
        if (feed_types == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(feed_types.size)
            for (type in feed_types) {
                type.writeToParcel(out, flags)
            }
        }
    }
}
