/*
 * Carries a project's type, id, name and edit id plus a source string as a Parcelable. The fields
 * are written and read back by CREATOR in one fixed order.
 */
package com.belratro.xcommunity.report.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class OpenWorkDetailEvent(
  val project_type: String,
  val project_id: Int,
  val project_name: String,
  val edit_project_id: Long,
  val source: String
) : Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      writeString(project_type)
      writeInt(project_id)
      writeString(project_name)
      // The Long sits between two strings, and createFromParcel calls readLong at this same fourth
      // position.
      writeLong(edit_project_id)
      writeString(source)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<OpenWorkDetailEvent> {
    override fun createFromParcel(parcel: Parcel): OpenWorkDetailEvent {
      return OpenWorkDetailEvent(
          parcel.readString()!!,
          parcel.readInt(),
          parcel.readString()!!,
          parcel.readLong(),
          parcel.readString()!!
      )
    }

    /**
     * Returns an array of the given size with every slot null.
     */
    override fun newArray(size: Int): Array<OpenWorkDetailEvent?> {
      return arrayOfNulls(size)
    }
  }
}
