/*
 * Carries a list of received comments or replies across Android Parcels. The list writes its size
 * and then each bean in order. The Parcel constructor reads that size and builds exactly that many
 * beans through the nested bean's creator, so both sides must agree on count and order. Each bean
 * writes its scalar fields in declaration order, then op_user, and reads them back in the same
 * sequence.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CommentsReceivedList(val received_comment_or_replies: List<CommentsReceivedBean>): Parcelable {

    // Reads the element count, then that many beans
    constructor(parcel: Parcel) : this(
            List(parcel.readInt()) { CommentsReceivedBean.createFromParcel(parcel) }
    ) {
    }

    /**
     * The size goes first because the reading constructor has no other way to know how many beans
     * follow; an empty list writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(received_comment_or_replies.size)
        received_comment_or_replies?.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the companion is exposed as the static CREATOR field that Android uses to
     * rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CommentsReceivedList> {
        override fun createFromParcel(parcel: Parcel): CommentsReceivedList {
            return CommentsReceivedList(parcel)
        }

        override fun newArray(size: Int): Array<CommentsReceivedList?> {
            return arrayOfNulls(size)
        }
    }

    @Keep
    data class CommentsReceivedBean(
            val content: String,
            val cover_img: String,
            val create_time: Long,
            val feed_id: Int,
            val feed_sub_type: String,
            val feed_type: String,
            val op_domain_content: String,
            val op_domain_id: Int,
            val op_domain_type: String,
            val op_type: String,
            val op_user: User
    ) :Parcelable {

        /**
         * Each constant holds a label in its private type property, which only code inside the
         * enum can read.
         */
        enum class DomainType(private val type:String){ POST("帖子"), COMMENT("评论"), REPLY("回复") }

        /**
         * Reads fields in the exact order writeToParcel writes them; the string fields are
         * non-null, so a parcel written by this class never makes the !! checks throw.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                User.CREATOR.createFromParcel(parcel)

        ) {
        }

        /**
         * op_user comes last and appends its own data, so a new field must go at the same position
         * here and in the Parcel constructor.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(content)
            parcel.writeString(cover_img)
            parcel.writeLong(create_time)
            parcel.writeInt(feed_id)
            parcel.writeString(feed_sub_type)
            parcel.writeString(feed_type)
            parcel.writeString(op_domain_content)
            parcel.writeInt(op_domain_id)
            parcel.writeString(op_domain_type)
            parcel.writeString(op_type)
            op_user.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CommentsReceivedBean> {
            override fun createFromParcel(parcel: Parcel): CommentsReceivedBean {
                return CommentsReceivedBean(parcel)
            }

            override fun newArray(size: Int): Array<CommentsReceivedBean?> {
                return arrayOfNulls(size)
            }
        }
    }

}
