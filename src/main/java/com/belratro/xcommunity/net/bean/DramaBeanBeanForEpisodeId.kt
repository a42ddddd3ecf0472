/*
 * Holds one drama episode's details as returned for an episode id, and lets Android pass it
 * between components by flattening it into a Parcel and rebuilding it. writeToParcel and the
 * Parcel constructor must handle the fields in exactly the same order and with the same encodings.
 * Booleans travel as 0 or 1 ints, and the episode list travels as a presence flag, a count and
 * each item's payload, which readEpisodes reads back. The platform rebuilds instances through
 * CREATOR, which hands off to the Parcel constructor.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class DramaBeanBeanForEpisodeId(
        val comments_num: Int = 0,
        val cost_stone: Int = 0,
        val cover_img: String?,
        val episode_num: String,
        val episodes: List<EpisodesBean>?,
        var favorite: Boolean = false,
        val favorites_num: Int = 0,
        var feed_id: Int,
        var feed_title: String?,
        var liked: Boolean = false,
        var likes_num: Int = 0,
        val title: String,
        val unlocked: Boolean,
        val update_info: String?,
        var video: String?) : Parcelable {
    /**
     * Reads values in declared field order. episode_num and title are non-null, so a null string
     * in either slot throws at the !! assertion. Any nonzero int becomes true for the boolean
     * fields.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readString()!!,
            readEpisodes(source),
            source.readInt() != 0,
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readInt() != 0,
            source.readInt(),
            source.readString()!!,
            source.readInt() != 0,
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    /**
     * The write order here must mirror the Parcel constructor. flags is passed unchanged to each
     * EpisodesBean.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(comments_num)
        writeInt(cost_stone)
        writeString(cover_img)
        writeString(episode_num)
        // Presence flag, then the size, then each episode
        if (episodes == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(episodes.size)
            for (bean in episodes) {
                bean.writeToParcel(this, flags)
            }
        }
        writeInt((if (favorite) 1 else 0))
        writeInt(favorites_num)
        writeInt(feed_id)
        writeString(feed_title)
        writeInt((if (liked) 1 else 0))
        writeInt(likes_num)
        writeString(title)
        writeInt((if (unlocked) 1 else 0))
        writeString(update_info)
        writeString(video)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DramaBeanBeanForEpisodeId> = object : Parcelable.Creator<DramaBeanBeanForEpisodeId> {
            override fun createFromParcel(source: Parcel): DramaBeanBeanForEpisodeId = DramaBeanBeanForEpisodeId(source)
            override fun newArray(size: Int): Array<DramaBeanBeanForEpisodeId?> = arrayOfNulls(size)
        }

        /**
         * Returns null when the presence flag is 0, matching a null episodes list on the writing
         * side. Otherwise it reads the count, then that many items through EpisodesBean.CREATOR.
         * For example, three episodes arrive as flag 1, count 3, then three payloads. A count of 0
         * gives an empty list, not null.
         */
        private fun readEpisodes(source: Parcel): List<EpisodesBean>? {
            if (source.readInt() == 0) {
                return null
            }
            val size = source.readInt()
            val list = ArrayList<EpisodesBean>(size)
            var i = 0
            while (i != size) {
                list.add(EpisodesBean.CREATOR.createFromParcel(source))
                i++
            }
            return list
        }
    }
}
