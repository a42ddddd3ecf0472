/*
 * Report of a chapter ending: how it was left, the project's type, id, name and edit id, the
 * chapter's id and order number, the start time, reading time and end time in milliseconds, and
 * the chapter name. writeToParcel and CREATOR share one fixed order.
 */
package com.belratro.xcommunity.report.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ChapterEndEvent(
  val leave_type: String,
  val project_type: String,
  val project_id: Int,
  val project_name: String,
  val edit_project_id: Long,
  val chapter_id: Int,
  val chapter_order_no: Int,
  val start_time: Long,
  val read_time: Long,
  val end_time: Long,
  val chapter_name: String
) : Parcelable {

  /** QUIT: the user backed out; OTHER: the screen went away otherwise; AUTO_NEXT: the game moved on. */
  enum class LeaveType(val value: String) {
    QUIT("quit"),
    OTHER("other"),
    AUTO_NEXT("auto_next")
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      writeString(leave_type)
      writeString(project_type)
      writeInt(project_id)
      writeString(project_name)
      writeLong(edit_project_id)
      writeInt(chapter_id)
      writeInt(chapter_order_no)
      writeLong(start_time)
      writeLong(read_time)
      writeLong(end_time)
      writeString(chapter_name)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ChapterEndEvent> {
    override fun createFromParcel(parcel: Parcel): ChapterEndEvent {
      return ChapterEndEvent(
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readInt(),
          parcel.readString()!!,
          parcel.readLong(),
          parcel.readInt(),
          parcel.readInt(),
          parcel.readLong(),
          parcel.readLong(),
          parcel.readLong(),
          parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<ChapterEndEvent?> {
      return arrayOfNulls(size)
    }
  }
}
