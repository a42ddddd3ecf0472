/*
 * Carries one feed list entry across Parcel boundaries, such as an Intent extra or saved state, by
 * hand-written Parcelable code. writeToParcel writes the fields one after another, and
 * CREATOR.createFromParcel reads them back in the same order and passes them positionally to the
 * constructor. Null strings, lists and the nullable author and show_new survive the round trip.
 * FeedType, a tab of a filtered list, follows the same pattern with four strings.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * One entry of a feed list (`feed/v1/feeds` and the other lists): a post or a work, with the work
 * it points to (related_feed_*) or the work and comment it recommends (recommend_*).
 */
@Keep
data class FeedsItemBean(
    val feed_id: Int = 0,
    val feed_type: String? = null,
    val feed_sub_type: String? = null,
    val feed_sub_type_name: String? = null,
    val title: String? = null,
    val desc: String? = null,
    val one_word_desc: String? = null,
    val cover_img: String? = null,
    val cover_video: String? = null,
    val video: String? = null,
    val tags: List<String>? = null,
    val author: User? = null,
    var liked: Boolean = false,
    var likes_num: Int = 0,
    val players_num: Int = 0,
    val score: String? = null,
    val show_new: Boolean? = null,
    val update_read_progress: String? = null,
    val serialize_status: String? = null,
    val recommend: Boolean = false,
    val related_feed_id: Int = 0,
    val related_feed_type: String? = null,
    val related_feed_sub_type: String? = null,
    val related_feed_sub_type_name: String? = null,
    val related_feed_title: String? = null,
    val related_feed_one_word_desc: String? = null,
    val related_feed_head_img: String? = null,
    val related_feed_tags: List<String>? = null,
    val related_feed_players_num: Int = 0,
    val recommend_feed_id: Int = 0,
    val recommend_feed_title: String? = null,
    val recommend_feed_sub_type: String? = null,
    val recommend_feed_sub_type_name: String? = null,
    val recommend_feed_tags: List<String>? = null,
    val recommend_feed_players_num: Int = 0,
    val recommend_episode_id: Int = 0,
    val recommend_episode_unlocked: Boolean = false,
    val recommend_comment_content: String? = null,
    val recommend_comment_feed_id: Int = 0,
    val recommend_comment_feed_type: String? = null,
    val recommend_comment_feed_sub_type: String? = null
) : Parcelable {

    /** feed_type: what a feed item is. */
    enum class ContentType(val value: String) {
        /**
         * Each value equals its constant's name. A feed_type string outside this set has no
         * matching constant.
         */
        POSTS("POSTS"), WORK("WORK"), RECOMMEND_WORK("RECOMMEND_WORK"), TOP_COMMENTS("TOP_COMMENTS"), H5("H5")
    }

    /** feed_sub_type: the kind of work or post; also the goods_type of an unlock. */
    enum class ContentSubType(val value: String) {
        /**
         * Each value equals its constant's name. The same strings are sent as goods_type when a
         * work is unlocked.
         */
        AVG("AVG"), SHORT_DRAMA("SHORT_DRAMA"), LIGHT_SCRIPT("LIGHT_SCRIPT"), INTERACTIVE_FICTION("INTERACTIVE_FICTION"),
        VIDEO("VIDEO"), IMG("IMG"), WORK_DRAINAGE("WORK_DRAINAGE")
    }

    /**
     * One tab of a list filtered by type (the feed_types of FeedsBundle).
     */
    @Keep
    data class FeedType(
        val feed_type: String? = null,
        val feed_sub_type: String? = null,
        val feed_type_name: String? = null,
        val feed_sub_type_name: String? = null
    ) : Parcelable {

        /**
         * Returns 0 because the parcel holds only strings, with no file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * All four fields are nullable strings. writeString records null, so readString gives null
         * back.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(feed_type)
            parcel.writeString(feed_sub_type)
            parcel.writeString(feed_type_name)
            parcel.writeString(feed_sub_type_name)
        }

        /**
         * A companion object named CREATOR compiles to a static CREATOR field, which the
         * Parcelable mechanism looks up by that name.
         */
        companion object CREATOR : Parcelable.Creator<FeedType> {
            // Reads back in the order writeToParcel wrote.
            override fun createFromParcel(parcel: Parcel): FeedType = FeedType(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            /**
             * Lets Parcel build FeedType arrays; the slots start as null.
             */
            override fun newArray(size: Int): Array<FeedType?> = arrayOfNulls(size)
        }
    }

    // Returns 0 because the parcel contains no file descriptors.
    override fun describeContents(): Int = 0

    // The write order is the contract. createFromParcel reads in this order and passes the values
    // by position, so adding, removing or reordering a field means changing writeToParcel,
    // createFromParcel and the constructor together. A mismatch shifts every later read onto the
    // wrong value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(feed_id)
        parcel.writeString(feed_type)
        parcel.writeString(feed_sub_type)
        parcel.writeString(feed_sub_type_name)
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(one_word_desc)
        parcel.writeString(cover_img)
        parcel.writeString(cover_video)
        parcel.writeString(video)
        // writeStringList records a null list, and createStringArrayList returns null for it, so a
        // missing tags list stays null rather than becoming empty.
        parcel.writeStringList(tags)
        // A 1 or 0 flag comes before author's own fields, because a User cannot be written when
        // null. The reader checks the flag and calls User.CREATOR only after a 1.
        author.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); it.writeToParcel(parcel, flags) } }
        // Booleans are written as 1 or 0 and read back with != 0, so liked true becomes 1 and
        // returns true.
        parcel.writeInt(if (liked) 1 else 0)
        parcel.writeInt(likes_num)
        parcel.writeInt(players_num)
        parcel.writeString(score)
        // show_new is a nullable Boolean, so writeValue keeps null, true and false distinct, and
        // the reader casts readValue back to Boolean?.
        parcel.writeValue(show_new)
        parcel.writeString(update_read_progress)
        parcel.writeString(serialize_status)
        parcel.writeInt(if (recommend) 1 else 0)
        parcel.writeInt(related_feed_id)
        parcel.writeString(related_feed_type)
        parcel.writeString(related_feed_sub_type)
        parcel.writeString(related_feed_sub_type_name)
        parcel.writeString(related_feed_title)
        parcel.writeString(related_feed_one_word_desc)
        parcel.writeString(related_feed_head_img)
        parcel.writeStringList(related_feed_tags)
        parcel.writeInt(related_feed_players_num)
        parcel.writeInt(recommend_feed_id)
        parcel.writeString(recommend_feed_title)
        parcel.writeString(recommend_feed_sub_type)
        parcel.writeString(recommend_feed_sub_type_name)
        parcel.writeStringList(recommend_feed_tags)
        parcel.writeInt(recommend_feed_players_num)
        parcel.writeInt(recommend_episode_id)
        parcel.writeInt(if (recommend_episode_unlocked) 1 else 0)
        parcel.writeString(recommend_comment_content)
        parcel.writeInt(recommend_comment_feed_id)
        parcel.writeString(recommend_comment_feed_type)
        parcel.writeString(recommend_comment_feed_sub_type)
    }

    // The constructor arguments are positional. The readString after feed_id fills feed_type, and
    // so on down to recommend_comment_feed_sub_type, so a missing read leaves the parcel out of
    // step.
    companion object CREATOR : Parcelable.Creator<FeedsItemBean> {
        // Reads back in the order writeToParcel wrote.
        override fun createFromParcel(parcel: Parcel): FeedsItemBean = FeedsItemBean(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()
        )

        /**
         * Lets Parcel build FeedsItemBean arrays of the requested size, filled with nulls.
         */
        override fun newArray(size: Int): Array<FeedsItemBean?> = arrayOfNulls(size)
    }
}
