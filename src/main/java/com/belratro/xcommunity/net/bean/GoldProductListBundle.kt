/*
 * Parcels a non-null list of GoldProductBean. Unlike the nullable list bundles, it writes no
 * presence flag, only the size followed by each product.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
public data class GoldProductListBundle(val products: List<GoldProductBean>) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoldProductListBundle> = object : Parcelable.Creator<GoldProductListBundle> {
            override fun createFromParcel(parcel: Parcel): GoldProductListBundle? {
              // The first int is the count. Feeding this reader data written with a leading
              // presence flag would misread that flag as the size.
              val size = parcel.readInt()
              val list = ArrayList<GoldProductBean>(size)
              repeat(size) { list.add(GoldProductBean.CREATOR.createFromParcel(parcel)) }
              return GoldProductListBundle(list)
            }

            override fun newArray(size: Int): Array<GoldProductListBundle?> {
              return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(products.size)
      for (bean in products) bean.writeToParcel(out, flags)
    }

}
