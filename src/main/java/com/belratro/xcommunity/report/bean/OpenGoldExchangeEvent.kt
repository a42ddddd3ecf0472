/*
 * Report of the stone-to-gold exchange dialog being opened, with the game window it was opened
 * from. Parcelled as one string.
 */
package com.belratro.xcommunity.report.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class OpenGoldExchangeEvent(
  val source: String
) : Parcelable {

  /** The game's top-up window (branch or prop shop) or its gold store (plain or prop shop). */
  enum class OpenGoldExchangeSource(val value: String) {
    WINDOW_SHOP("window_shop"),
    WINDOW_SHOP_PROP_SHOP("window_shop_prop_shop"),
    GOLD_B("gold_b"),
    GOLD_B_PROP_SHOP("gold_b_prop_shop")
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(source)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<OpenGoldExchangeEvent> {
    override fun createFromParcel(parcel: Parcel): OpenGoldExchangeEvent {
      return OpenGoldExchangeEvent(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<OpenGoldExchangeEvent?> {
      return arrayOfNulls(size)
    }
  }
}
