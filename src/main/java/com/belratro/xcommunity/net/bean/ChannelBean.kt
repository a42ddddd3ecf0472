/*
 * Describes a channel with its id, title, optional sub-channels, cover orientation and width
 * share, and parcels it field by field. writeToParcel and createFromParcel mirror each other,
 * including a flag int that marks whether the sub-channel list exists. That flag lets a null list
 * and an empty list survive the trip as different values.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ChannelBean(
    val channel_id: Int,
    val title: String,
    val sub_channels: List<SubChannelBean>?,
    val cover_type: String = ChannelCoverType.VER.value,
    val width_flex: Float = 0.5f
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChannelBean> {
            override fun createFromParcel(parcel: Parcel): ChannelBean {
                return ChannelBean(
                    parcel.readInt(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        ArrayList<SubChannelBean>(size).also { list ->
                            repeat(size) { list.add(SubChannelBean.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    parcel.readString()!!,
                    parcel.readFloat()
                )
            }

            override fun newArray(size: Int): Array<ChannelBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Each constant carries the string that ChannelBean stores in cover_type, and VER's value is
     * the default for new beans.
     */
    enum class ChannelCoverType(val value: String) {
        HOR("横屏"),
        VER("竖屏")
    }

    @Keep
    data class SubChannelBean(
        val sub_channel_id: Int,
        val title: String
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SubChannelBean> {
                override fun createFromParcel(parcel: Parcel): SubChannelBean {
                    return SubChannelBean(
                        parcel.readInt(),
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<SubChannelBean?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(sub_channel_id)
            out.writeString(title)
        }

        override fun describeContents() = 0

    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(channel_id)
        out.writeString(title)
        // Writes flag 1, then the size, then each sub-channel; for example, two sub-channels give
        // 1, 2 and then both entries. A null list writes only 0.
        sub_channels?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            for (bean in it) {
                bean.writeToParcel(out, flags)
            }
        } ?: out.writeInt(0)

        out.writeString(cover_type)
        out.writeFloat(width_flex)
    }

    override fun describeContents() = 0

}
