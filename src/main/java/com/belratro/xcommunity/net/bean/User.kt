package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * A community user as `user/v1/info` returns it (also the author, commenter and liker inside
 * other beans). Kept in SessionPrefs as the signed-in user, so it is Parcelable; every field has
 * a default because a guest starts from `User()`. user_id and is_guest stay nullable: callers
 * read a missing id as 0 and only an explicit false as "signed in".
 */
@Keep
data class User(
    var user_id: Int? = null,
    var nickname: String? = null,
    var avatar_url: String? = null,
    var bgi_url: String? = null,
    var bgi_width: Int = 0,
    var bgi_height: Int = 0,
    var introduction: String? = null,
    var ip_location: String? = null,
    var phone_number: String? = null,
    var stone_balance: Int = 0,
    var gold_balance: Int = 0,
    var liked_num: Int = 0,
    var following_num: Int = 0,
    var follower_num: Int = 0,
    var is_guest: Boolean? = null,
    var is_agent: Boolean = false,
    var whether_charged: Boolean = false,
    var wan_ju_id: String? = null,
    var privacy: PrivacySet? = null,
    /** The account was closed (`user/v1/unregister`); its profile no longer opens. */
    var unregistered: Boolean = false,
    /** Whether the signed-in user follows this one (another user's `user/v1/info` says so). */
    var followed_by_current_user: Boolean = false
) : Parcelable {

    /**
     * What the user shows to others (`user/v1/privacy` sets one of them).
     */
    @Keep
    data class PrivacySet(
        var open_playing: Boolean = true,
        var open_favorites: Boolean = true,
        var open_comment_or_reply_feeds: Boolean = true
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nullable values carry a presence flag first; the Parcel constructor reads them back in the
     * same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(user_id)
        parcel.writeString(nickname)
        parcel.writeString(avatar_url)
        parcel.writeString(bgi_url)
        parcel.writeInt(bgi_width)
        parcel.writeInt(bgi_height)
        parcel.writeString(introduction)
        parcel.writeString(ip_location)
        parcel.writeString(phone_number)
        parcel.writeInt(stone_balance)
        parcel.writeInt(gold_balance)
        parcel.writeInt(liked_num)
        parcel.writeInt(following_num)
        parcel.writeInt(follower_num)
        parcel.writeValue(is_guest)
        parcel.writeInt(if (is_agent) 1 else 0)
        parcel.writeInt(if (whether_charged) 1 else 0)
        parcel.writeString(wan_ju_id)
        val set = privacy
        if (set == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (set.open_playing) 1 else 0)
            parcel.writeInt(if (set.open_favorites) 1 else 0)
            parcel.writeInt(if (set.open_comment_or_reply_feeds) 1 else 0)
        }
        parcel.writeInt(if (unregistered) 1 else 0)
        parcel.writeInt(if (followed_by_current_user) 1 else 0)
    }

    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null
        else PrivacySet(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel): User {
                return User(parcel)
            }

            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }
    }
}
