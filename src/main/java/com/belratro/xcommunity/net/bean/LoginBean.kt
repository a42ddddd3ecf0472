/*
 * Holds a signed-in account's guest flag, user id, phone number, token with its expiry, and
 * several session ids, and flattens them into a Parcel field by field. The creator rebuilds the
 * bean by reading the same nine values in the same order, so writeToParcel and createFromParcel
 * must always change together.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 *  登录账号实体
 */
@Keep
data class LoginBean(val is_guest:Boolean, val user_id:Int, val phone_number:String
                     , var token:String, var token_expire_time:Int
                     , val im_device_id:String = "", val im_session_id:String = ""
                     , val im_web_device_id:String = "", val im_web_session_id:String = "")
    : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeInt(if(is_guest) 1 else 0)
            writeInt(user_id)
            writeString(phone_number)
            writeString(token)
            writeInt(token_expire_time)
            writeString(im_device_id)
            writeString(im_session_id)
            writeString(im_web_device_id)
            writeString(im_web_session_id)
        }
    }

    companion object CREATOR : Parcelable.Creator<LoginBean> {
        override fun createFromParcel(parcel: Parcel): LoginBean {
            // The argument order mirrors the writes above, and the guest flag is true for any
            // nonzero int. Each string read is forced non-null with !!, so a parcel holding null
            // in any string slot throws here instead of yielding a bean.
            return LoginBean(parcel.readInt() != 0, parcel.readInt(), parcel.readString()!!
                , parcel.readString()!!, parcel.readInt()
                , parcel.readString()!!, parcel.readString()!!
                , parcel.readString()!!, parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LoginBean?> {
            return arrayOfNulls(size)
        }
    }
}
