/*
 * Holds one user in a follow relationship and lets it be written to and rebuilt from an Android
 * Parcel. writeToParcel and the Parcel constructor must use the same field order. Booleans are
 * stored as ints, where 1 means true, and follow_time is stored as a long. The CREATOR companion
 * rebuilds an instance by calling the Parcel constructor.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * <p>文件描述：关注我的对象<p>
 */
@Keep
data class FollowBean(
    val avatar_url: String,
    val current_user: Boolean=true,
    val follow_current_user: Boolean=true,
    var followed_by_current_user: Boolean=true,
    val introduction: String,
    val follow_time: Long,
    val nickname: String,
    val user_id: Int
):Parcelable{
    /**
     * The reads follow the order of writeToParcel. Any nonzero int reads back as true, and
     * readString()!! throws if a null string was stored.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar_url)
        parcel.writeInt(if (current_user) 1 else 0)
        parcel.writeInt(if (follow_current_user) 1 else 0)
        parcel.writeInt(if (followed_by_current_user) 1 else 0)
        parcel.writeString(introduction)
        parcel.writeLong(follow_time)
        parcel.writeString(nickname)
        parcel.writeInt(user_id)
    }

    /**
     * Returning 0 declares that no file descriptors are carried.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FollowBean> {
        override fun createFromParcel(parcel: Parcel): FollowBean {
            return FollowBean(parcel)
        }

        override fun newArray(size: Int): Array<FollowBean?> {
            return arrayOfNulls(size)
        }
    }

}
