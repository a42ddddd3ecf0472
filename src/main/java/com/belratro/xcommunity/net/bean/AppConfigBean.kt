/*
 * Holds the app config values, gold per stone and the daily first-share reward type and amount,
 * with hand-written Parcelable code. The @Keep annotation keeps the class and its field names
 * through shrinking.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AppConfigBean constructor(
    val golds_per_stone: Int,
    val daily_first_share_reward_currency_type: String,
    val daily_first_share_reward_num: Int,
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order int, string, int must match the read order in createFromParcel exactly, or values
     * land in the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(golds_per_stone)
        dest.writeString(daily_first_share_reward_currency_type)
        dest.writeInt(daily_first_share_reward_num)
    }

    companion object CREATOR : Parcelable.Creator<AppConfigBean> {
        override fun createFromParcel(parcel: Parcel): AppConfigBean {
            // The !! throws if the currency string reads back as null; the constructor only allows
            // a non-null value, so a matching write and read never hits it.
            return AppConfigBean(parcel.readInt(),parcel.readString()!!,parcel.readInt())
        }

        override fun newArray(size: Int): Array<AppConfigBean?> {
            return arrayOfNulls(size)
        }
    }

}
