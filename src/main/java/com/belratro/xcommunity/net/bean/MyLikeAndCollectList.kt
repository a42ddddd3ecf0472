/*
 * Wraps the list of received like or favorite records so it can pass through a Parcel. The outer
 * list writes a count and then each record. Each record writes its own fields and then hands off
 * to User for the acting user. Reading mirrors that nesting, and every creator must consume
 * exactly what its writer produced, or all later fields shift.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
data class MyLikeAndCollectList(val received_like_or_favorites:List<LikeAndCollectBean>) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            val like_or_favorites = received_like_or_favorites
            // The count goes first so the reader knows how many records follow; an empty list
            // writes only 0 and reads back empty.
            writeInt(like_or_favorites.size)
            like_or_favorites.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<MyLikeAndCollectList> {
        override fun createFromParcel(parcel: Parcel): MyLikeAndCollectList {
            val sizei = parcel.readInt()
            // The list is sized from the stored count; for 3 the loop runs i = 0, 1, 2, each pass
            // consuming one whole record.
            val like_and_collect_beans = ArrayList<LikeAndCollectBean>(sizei)
            for (i in 0 until sizei) {
                like_and_collect_beans.add(
                    LikeAndCollectBean.CREATOR.createFromParcel(parcel)
                )
            }
            return MyLikeAndCollectList(like_and_collect_beans)
        }

        override fun newArray(size: Int): Array<MyLikeAndCollectList?> {
            return arrayOfNulls(size)
        }
    }

    @Keep
    data class LikeAndCollectBean(val cover_img:String, val create_time:Long, val feed_id:Int,
                                  val feed_sub_type:String,
                                  val feed_type:String, val op_domain_id:Int,
                                  val op_domain_type:String,
                                  val op_type:String, val op_user:User) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.run {
                writeString(cover_img)
                writeLong(create_time)
                writeInt(feed_id)
                writeString(feed_sub_type)
                writeString(feed_type)
                writeInt(op_domain_id)
                writeString(op_domain_type)
                writeString(op_type)
                // The user's data is appended right after op_type, so User.CREATOR is called at
                // the matching point when reading.
                op_user.writeToParcel(out, flags)
            }
        }

        enum class DomainType(private val type:String){
            POST("帖子"),
            COMMENT("评论"),
            REPLY("回复")
        }

        companion object CREATOR : Parcelable.Creator<LikeAndCollectBean> {
            override fun createFromParcel(parcel: Parcel): LikeAndCollectBean {
                // Fields are read in write order, ending with the nested user; a null in any
                // string slot fails the !! check.
                return LikeAndCollectBean(parcel.readString()!!,parcel.readLong(),parcel.readInt()
                    ,parcel.readString()!!,parcel.readString()!!,parcel.readInt()
                    ,parcel.readString()!!, parcel.readString()!!,User.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<LikeAndCollectBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
