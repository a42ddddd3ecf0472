/*
 * Holds one banner's images, description, type, linked feed id and order number, with hand-written
 * Parcelable code so it can pass between Android components. The @Keep annotation keeps the class
 * and its field names through shrinking.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Banner constructor(
    val banner_big_img: String,
    val banner_desc: String,
    val banner_small_img: String,
    val banner_type: String,
    val feed_id: Int,
    val order_num: Int
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Four strings, then two ints; createFromParcel reads in this exact order, so adding or moving
     * a field means changing both methods.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(banner_big_img)
        dest.writeString(banner_desc)
        dest.writeString(banner_small_img)
        dest.writeString(banner_type)
        dest.writeInt(feed_id)
        dest.writeInt(order_num)
    }

    companion object CREATOR : Parcelable.Creator<Banner> {
        override fun createFromParcel(parcel: Parcel): Banner {
            // Each !! throws if a string reads back null; since every string field is non-null, a
            // parcel this class wrote itself always reads back cleanly.
            return Banner(parcel.readString()!!, parcel.readString()!!,parcel.readString()!!, parcel.readString()!!,parcel.readInt(),parcel.readInt())
        }

        override fun newArray(size: Int): Array<Banner?> {
            return arrayOfNulls(size)
        }
    }
}
