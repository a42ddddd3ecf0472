/*
 * Report of reading a work starting: the project's type, id, name and edit id, where the reading
 * was started from, and the current chapter name. writeToParcel and CREATOR share one fixed order.
 */
package com.belratro.xcommunity.report.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class WorkStartReadEvent(
  val project_type: String,
  val project_id: Int,
  val project_name: String,
  val edit_project_id: Long,
  val source: String,
  val chapter_name: String
) : Parcelable {

  /** Where reading was started from; DIRECTORY is the chapter list of the detail page. */
  enum class Source(val value: String) {
    DIRECTORY("directory")
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      writeString(project_type)
      writeInt(project_id)
      writeString(project_name)
      writeLong(edit_project_id)
      writeString(source)
      writeString(chapter_name)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<WorkStartReadEvent> {
    override fun createFromParcel(parcel: Parcel): WorkStartReadEvent {
      return WorkStartReadEvent(
          parcel.readString()!!,
          parcel.readInt(),
          parcel.readString()!!,
          parcel.readLong(),
          parcel.readString()!!,
          parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<WorkStartReadEvent?> {
      return arrayOfNulls(size)
    }
  }
}
