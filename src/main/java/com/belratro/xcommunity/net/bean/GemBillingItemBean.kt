/*
 * Holds one billing entry of a time value, a description and a number, and flattens it to a
 * Parcel. The order written by writeToParcel is long, string, int, and createFromParcel must read
 * in that same order.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
public data class GemBillingItemBean(val create_time: Long, val desc: String, val num: Int) :
    Parcelable {

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<GemBillingItemBean> = object : Parcelable.Creator<GemBillingItemBean> {
      override fun createFromParcel(parcel: Parcel): GemBillingItemBean? {
        // The !! throws if the string slot reads back as null. writeToParcel only ever writes the
        // non-null desc into that slot.
        return GemBillingItemBean(parcel.readLong(), parcel.readString()!!, parcel.readInt())
      }

      override fun newArray(size: Int): Array<GemBillingItemBean?> {
        return arrayOfNulls(size)
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeLong(create_time)
    out.writeString(desc)
    out.writeInt(num)
  }

}
