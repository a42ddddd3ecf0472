/*
 * Packs a channel selection into a Parcel and rebuilds it through CREATOR. The selection is a
 * channel and a sub-channel, each as an id plus a name. The write order here is the only layout
 * the reader knows.
 */
package com.belratro.xcommunity.report.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ChannelSelectEvent(
  val channel_id: Int,
  val channel_name: String,
  val sub_channel_id: Int,
  val sub_channel_name: String
) : Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // The order is int, string, int, string. createFromParcel reads the same order, so reordering
    // either side shifts every later field.
    with(parcel) {
      writeInt(channel_id)
      writeString(channel_name)
      writeInt(sub_channel_id)
      writeString(sub_channel_name)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ChannelSelectEvent> {
    override fun createFromParcel(parcel: Parcel): ChannelSelectEvent {
      return ChannelSelectEvent(
          parcel.readInt(),
          parcel.readString()!!,
          parcel.readInt(),
          parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<ChannelSelectEvent?> {
      return arrayOfNulls(size)
    }
  }
}
