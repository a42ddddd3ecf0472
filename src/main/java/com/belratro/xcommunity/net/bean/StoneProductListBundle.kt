/*
 * Carries the stone product list across a Parcel. writeToParcel writes products as one typed list,
 * and CREATOR rebuilds it with StoneProductBean.CREATOR. A null list comes back null, and each
 * product reads back its own five fields in order.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Reply data of `product/v1/stones` (twin of GoldProductListBundle).
 */
@Keep
data class StoneProductListBundle(
    val products: List<StoneProductBean>? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(products)
    }

    companion object CREATOR : Parcelable.Creator<StoneProductListBundle> {
        // Reads back in the order writeToParcel wrote.
        override fun createFromParcel(parcel: Parcel): StoneProductListBundle = StoneProductListBundle(
            parcel.createTypedArrayList(StoneProductBean.CREATOR)
        )

        override fun newArray(size: Int): Array<StoneProductListBundle?> = arrayOfNulls(size)
    }
}
