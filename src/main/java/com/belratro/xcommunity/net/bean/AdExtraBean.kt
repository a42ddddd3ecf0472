/*
 * Holds an ad's extra string and seq_id and writes them to a Parcel by hand so they can pass
 * between Android components. The @Keep annotation stops shrinking tools from removing or renaming
 * the class, and so its field names.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AdExtraBean constructor( val extra: String?, val seq_id: String?):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order; createFromParcel reads them back in that same order,
     * so the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(extra)
        dest.writeString(seq_id)
    }

    companion object CREATOR : Parcelable.Creator<AdExtraBean> {
        override fun createFromParcel(parcel: Parcel): AdExtraBean {
            // Either field may come back null, since readString returns null for a null that was
            // written.
            return AdExtraBean(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<AdExtraBean?> {
            return arrayOfNulls(size)
        }
    }
}
