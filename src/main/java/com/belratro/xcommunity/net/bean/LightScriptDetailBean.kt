/*
 * Flattens one script's detail record, including its author, neighbouring scripts and series
 * entries, into an Android Parcel and rebuilds it from one. The writer and the Parcel constructor
 * must handle the fields in exactly the same order, because a Parcel holds only raw values with no
 * field names. Nested beans of this type are written by calling their own writeToParcel and read
 * back through CREATOR. A field added, removed or moved on one side only shifts every later read.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class LightScriptDetailBean(
    var feed_id: Int,
    val author: User,
    var comments_num: Int,
    val cost: Int,
    val currency_type: String,
    val desc: String,
    var favorite: Boolean,
    val feed_sub_type: String,
    val feed_sub_type_name: String,
    val feed_type: String,
    val feed_type_name: String,
    val img: String,
    val landscape_cover_img: String,
    val portrait_cover_img: String,
    val next_feeds: List<LightScriptDetailBean>?,
    var played: Boolean,
    val players_num: Int,
    val pre_feeds: List<LightScriptDetailBean>?,
    val project_id: Long,
    val series: List<FeedsItemBean>?,
    val tags: List<String>?,
    val title: String,
    var unlocked: Boolean,
    /** Name of the series the script belongs to (series lists it). */
    val series_name: String? = null,
    /** Full-screen cover, preferred over the portrait cover when present. */
    val full_screen_img: String? = null
) : Parcelable {
    /**
     * Reads the fields back in writer order; the non-null String fields use !!, so reading a null
     * string at any of those positions throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        User.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        // Lists are written as a presence flag, then the size, then each element
        if (parcel.readInt() == 0) null else {
            // The size is read only after a non-zero presence flag, so an empty list (flag 1, size
            // 0) comes back empty rather than null.
            val size = parcel.readInt()
            // Each nested bean consumes its own fields from the parcel, so for flag 1 and size 2
            // two full beans are parsed before the next field is read.
            ArrayList<LightScriptDetailBean>(size).apply { repeat(size) { add(CREATOR.createFromParcel(parcel)) } }
        },
        parcel.readInt() != 0,
        parcel.readInt(),
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<LightScriptDetailBean>(size).apply { repeat(size) { add(CREATOR.createFromParcel(parcel)) } }
        },
        parcel.readLong(),
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<FeedsItemBean>(size).apply { repeat(size) { add(FeedsItemBean.CREATOR.createFromParcel(parcel)) } }
        },
        parcel.createStringArrayList(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(feed_id)
        // The author is written inline with no presence flag, so its fields sit between feed_id
        // and comments_num and are read straight through User.CREATOR.
        author.writeToParcel(parcel, flags)
        parcel.writeInt(comments_num)
        parcel.writeInt(cost)
        parcel.writeString(currency_type)
        parcel.writeString(desc)
        // Booleans are stored as the ints 1 and 0; the constructor treats any non-zero value as
        // true.
        parcel.writeInt(if (favorite) 1 else 0)
        parcel.writeString(feed_sub_type)
        parcel.writeString(feed_sub_type_name)
        parcel.writeString(feed_type)
        parcel.writeString(feed_type_name)
        parcel.writeString(img)
        parcel.writeString(landscape_cover_img)
        parcel.writeString(portrait_cover_img)
        // A single 0 marks null, while a non-null list writes 1, then its size, then each element,
        // matching the three-step read in the constructor.
        if (next_feeds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(next_feeds.size)
            for (bean in next_feeds) {
                bean.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(if (played) 1 else 0)
        parcel.writeInt(players_num)
        if (pre_feeds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pre_feeds.size)
            for (bean in pre_feeds) {
                bean.writeToParcel(parcel, flags)
            }
        }
        parcel.writeLong(project_id)
        if (series == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(series.size)
            for (bean in series) {
                bean.writeToParcel(parcel, flags)
            }
        }
        // writeStringList records null itself, and the constructor reads it back with
        // createStringArrayList.
        parcel.writeStringList(tags)
        parcel.writeString(title)
        parcel.writeInt(if (unlocked) 1 else 0)
        // The two nullable strings are read without !!, so null survives the round trip.
        parcel.writeString(series_name)
        parcel.writeString(full_screen_img)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LightScriptDetailBean> = object : Parcelable.Creator<LightScriptDetailBean> {
            override fun createFromParcel(parcel: Parcel): LightScriptDetailBean {
                return LightScriptDetailBean(parcel)
            }

            override fun newArray(size: Int): Array<LightScriptDetailBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
