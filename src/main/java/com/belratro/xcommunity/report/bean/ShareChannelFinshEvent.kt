/*
 * Carries one share-completion report as an immutable Parcelable value, so it can be passed
 * between Android components. writeToParcel writes the thirteen fields in constructor order, and
 * CREATOR.createFromParcel reads them back in that same order. The two sequences together fix the
 * parcel layout. The chapter fields default to 0 and an empty string, so callers with no chapter
 * can leave them out.
 */
package com.belratro.xcommunity.report.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/***
 * 分享完成
 */
@Keep
data class ShareChannelFinshEvent(
    /**项目类型*/
    val project_type: String,
    /**项目id*/
    val project_id: Int,
    /**项目名字*/
    val project_name: String,
    /**分享目标*/
    val target: String,
    /**分享类型*/
    val share_type: String,
    /**动态ID*/
    val edit_project_id: Long,
    /**分享奖励数量，0表示没有奖励*/
    val amount: Int,
    /**奖励类型*/
    val amount_type: String,
    /**分享缘由*/
    val source: String,
    /**1：分享成功 ；0：分享失败*/
    val share_status: Int,
    /**分享的作品章节id，若无章节则上报0*/
    val chapter_id: Int = 0,
    /**分享的作品章节，若无章节则为空*/
    val chapter_name: String = "",
    /**分享的作品章节排序编号,若无章节则上报0*/
    val chapter_order_no: Int = 0
) :
    Parcelable {

    /**
     * The parcel holds values by position only. Adding, removing or reordering a field here needs
     * the same change in createFromParcel, or every later value is read from the wrong position.
     * For example, swapping chapter_id and chapter_order_no would silently swap their values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(project_type)
        parcel.writeInt(project_id)
        parcel.writeString(project_name)
        parcel.writeString(target)
        parcel.writeString(share_type)
        // This field is a 64-bit long, so the reader must use readLong at this position.
        parcel.writeLong(edit_project_id)
        parcel.writeInt(amount)
        parcel.writeString(amount_type)
        parcel.writeString(source)
        parcel.writeInt(share_status)
        parcel.writeInt(chapter_id)
        parcel.writeString(chapter_name)
        parcel.writeInt(chapter_order_no)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareChannelFinshEvent> {
        /**
         * The non-null assertions depend on writeToParcel having written non-null Kotlin strings.
         */
        override fun createFromParcel(parcel: Parcel): ShareChannelFinshEvent {
            return ShareChannelFinshEvent(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ShareChannelFinshEvent?> {
            return arrayOfNulls(size)
        }
    }
}
