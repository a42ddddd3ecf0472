/*
 * Report of a shop being opened, with where it was opened from: a page of the app
 * (OpenPageShopSource) or a window in the game (OpenWindowShopSource). Parcelled as one string.
 */
package com.belratro.xcommunity.report.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class OpenShopEvent(
  val source: String
) : Parcelable {

  /** App pages that open the top-up screen. */
  enum class OpenPageShopSource(val value: String) {
    HOME("home"),
    MINE("mine")
  }

  /**
   * Game windows that open the stone top-up: 1 a paid branch, 2 the game's store, 3 a paid prop,
   * 4 the store's prop shop.
   */
  enum class OpenWindowShopSource(val value: String) {
    SOURCE1("window_shop_1"),
    SOURCE2("window_shop_2"),
    SOURCE3("window_shop_3"),
    SOURCE4("window_shop_4")
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(source)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<OpenShopEvent> {
    override fun createFromParcel(parcel: Parcel): OpenShopEvent {
      return OpenShopEvent(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<OpenShopEvent?> {
      return arrayOfNulls(size)
    }
  }
}
