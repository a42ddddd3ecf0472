/*
 * Carries a detail record with counters, flags, tags and an optional list of media entries, and
 * moves it through an Android Parcel using hand-written Parcelable code. writeToParcel writes the
 * fields in declaration order, and CREATOR.createFromParcel reads them back in that same order, so
 * the two must change together. Booleans travel as ints, and the media list travels as a presence
 * flag followed by a size. Each media entry goes through its own writeToParcel and CREATOR.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AVGDetailBean(
    var comments_num: Int = 0,
    val cost_stone: Int = 0,
    val desc: String,
    var favorite: Boolean = false,
    var favorites_num: Int = 0,
    var feed_sub_type: String?,
    var feed_type: String?,
    var head_img: String?,
    var liked: Boolean = false,
    var likes_num: Int = 0,
    val medias: List<AVGMedias>?,
    val tags: List<String>?,
    val title: String,
    val unlocked: Boolean,
    val url: String?
) : Parcelable {

    /**
     * The order of writes here is the parcel format: each write must match the constructor
     * argument at the same position in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(comments_num)
        parcel.writeInt(cost_stone)
        parcel.writeString(desc)
        // Booleans are written as 1 or 0 and read back with != 0.
        parcel.writeInt(if (favorite) 1 else 0)
        parcel.writeInt(favorites_num)
        parcel.writeString(feed_sub_type)
        parcel.writeString(feed_type)
        parcel.writeString(head_img)
        parcel.writeInt(if (liked) 1 else 0)
        parcel.writeInt(likes_num)
        // Presence flag, then size and the items
        val medias = this.medias
        if (medias == null) {
            parcel.writeInt(0)
        } else {
            // Example: a list of two entries writes 1, then 2, then four fields per entry, ten
            // values in all.
            parcel.writeInt(1)
            parcel.writeInt(medias.size)
            for (media in medias) {
                media.writeToParcel(parcel, flags)
            }
        }
        // writeStringList and createStringArrayList both carry a null list, so a null tags value
        // stays null across the round trip.
        parcel.writeStringList(tags)
        parcel.writeString(title)
        parcel.writeInt(if (unlocked) 1 else 0)
        parcel.writeString(url)
    }

    /**
     * 0 means the parcel holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AVGDetailBean> {
        override fun createFromParcel(parcel: Parcel): AVGDetailBean {
            // desc and title are declared non-null, so writeToParcel always writes a string for
            // them; they are read back with !!.
            return AVGDetailBean(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // This is the count written after the presence flag, and it presizes the list.
                    val size = parcel.readInt()
                    val list = ArrayList<AVGMedias>(size)
                    repeat(size) {
                        list.add(AVGMedias.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                parcel.createStringArrayList(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        /**
         * Returns an array of nulls for the Parcel to fill when it reads an array of these
         * objects.
         */
        override fun newArray(size: Int): Array<AVGDetailBean?> {
            return arrayOfNulls(size)
        }
    }

    @Keep
    data class AVGMedias(
        val video_url: String,
        val img_url: String,
        val height: Int,
        val width: Int
    ) : Parcelable {

        /**
         * Height is written before width, and createFromParcel reads them in that same order;
         * swapping only one side would exchange the two dimensions.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(video_url)
            parcel.writeString(img_url)
            parcel.writeInt(height)
            parcel.writeInt(width)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<AVGMedias> {
            /**
             * Both URLs are read with !!, which matches their non-null declaration and the fact
             * that writeToParcel always writes them.
             */
            override fun createFromParcel(parcel: Parcel): AVGMedias {
                return AVGMedias(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<AVGMedias?> {
                return arrayOfNulls(size)
            }
        }
    }
}
