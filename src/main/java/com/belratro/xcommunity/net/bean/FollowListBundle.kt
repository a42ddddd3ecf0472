/*
 * Wraps a nullable list of FollowBean so it can travel in a Parcel. writeToParcel writes a
 * presence flag, then the count and each bean in order. CREATOR reads those fields back in the
 * same order, so the reader and the writer must change together.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FollowListBundle(val follows: List<FollowBean>?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FollowListBundle> = object : Parcelable.Creator<FollowListBundle> {
            override fun createFromParcel(parcel: Parcel): FollowListBundle? {
              // A leading 0 restores null, so null and empty stay distinct. An empty list is
              // written as 1 then 0 and comes back as an empty list.
              return FollowListBundle(if (parcel.readInt()==0) null else {
                  val size = parcel.readInt()
                  val list = ArrayList<FollowBean>(size)
                  repeat(size) { list.add(FollowBean.CREATOR.createFromParcel(parcel)) }
                  list
              })
            }

            override fun newArray(size: Int): Array<FollowListBundle?> {
              return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
      if (follows==null) out.writeInt(0)
      else {
        out.writeInt(1)
        out.writeInt(follows.size)
        for (bean in follows) bean.writeToParcel(out, flags)
      }
    }

}
