/*
 * Defines a comment record that an Android Parcel can carry: writeToParcel puts every field down
 * in a fixed order, and CREATOR reads it back in that same order. Nested replies and the author
 * are written inline by their own writeToParcel and rebuilt by their own creators, so the parcel
 * layouts of CommentReplyBean and User become part of this one. The hot flag sits outside the
 * constructor and goes last.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CommentBean(
    val comment_id: Int,
    val content: String,
    val create_time: Long?,
    var liked: Boolean = false,
    var likes_num: Int = 0,
    val province: String?,
    var replies_num: Int = 0,
    var replies: MutableList<CommentReplyBean>?,
    val url: String?,
    val user: User
    ): Parcelable {

    /** JSON "hot": a hot comment, shown with the hot badge (CommentListAdapter); parcelled last. */
    var hot: Boolean = false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(comment_id)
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
        parcel.writeInt(replies_num)
        // A null list writes only the flag 0, while an empty list writes 1 and then size 0, so the
        // two cases stay distinct after reading.
        val replyList = replies
        if (replyList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(replyList.size)
            for (reply in replyList) {
                reply.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(url)
        user.writeToParcel(parcel, flags)
        // hot is not a constructor property, so the data class's equals, copy and toString ignore
        // it, and it has to be carried by hand here.
        parcel.writeInt(if (hot) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<CommentBean> {
        override fun createFromParcel(parcel: Parcel): CommentBean {
            // Reads follow the exact write order; any field added to or moved in writeToParcel
            // must be mirrored here, or every later read is misaligned.
            val commentId = parcel.readInt()
            val content = parcel.readString()!!
            val createTime = if (parcel.readInt() == 0) null else parcel.readLong()
            val liked = parcel.readInt() != 0
            val likesNum = parcel.readInt()
            val province = parcel.readString()
            val repliesNum = parcel.readInt()
            val replies = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<CommentReplyBean>(size)
                for (i in 0 until size) {
                    list.add(CommentReplyBean.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val url = parcel.readString()
            val user = User.CREATOR.createFromParcel(parcel)
            // The constructor cannot take hot, so it is set afterwards from the final int, which
            // writeToParcel wrote after the user.
            return CommentBean(commentId, content, createTime, liked, likesNum, province, repliesNum, replies, url, user)
                .apply { hot = parcel.readInt() != 0 }
        }

        override fun newArray(size: Int): Array<CommentBean?> {
            return arrayOfNulls(size)
        }
    }
}
