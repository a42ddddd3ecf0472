/*
 * Parcels a nullable list of GemBillingItemBean entries held in stones. writeToParcel emits a
 * flag, then the size and each item's long, string and int. createFromParcel mirrors that order,
 * delegating each element to GemBillingItemBean.CREATOR.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class GemBillingBundle(val stones: List<GemBillingItemBean>?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GemBillingBundle> = object : Parcelable.Creator<GemBillingBundle> {
            override fun createFromParcel(parcel: Parcel): GemBillingBundle? {
              return GemBillingBundle(if (parcel.readInt()==0) null else {
                  val size = parcel.readInt()
                  val list = ArrayList<GemBillingItemBean>(size)
                  repeat(size) { list.add(GemBillingItemBean.CREATOR.createFromParcel(parcel)) }
                  list
              })
            }

            override fun newArray(size: Int): Array<GemBillingBundle?> {
              return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For two items this writes 1, 2, then the fields of each item. A null list writes only 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
      if (stones==null) out.writeInt(0)
      else {
        out.writeInt(1)
        out.writeInt(stones.size)
        for (bean in stones) bean.writeToParcel(out, flags)
      }
    }

}
