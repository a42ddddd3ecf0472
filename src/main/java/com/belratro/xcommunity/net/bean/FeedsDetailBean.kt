/*
 * Holds one feed detail response and lets it travel through an Android Parcel, so it can be put
 * into an Intent or Bundle. writeToParcel writes every field in a fixed order, and the Parcel
 * constructor, reached through the CREATOR companion, reads them back in exactly that order.
 * Nested media items follow the same pattern. The outer writer writes them inline, and the outer
 * reader rebuilds them through their own CREATOR. Any added, removed or reordered field must
 * change both sides together.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * <p>文件描述：动态详情返回对象<p>
 */
@Keep
data class FeedsDetailBean(
    val author: User,
    val comments_num: Int =0,
    var favorite: Boolean =false,
    var favorites_num: Int =0,
    val feed_content: String,
    val feed_desc: String,
    val feed_head_image: String,
    val feed_medias: List<FeedsDetailMedias>?,
    val feed_title: String,
    val feed_video: String,
    var followed: Boolean =false,
    var liked: Boolean =false,
    var likes_num: Int=0,
    val score: String?,
    val tags: List<String>?,
    val operate_copies: List<String>?,
    var detail_type: DetailType?
):Parcelable{

    /**
     * The reads mirror writeToParcel field by field. A mismatch shifts every later read. Each
     * readString()!! throws if a null string was found at that position.
     */
    constructor(parcel: Parcel) : this(
        User.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        // 先读是否为空的标记，再读数量和各项
        if (parcel.readInt() == 0) {
            // A leading 0 marks a null list, so null comes back as null rather than as an empty
            // list.
            null
        } else {
            // A 1 marker is followed by the count. For example, two media items are written as 1,
            // 2 and then two media records. An empty list is written as 1, 0 and reads back as an
            // empty ArrayList.
            val size = parcel.readInt()
            val list = ArrayList<FeedsDetailMedias>(size)
            repeat(size) { list.add(FeedsDetailMedias.CREATOR.createFromParcel(parcel)) }
            list
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else DetailType.valueOf(parcel.readString()!!)
    ) {
    }

    // 动态详情类型
    enum class DetailType{
        POST_IMG, AVG
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The author is written inline with no null marker, so the reader always calls
        // User.CREATOR at this position.
        author.writeToParcel(parcel, flags)
        parcel.writeInt(comments_num)
        parcel.writeInt(if (favorite) 1 else 0)
        parcel.writeInt(favorites_num)
        parcel.writeString(feed_content)
        parcel.writeString(feed_desc)
        parcel.writeString(feed_head_image)
        if (feed_medias == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(feed_medias.size)
            for (medias in feed_medias) {
                medias.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(feed_title)
        parcel.writeString(feed_video)
        parcel.writeInt(if (followed) 1 else 0)
        parcel.writeInt(if (liked) 1 else 0)
        parcel.writeInt(likes_num)
        parcel.writeString(score)
        parcel.writeStringList(tags)
        parcel.writeStringList(operate_copies)
        // Copying the mutable property into a local value lets the compiler smart-cast it past the
        // null check.
        val type = detail_type
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Only the enum name is stored. On the read side, valueOf throws if that name no
            // longer matches a DetailType constant.
            parcel.writeString(type.name)
        }
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // 关于图片或视频的详情
    @Keep
    data class FeedsDetailMedias(
        val video_url: String,
        val img_url: String,
        val height: Int,
        val width: Int
    ):Parcelable{
        /**
         * The Android framework finds the creator through the static field named CREATOR, which
         * this companion provides.
         */
        companion object CREATOR : Parcelable.Creator<FeedsDetailMedias> {
            override fun createFromParcel(parcel: Parcel): FeedsDetailMedias {
                return FeedsDetailMedias(parcel)
            }

            override fun newArray(size: Int): Array<FeedsDetailMedias?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Reads video_url, img_url, height and then width, the same order that writeToParcel uses.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(video_url)
            parcel.writeString(img_url)
            parcel.writeInt(height)
            parcel.writeInt(width)
        }

        override fun describeContents(): Int {
            return 0
        }

    }

    companion object CREATOR : Parcelable.Creator<FeedsDetailBean> {
        override fun createFromParcel(parcel: Parcel): FeedsDetailBean {
            return FeedsDetailBean(parcel)
        }

        override fun newArray(size: Int): Array<FeedsDetailBean?> {
            return arrayOfNulls(size)
        }
    }


}
