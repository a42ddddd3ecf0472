/*
 * Defines a reply record that travels through a Parcel, either on its own or inside CommentBean's
 * reply list. writeToParcel puts the fields down in constructor order, with a 0/1 flag before each
 * nullable number or user, and CREATOR reads them back positionally in the same order. The author
 * and the optional target user are nested inline through User's own parcel methods.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CommentReplyBean (
    val reply_id: Int,
    val content: String,
    val create_time: Long?,
    /**
     * 是否被点赞，默认为 false
     */
    var liked: Boolean = false,
    /**
     * 点赞数，默认为 0
     */
    var likes_num: Int = 0,
    val province: String?,
    val user: User,
    val url: String?,
    val target_user: User?,
    val parent_reply_id: Int = 0,
    /**
     * 该回复对应的第一级父评论
     */
    var rootCommentId: Int?,
    /**
     * 落地的二楼评论id，如果该评论落在一楼下，两者保持一致
     */
    var relatedReplyId: Int?
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(reply_id)
        parcel.writeString(content)
        // Nullable values are preceded by a presence flag
        val createTime = create_time
        if (createTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(createTime)
        }
        parcel.writeInt(if (liked) 1 else 0)
        parcel.writeInt(likes_num)
        parcel.writeString(province)
        // The author is non-null, so it is written with no flag, unlike target_user below.
        user.writeToParcel(parcel, flags)
        parcel.writeString(url)
        val targetUser = target_user
        if (targetUser == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            targetUser.writeToParcel(parcel, flags)
        }
        // parent_reply_id is non-null and defaults to 0, so it goes out as a plain int with no
        // flag.
        parcel.writeInt(parent_reply_id)
        val rootId = rootCommentId
        if (rootId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rootId)
        }
        val relatedId = relatedReplyId
        if (relatedId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(relatedId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<CommentReplyBean> {
        override fun createFromParcel(parcel: Parcel): CommentReplyBean {
            // Kotlin evaluates these arguments left to right, so each read takes from the parcel
            // in the order writeToParcel wrote it. The argument order must therefore match both
            // the constructor and the writes.
            return CommentReplyBean(
                parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString(),
                User.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt())
        }

        /**
         * Returns an array of nulls of the requested size, as the Creator contract requires for
         * typed arrays.
         */
        override fun newArray(size: Int): Array<CommentReplyBean?> {
            return arrayOfNulls(size)
        }
    }
}
