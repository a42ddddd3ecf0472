/*
 * Carries a report that the full-screen share-guide button was shown, as a five-field Parcelable
 * value. writeToParcel and CREATOR.createFromParcel must keep the same field order.
 */
package com.belratro.xcommunity.report.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/***
 * 全屏引导分享按钮展示
 */
@Keep
data class ShareGuideShowEvent(
    /*项目类型*/
    val project_type: String,
    /*项目id*/
    val project_id: Int,
    /*项目名字*/
    val project_name: String,
    /*分享奖励数量，0表示没有奖励*/
    val amount: Int,
    /*奖励类型*/
    val amount_type: String
) : Parcelable {

    /**
     * The write order is string, int, string, int, string, and createFromParcel reads this exact
     * sequence back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(project_type)
        parcel.writeInt(project_id)
        parcel.writeString(project_name)
        parcel.writeInt(amount)
        parcel.writeString(amount_type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareGuideShowEvent> {
        override fun createFromParcel(parcel: Parcel): ShareGuideShowEvent {
            return ShareGuideShowEvent(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        /**
         * The framework fills this null-initialised array when it unparcels arrays.
         */
        override fun newArray(size: Int): Array<ShareGuideShowEvent?> {
            return arrayOfNulls(size)
        }
    }
}
