/*
 * Holds upload credentials and target file details and passes them between Android components as a
 * Parcel of eleven strings. writeToParcel stores the properties in declaration order, and CREATOR
 * reads them back by position into the constructor. Reordering or adding a property therefore
 * means changing both methods together.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class OssTokenBean(val access_key_id: String, val access_key_secret: String, val bucket: String, val endpoint: String, val region: String, val sts_token: String,val domain:String ,val filepath:String ,val filename:String ,var localFilePath:String ,var fileExtension:String ) :  Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(access_key_id)
        parcel.writeString(access_key_secret)
        parcel.writeString(bucket)
        parcel.writeString(endpoint)
        parcel.writeString(region)
        parcel.writeString(sts_token)
        parcel.writeString(domain)
        parcel.writeString(filepath)
        parcel.writeString(filename)
        // localFilePath and fileExtension are var, so the copy receives whatever value they hold
        // when this method runs.
        parcel.writeString(localFilePath)
        parcel.writeString(fileExtension)
    }

    override fun describeContents(): Int {
        return 0;
    }


    companion object CREATOR : Parcelable.Creator<OssTokenBean> {
        override fun createFromParcel(parcel: Parcel): OssTokenBean {
            // Each !! assumes a non-null string, which holds for parcels written by writeToParcel
            // because every property is non-null.
            return OssTokenBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OssTokenBean?> {
            return arrayOfNulls(size)
        }
    }
}
