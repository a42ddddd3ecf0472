/*
 * Carries a report sent when reading of a work ends: project identity, three long time values and
 * the current chapter name. Serialisation is positional, so writeToParcel and
 * CREATOR.createFromParcel must list the fields in the same order.
 */
package com.belratro.xcommunity.report.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class WorkEndReadEvent(
    /**项目类型*/
    val project_type: String,
    /**项目id*/
    val project_id: Int,
    /**项目名字*/
    val project_name: String,
    /**动态ID*/
    val edit_project_id: Long,
    /**开始阅读时间*/
    val start_time: Long,
    /**阅读时间*/
    val read_time: Long,
    /**离开页面时候的时间戳*/
    val end_time: Long,
    /**当前章节名*/
    val chapter_name: String = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(project_type)
        parcel.writeInt(project_id)
        parcel.writeString(project_name)
        // Four longs follow in a row. Because they share one type, a reordering on only one side
        // goes unnoticed at runtime and swaps values such as start_time and read_time.
        parcel.writeLong(edit_project_id)
        parcel.writeLong(start_time)
        parcel.writeLong(read_time)
        parcel.writeLong(end_time)
        parcel.writeString(chapter_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkEndReadEvent> {
        override fun createFromParcel(parcel: Parcel): WorkEndReadEvent {
            return WorkEndReadEvent(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WorkEndReadEvent?> {
            return arrayOfNulls(size)
        }
    }
}
