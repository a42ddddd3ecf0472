/*
 * Holds a chapter start as a Parcelable: the project's type, id, name and edit id, then the
 * chapter's id, order number and name. writeToParcel and CREATOR share one fixed sequence of seven
 * values.
 */
package com.belratro.xcommunity.report.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ChapterStartEvent(
  val project_type: String,
  val project_id: Int,
  val project_name: String,
  val edit_project_id: Long,
  val chapter_id: Int,
  val chapter_order_no: Int,
  val chapter_name: String
) : Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      writeString(project_type)
      writeInt(project_id)
      writeString(project_name)
      // edit_project_id is the only Long. It must be read with readLong at this same position, or
      // every later field is read from the wrong bytes.
      writeLong(edit_project_id)
      writeInt(chapter_id)
      writeInt(chapter_order_no)
      writeString(chapter_name)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ChapterStartEvent> {
    override fun createFromParcel(parcel: Parcel): ChapterStartEvent {
      // The arguments follow the constructor order, which matches the write order. Each of the
      // three string reads throws if the parcel held null.
      return ChapterStartEvent(
          parcel.readString()!!,
          parcel.readInt(),
          parcel.readString()!!,
          parcel.readLong(),
          parcel.readInt(),
          parcel.readInt(),
          parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<ChapterStartEvent?> {
      return arrayOfNulls(size)
    }
  }
}
