package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InteractiveFictionDetailBean(
    val author: User,
    val characters: List<Characters>?,
    val comments_num: Int,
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
    var played: Boolean,
    val players_num: Int,
    val series: List<FeedsItemBean>?,
    val tags: List<String>?,
    val title: String,
    val unlocked: Boolean,
    val url: String,
    /** The work's feed id, as the game and the share screens read it. */
    @SerializedName(value = "feed_id", alternate = ["feedsId"])
    val feedsId: Int? = null,
    /** Game content URL the game opens; set back to url on a restart. */
    var openUrl: String? = null,
    /** The story project behind the work (edit project id of the reports). */
    val project_id: Long = 0L,
    /** Where the work was opened from, sent with the reading reports. */
    val reportSource: String? = null,
    /** Paid branches already bought, so the game does not charge for them again. */
    var unlocked_edges: List<UnlockedEdge>? = null,
    val custom_configuration: CustomConfigurationBean? = null,
    /** "HORIZONTAL" plays in landscape. */
    val project_template_direction: String? = null,
    /** The chapters (table of contents); empty or null for a work without chapters. */
    val boards: MutableList<Board>? = null,
    /** Serialisation state shown over the table of contents, e.g. how many chapters are out. */
    val update_info: String? = null,
    /** Name of the series the work belongs to (series lists it). */
    val series_name: String? = null,
    /** Page a shared link opens. */
    val share_url: String? = null,
    /** Popularity shown on the share poster. */
    val score: String? = null,
    /** Whether today's first-share reward was already paid; set once a share pays it. */
    var has_got_daily_first_share_reward_today: Boolean = false
) : Parcelable {

    /**
     * A chapter: the H5 page it reads at (url), whether the reader may open it (can_read) and
     * whether it is the one being read.
     */
    @Keep
    data class Board(
        val title: String?,
        val url: String?,
        val can_read: Boolean,
        val reading: Boolean
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Board> {
            override fun createFromParcel(parcel: Parcel): Board {
                return Board(parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<Board?> = arrayOfNulls(size)
        }

        override fun writeToParcel(parcel: Parcel, parcelableFlags: Int) {
            with(parcel) {
                writeString(title)
                writeString(url)
                writeInt(if (can_read) 1 else 0)
                writeInt(if (reading) 1 else 0)
            }
        }

        override fun describeContents(): Int = 0
    }

    /**
     * A bought branch of the story graph (source_node_id to target_node_id), bought
     * purchase_times times.
     */
    @Keep
    data class UnlockedEdge(
        val create_time: String,
        val id: Int,
        val project_id: Long,
        val source_node_id: Int,
        val target_node_id: Int,
        var purchase_times: Int,
        val user_id: Int,
        val unlocked: Boolean
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<UnlockedEdge> {
            override fun createFromParcel(parcel: Parcel): UnlockedEdge {
                return UnlockedEdge(
                    parcel.readString() ?: "",
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<UnlockedEdge?> = arrayOfNulls(size)
        }

        override fun writeToParcel(parcel: Parcel, parcelableFlags: Int) {
            with(parcel) {
                writeString(create_time)
                writeInt(id)
                writeLong(project_id)
                writeInt(source_node_id)
                writeInt(target_node_id)
                writeInt(purchase_times)
                writeInt(user_id)
                writeInt(if (unlocked) 1 else 0)
            }
        }

        override fun describeContents(): Int = 0
    }

    /**
     * value matches the constant name, so either can be compared against currency_type.
     */
    enum class CostType(val value: String) {
        GOLD("GOLD"),
        STONE("STONE")
    }

    @Keep
    data class Characters(
        val character_img: String,
        val character_name: String,
        val intro: String
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<Characters> {
            override fun createFromParcel(parcel: Parcel): Characters {
                return Characters(
                   parcel.readString()!!,
                   parcel.readString()!!,
                   parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Characters?> = arrayOfNulls(size)
        }

        override fun writeToParcel(parcel: Parcel, parcelableFlags: Int) {
            with(parcel) {
                writeString(character_img)
                writeString(character_name)
                writeString(intro)
            }
        }

        override fun describeContents(): Int = 0
    }

    companion object CREATOR : Parcelable.Creator<InteractiveFictionDetailBean> {
        override fun createFromParcel(parcel: Parcel): InteractiveFictionDetailBean {
            // Fields must be read in exactly the order writeToParcel writes them; a single
            // reordering shifts every later read and mis-types the rest of the object.
            return InteractiveFictionDetailBean(
                User.CREATOR.createFromParcel(parcel),
                parcel.readList { Characters.CREATOR.createFromParcel(it) },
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
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readList { FeedsItemBean.CREATOR.createFromParcel(it) },
                parcel.createStringArrayList(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readList { UnlockedEdge.CREATOR.createFromParcel(it) },
                if (parcel.readInt() == 0) null else CustomConfigurationBean.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readList { Board.CREATOR.createFromParcel(it) },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<InteractiveFictionDetailBean?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, parcelableFlags: Int) {
        with(parcel) {
            // The author is written inline with no null marker, so it is read back directly by
            // User.CREATOR on the other side.
            author.writeToParcel(parcel, parcelableFlags)

            // A 1 or 0 presence flag comes before the list so readList can give back null rather
            // than an empty list.
            characters?.let {
                writeInt(1)
                writeList(it, parcelableFlags)
            } ?: writeInt(0)

            writeInt(comments_num)
            writeInt(cost)
            writeString(currency_type)
            writeString(desc)
            // Booleans travel as ints: 1 for true, 0 for false; reading treats any nonzero value
            // as true.
            writeInt(if (favorite) 1 else 0)
            writeString(feed_sub_type)
            writeString(feed_sub_type_name)
            writeString(feed_type)
            writeString(feed_type_name)
            writeString(img)
            writeString(landscape_cover_img)
            writeString(portrait_cover_img)
            writeInt(if (played) 1 else 0)
            writeInt(players_num)

            series?.let {
                writeInt(1)
                writeList(it, parcelableFlags)
            } ?: writeInt(0)

            // writeStringList writes its own length, with -1 for null, so tags need no separate
            // flag and createStringArrayList reads it back as null.
            writeStringList(tags)
            writeString(title)
            writeInt(if (unlocked) 1 else 0)
            writeString(url)
            writeValue(feedsId)
            writeString(openUrl)
            writeLong(project_id)
            writeString(reportSource)
            unlocked_edges?.let {
                writeInt(1)
                writeList(it, parcelableFlags)
            } ?: writeInt(0)
            custom_configuration?.let {
                writeInt(1)
                it.writeToParcel(parcel, parcelableFlags)
            } ?: writeInt(0)
            writeString(project_template_direction)
            boards?.let {
                writeInt(1)
                writeList(it, parcelableFlags)
            } ?: writeInt(0)
            writeString(update_info)
            writeString(series_name)
            writeString(share_url)
            writeString(score)
            writeInt(if (has_got_daily_first_share_reward_today) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0
}

// Reads a presence flag, then a size followed by that many items; null when the flag is 0.
private inline fun <T> Parcel.readList(readItem: (Parcel) -> T): ArrayList<T>? {
    if (readInt() == 0) {
        return null
    }
    // The size is trusted as written; with two items the stream holds 1, 2, item, item after the
    // flag.
    val size = readInt()
    val list = ArrayList<T>(size)
    var i = 0
    // A size of 0 gives an empty list, which stays distinct from the null produced by a 0 flag.
    while (i != size) {
        list.add(readItem(this))
        i++
    }
    return list
}

// Writes the size followed by each item's own parcel form.
private fun Parcel.writeList(items: List<Parcelable>, flags: Int) {
    writeInt(items.size)
    for (item in items) {
        item.writeToParcel(this, flags)
    }
}
