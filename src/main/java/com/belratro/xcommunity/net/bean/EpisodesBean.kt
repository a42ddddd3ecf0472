/*
 * Carries one episode's fields and flattens them into an Android Parcel so the object can be
 * passed between components. writeToParcel and the CREATOR's createFromParcel must handle the
 * seven fields in the same order, or each later value would be read from the wrong slot.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class EpisodesBean(
    val cost_stone: Int = 0
    , val cover_img: String?
    , val episode_id: Int
    , val episode_num: String
    , val title: String
    , var unlocked: Boolean
    , var video: String?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(cost_stone)
        out.writeString(cover_img)
        out.writeInt(episode_id)
        out.writeString(episode_num)
        out.writeString(title)
        // unlocked travels as an int, 1 or 0, and createFromParcel reads it back as true for any
        // nonzero value.
        out.writeInt(if (unlocked) 1 else 0)
        out.writeString(video)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EpisodesBean> {
        override fun createFromParcel(parcel: Parcel): EpisodesBean {
            // Arguments are read in the exact order writeToParcel wrote them; the !! on
            // episode_num and title throws if either string arrives as null.
            return EpisodesBean(
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EpisodesBean?> {
            return arrayOfNulls(size)
        }
    }
}
