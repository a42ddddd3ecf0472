/*
 * Records a comment event with a project's fields and optional comment and reply ids as a
 * Parcelable. Each nullable id is written as a flag int, followed by the value only when present.
 * createFromParcel reads the flag first to decide whether a value follows.
 */
package com.belratro.xcommunity.report.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CommentEvent(
  val project_type: String,
  val project_id: Int,
  val project_name: String,
  val comment_id: Int?,
  val reply_id: Int?
) : Parcelable {
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      writeString(project_type)
      writeInt(project_id)
      writeString(project_name)
      // A null id writes a single 0, and a present id writes 1 then the value. For example,
      // comment_id 42 becomes 1, 42. An id of 0 still survives, because the flag rather than the
      // value marks null.
      if (comment_id == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(comment_id)
      }
      if (reply_id == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(reply_id)
      }
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<CommentEvent> {
    override fun createFromParcel(parcel: Parcel): CommentEvent {
      val project_type = parcel.readString()!!
      val project_id = parcel.readInt()
      val project_name = parcel.readString()!!
      // The flag read must come before the value read. Reading into locals in order keeps
      // comment_id's pair ahead of reply_id's.
      val comment_id = if (parcel.readInt() == 0) null else parcel.readInt()
      val reply_id = if (parcel.readInt() == 0) null else parcel.readInt()
      return CommentEvent(
          project_type,
          project_id,
          project_name,
          comment_id,
          reply_id
      )
    }

    override fun newArray(size: Int): Array<CommentEvent?> {
      return arrayOfNulls(size)
    }
  }
}
