/*
 * Describes one product as two ints, cost_stone and num, plus a product_id string, and moves them
 * through a Parcel. createFromParcel reads the fields in the order writeToParcel writes them.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
public data class GoldProductBean(val cost_stone: Int, val num: Int, val product_id: String) : Parcelable {

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<GoldProductBean> = object : Parcelable.Creator<GoldProductBean> {
      override fun createFromParcel(parcel: Parcel): GoldProductBean? {
        // The two ints are positional, so swapping the reads would silently exchange cost_stone
        // and num.
        return GoldProductBean(parcel.readInt(), parcel.readInt(), parcel.readString()!!)
      }

      override fun newArray(size: Int): Array<GoldProductBean?> {
        return arrayOfNulls(size)
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(cost_stone)
    out.writeInt(num)
    out.writeString(product_id)
  }
}
