/*
 * Carries a drama episode's details keyed by feed, with the same Parcel round trip as
 * DramaBeanBeanForEpisodeId but a different field set and order. Here episode_id and episode_title
 * stand in place of cost_stone, cover_img, title and unlocked, and feed_id sits in the last slot.
 * The constructor and writeToParcel must stay in lockstep, and readEpisodes decodes the flagged,
 * counted episode list.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class DramaBeanForFeedID(
        val comments_num: Int = 0,
        val episode_id: Int,
        val episode_num: String,
        val episode_title: String,
        val episodes: List<EpisodesBean>?,
        var favorite: Boolean = false,
        val favorites_num: Int = 0,
        var feed_title: String?,
        var liked: Boolean = false,
        var likes_num: Int = 0,
        val update_info: String?,
        var video: String?,
        val feed_id: Int = 0
) : Parcelable {
    /**
     * Each read lines up with a write in writeToParcel, so feed_id is read last. A null string
     * parcelled for episode_num or episode_title throws at the !! assertion.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readInt(),
            source.readString()!!,
            source.readString()!!,
            readEpisodes(source),
            source.readInt() != 0,
            source.readInt(),
            source.readString(),
            source.readInt() != 0,
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readInt()
    )

    /**
     * Returns 0, reporting no special contents such as file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(comments_num)
        writeInt(episode_id)
        writeString(episode_num)
        writeString(episode_title)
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
        writeString(feed_title)
        writeInt((if (liked) 1 else 0))
        writeInt(likes_num)
        writeString(update_info)
        writeString(video)
        // If this write moves without the matching readInt in the constructor moving too, every
        // value read after the shift point is misaligned.
        writeInt(feed_id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DramaBeanForFeedID> = object : Parcelable.Creator<DramaBeanForFeedID> {
            override fun createFromParcel(source: Parcel): DramaBeanForFeedID = DramaBeanForFeedID(source)
            override fun newArray(size: Int): Array<DramaBeanForFeedID?> = arrayOfNulls(size)
        }

        /**
         * This is the inverse of the episodes block in writeToParcel. A flag of 0 yields null.
         * Otherwise a count n is followed by n EpisodesBean payloads, so a count of 2 reads
         * exactly two items before favorite is read.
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
