/*
 * Carries one bottom-tab type string as a Parcelable value. CREATOR.createFromParcel must read
 * exactly what writeToParcel wrote.
 */
package com.belratro.xcommunity.report.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class BottomTabClickEvent(
  val bottom_tab_type: String
) : Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      writeString(bottom_tab_type)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<BottomTabClickEvent> {
    override fun createFromParcel(parcel: Parcel): BottomTabClickEvent {
      // readString()!! throws if the parcel holds a null string, so a rebuilt event never has a
      // null bottom_tab_type.
      return BottomTabClickEvent(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<BottomTabClickEvent?> {
      return arrayOfNulls(size)
    }
  }
}
