/*
 * Carries payment order fields between Android components as a Parcel of seven strings.
 * writeToParcel writes them in declaration order, and CREATOR reads them back by position.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PayOrderBean(val nonce_str: String, val order_id: String, val partner_id: String, val prepay_id: String, val timestamp: String ,val sign:String ,val order_str:String) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nonce_str)
        parcel.writeString(order_id)
        parcel.writeString(partner_id)
        parcel.writeString(prepay_id)
        parcel.writeString(timestamp)
        parcel.writeString(sign)
        parcel.writeString(order_str)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0;
    }

    companion object CREATOR : Parcelable.Creator<PayOrderBean> {
        override fun createFromParcel(parcel: Parcel): PayOrderBean {
            // The argument order here must mirror writeToParcel, from nonce_str first to order_str
            // last. Because every field is a string, a mismatch swaps values without any error.
            return PayOrderBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PayOrderBean?> {
            return arrayOfNulls(size)
        }
    }
}
