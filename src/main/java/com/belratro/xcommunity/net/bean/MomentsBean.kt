/*
 * Carries one page of moments across a Parcel. MomentsBean writes its list as a typed list, each
 * MomentsItem writes its fields in a fixed order, and each CREATOR reads them back in that same
 * order, so a field that is added or moved must change both sides together. Nullable nested
 * objects are preceded by an int flag: 1 when present, 0 when absent. A MomentsItem can hold
 * another as target_moment, so parcelling recurses down that chain.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Reply data of `plaza/v1/moments` and `moment/v1/moments`: one page of moments.
 */
@Keep
data class MomentsBean(
    val moments: List<MomentsItem>? = null
) : Parcelable {

    /** MomentsItem.type values that name where a moment comes from. */
    enum class MomentsType(val type: String) {
        /**
         * Each type string is spelled exactly like its constant's name.
         */
        CHARACTER_USER("CHARACTER_USER"),
        MOMENT_COMMENT_USER_HOMEPAGE_C("MOMENT_COMMENT_USER_HOMEPAGE_C"),
        MOMENT_COMMENT_USER_HOMEPAGE_R("MOMENT_COMMENT_USER_HOMEPAGE_R"),
        MOMENT_COMMENT_FEED_COMMENT_C("MOMENT_COMMENT_FEED_COMMENT_C"),
        MOMENT_COMMENT_FEED_COMMENT_R("MOMENT_COMMENT_FEED_COMMENT_R")
    }

    /**
     * A moment: text and pictures by author, possibly about a work (feed) or answering another
     * moment (target_moment, id 0 when deleted) or user (replied_user); type tells which (MomentsType).
     */
    @Keep
    data class MomentsItem(
        val id: Int = 0,
        val type: String? = null,
        val author: User? = null,
        val content: String? = null,
        val publish_time: Long = 0L,
        val replied_user: User? = null,
        val medias: List<MediasItem>? = null,
        val feed: FeedsItemBean? = null,
        val target_moment: MomentsItem? = null,
        var liked: Boolean = false,
        var likes_num: Int = 0,
        var comments_num: Int = 0,
        var like_users: MutableList<User> = ArrayList(),
        val hot_comments: List<CommentBean>? = null
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(type)
            // A null author writes only 0. Otherwise 1 is written, followed by the User's own
            // fields, and createFromParcel calls User.CREATOR only after it reads that 1. The same
            // flag pattern guards replied_user, feed and target_moment.
            author.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); it.writeToParcel(parcel, flags) } }
            parcel.writeString(content)
            parcel.writeLong(publish_time)
            replied_user.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); it.writeToParcel(parcel, flags) } }
            // writeTypedList writes -1 for a null list, and createTypedArrayList turns that back
            // into null, so a missing medias stays null instead of becoming empty.
            parcel.writeTypedList(medias)
            feed.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); it.writeToParcel(parcel, flags) } }
            // Writes a whole nested MomentsItem. A moment answering a moment that itself answers a
            // third one writes three levels.
            target_moment.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); it.writeToParcel(parcel, flags) } }
            // Writes liked as an int, 1 or 0, because createFromParcel reads it back as readInt()
            // != 0.
            parcel.writeInt(if (liked) 1 else 0)
            parcel.writeInt(likes_num)
            parcel.writeInt(comments_num)
            // like_users is non-null, but the reader still maps a null list result to a new
            // ArrayList to keep the field non-null. hot_comments, by contrast, can come back null.
            parcel.writeTypedList(like_users)
            parcel.writeTypedList(hot_comments)
        }

        /**
         * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Parcel
         * looks up to rebuild a MomentsItem, including its nested target_moment.
         */
        companion object CREATOR : Parcelable.Creator<MomentsItem> {
            // Reads back in the order writeToParcel wrote.
            override fun createFromParcel(parcel: Parcel): MomentsItem = MomentsItem(
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
                parcel.createTypedArrayList(MediasItem.CREATOR),
                if (parcel.readInt() == 0) null else FeedsItemBean.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else MomentsItem.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.createTypedArrayList(User.CREATOR) ?: ArrayList(),
                parcel.createTypedArrayList(CommentBean.CREATOR)
            )

            override fun newArray(size: Int): Array<MomentsItem?> = arrayOfNulls(size)
        }
    }

    /**
     * One picture of a moment.
     */
    @Keep
    data class MediasItem(
        val img: String = ""
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(img)
        }

        companion object CREATOR : Parcelable.Creator<MediasItem> {
            // Reads back in the order writeToParcel wrote.
            override fun createFromParcel(parcel: Parcel): MediasItem = MediasItem(
                parcel.readString() ?: ""
            )

            override fun newArray(size: Int): Array<MediasItem?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null moments list is written as -1 and comes back null, not empty.
        parcel.writeTypedList(moments)
    }

    companion object CREATOR : Parcelable.Creator<MomentsBean> {
        // Reads back in the order writeToParcel wrote.
        override fun createFromParcel(parcel: Parcel): MomentsBean = MomentsBean(
            parcel.createTypedArrayList(MomentsItem.CREATOR)
        )

        override fun newArray(size: Int): Array<MomentsBean?> = arrayOfNulls(size)
    }
}
