/*
 * Holds a server's update-prompt settings and answers yes/no questions about them from "Y" flags
 * and the prompt period. It is Parcelable, so writeToParcel and CREATOR.createFromParcel must keep
 * the same field order: three strings, an int, then a string.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class UpdateVersionBean(
    val prompt: String,
    val prompt_msg: String,
    val repeat_prompt: String,
    val prompt_period: Int,
    val version_num: String,
):Parcelable{
    /**
     * 是否需要提示
     */
    fun isNeedTips(): Boolean {
        // Only the exact uppercase "Y" counts; "y", "N" or anything else gives false.
        return prompt == "Y"
    }

    /**
     * 是否可以重复提示
     */
    fun isNeedRepeatTips(): Boolean {
        return repeat_prompt == "Y"
    }

    fun isTipsEveryTime(): Boolean {
        // Both conditions must hold; e.g. repeat_prompt "Y" with prompt_period 7 gives false, with
        // -1 gives true.
        return repeat_prompt == "Y" && prompt_period == -1
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(prompt)
        out.writeString(prompt_msg)
        out.writeString(repeat_prompt)
        out.writeInt(prompt_period)
        out.writeString(version_num)
    }

    companion object CREATOR : Parcelable.Creator<UpdateVersionBean> {
        override fun createFromParcel(parcel: Parcel): UpdateVersionBean {
            return UpdateVersionBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }
        override fun newArray(size: Int): Array<UpdateVersionBean?> {
            return arrayOfNulls(size)
        }
    }
}
