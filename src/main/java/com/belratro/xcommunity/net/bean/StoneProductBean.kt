package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * A stone top-up product of `product/v1/stones`: cost_rmb is in fen; normal_num stones plus gift_num
 * free ones; operate_copy is an optional promotion line.
 */
@Keep
data class StoneProductBean(
    val product_id: String = "",
    val cost_rmb: Int = 0,
    val normal_num: Int = 0,
    val gift_num: Int = 0,
    val operate_copy: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(product_id)
        parcel.writeInt(cost_rmb)
        parcel.writeInt(normal_num)
        parcel.writeInt(gift_num)
        parcel.writeString(operate_copy)
    }

    companion object CREATOR : Parcelable.Creator<StoneProductBean> {
        // Reads back in the order writeToParcel wrote.
        override fun createFromParcel(parcel: Parcel): StoneProductBean = StoneProductBean(
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<StoneProductBean?> = arrayOfNulls(size)
    }
}
