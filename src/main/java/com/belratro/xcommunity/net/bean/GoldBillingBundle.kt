/*
 * Parcels a nullable list held in golds, reusing GemBillingItemBean for each entry. The layout
 * matches the other list bundles: a presence flag, then the count and the elements.
 * createFromParcel and writeToParcel must stay in the same order.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
public data class GoldBillingBundle(val golds: List<GemBillingItemBean>?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoldBillingBundle> = object : Parcelable.Creator<GoldBillingBundle> {
            override fun createFromParcel(parcel: Parcel): GoldBillingBundle? {
              // A flag of 0 yields null. Any other value makes the reader take the next int as the
              // element count.
              return GoldBillingBundle(if (parcel.readInt()==0) null else {
                  val size = parcel.readInt()
                  val list = ArrayList<GemBillingItemBean>(size)
                  repeat(size) { list.add(GemBillingItemBean.CREATOR.createFromParcel(parcel)) }
                  list
              })
            }

            override fun newArray(size: Int): Array<GoldBillingBundle?> {
              return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
      if (golds==null) out.writeInt(0)
      else {
        out.writeInt(1)
        out.writeInt(golds.size)
        for (bean in golds) bean.writeToParcel(out, flags)
      }
    }

}
