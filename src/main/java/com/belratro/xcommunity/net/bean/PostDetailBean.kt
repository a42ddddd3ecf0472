/*
 * Holds the full detail of a post, including its author, counters, flags, media and linked feed
 * fields, and moves it through a Parcel. writeToParcel lays the fields out in constructor order.
 * CREATOR.createFromParcel reads them back in that same order and passes them positionally to the
 * constructor. The author and each media entry use their own parcel code, while the nullable Long,
 * Int and list fields get a leading 0/1 flag. The favorite, followed and liked flags and their
 * counts are var, so they can be changed after construction.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PostDetailBean(
    val author: User,
    val comments_num: Int = 0,
    val content: String,
    val cover_img: String?,
    val create_time: Long?,
    var favorite: Boolean = false,
    var favorites_num: Int = 0,
    var feed_sub_type: String?,
    var feed_type: String?,
    var followed: Boolean = false,
    var liked: Boolean = false,
    var likes_num: Int = 0,
    val medias: List<AVGDetailBean.AVGMedias>?,
    val province: String,
    val related_feed_head_img: String?,
    val related_feed_id: Int?,
    val related_feed_one_word_desc: String?,
    val related_feed_sub_type: String?,
    val related_feed_title: String?,
    val related_feed_type: String?,
    val title: String?,
    val video: String?
) : Parcelable {

    /**
     * The order of writes is the format: createFromParcel must read the same types in the same
     * order, or every later field is read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The author is written first with no presence flag, so the reader always decodes one User
        // record here.
        author.writeToParcel(parcel, flags)
        parcel.writeInt(comments_num)
        parcel.writeString(content)
        parcel.writeString(cover_img)
        // Nullable values are prefixed with a presence flag
        if (create_time == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(create_time)
        }
        // Booleans are stored as ints, 1 for true and 0 for false; the reader takes any non-zero
        // int as true.
        parcel.writeInt(if (favorite) 1 else 0)
        parcel.writeInt(favorites_num)
        parcel.writeString(feed_sub_type)
        parcel.writeString(feed_type)
        parcel.writeInt(if (followed) 1 else 0)
        parcel.writeInt(if (liked) 1 else 0)
        parcel.writeInt(likes_num)
        // A list is written as flag 1, then its count, then each element. For example, two medias
        // give 1, 2 and two media records, an empty list gives 1, 0, and null gives a lone 0.
        if (medias == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(medias.size)
            for (media in medias) {
                media.writeToParcel(parcel, flags)
            }
        }
        // province and content are non-null types and the reader asserts them with !!, so a null
        // read at either spot throws.
        parcel.writeString(province)
        parcel.writeString(related_feed_head_img)
        if (related_feed_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(related_feed_id)
        }
        parcel.writeString(related_feed_one_word_desc)
        parcel.writeString(related_feed_sub_type)
        parcel.writeString(related_feed_title)
        parcel.writeString(related_feed_type)
        parcel.writeString(title)
        parcel.writeString(video)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostDetailBean> {
        override fun createFromParcel(parcel: Parcel): PostDetailBean {
            // Arguments are positional, so their order must match both the constructor parameters
            // and the writes above; the constructor defaults are never used here.
            return PostDetailBean(
                User.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else {
                    // The count is read first, so the list is sized to it and exactly that many
                    // media records are consumed.
                    val size = parcel.readInt()
                    ArrayList<AVGDetailBean.AVGMedias>(size).also { list ->
                        repeat(size) { list.add(AVGDetailBean.AVGMedias.CREATOR.createFromParcel(parcel)) }
                    }
                },
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PostDetailBean?> {
            return arrayOfNulls(size)
        }
    }
}
