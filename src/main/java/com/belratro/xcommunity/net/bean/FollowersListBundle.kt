/*
 * Carries a nullable list of FollowBean followers through a Parcel. It uses a flag int, followed
 * by the size and the elements only when the list is present. The reading side in CREATOR must
 * consume the fields in exactly the order writeToParcel produces them.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FollowersListBundle(val followers: List<FollowBean>?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FollowersListBundle> = object : Parcelable.Creator<FollowersListBundle> {
            override fun createFromParcel(parcel: Parcel): FollowersListBundle? {
                // Flag 0 means null. Otherwise the size is read first and exactly that many beans
                // are decoded, each one reading its own fields from the shared parcel position.
                return FollowersListBundle(if (parcel.readInt()==0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<FollowBean>(size)
                    repeat(size) { list.add(FollowBean.CREATOR.createFromParcel(parcel)) }
                    list
                })
            }

            override fun newArray(size: Int): Array<FollowersListBundle?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
      if (followers==null) out.writeInt(0)
      else {
        out.writeInt(1)
        out.writeInt(followers.size)
        for (bean in followers) bean.writeToParcel(out, flags)
      }
    }

}
