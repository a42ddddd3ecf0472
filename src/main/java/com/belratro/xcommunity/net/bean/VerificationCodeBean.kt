/*
 * Parcelable holder for seven string values: app, device, channel, phone number and request
 * sequence; @Parcelize generates the Parcelable code, and @Keep stops shrinking from removing or
 * renaming it.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class VerificationCodeBean (val app_type:String,
                                 val app_version:String,
                                 val channel:String,
                                 val device_id:String,
                                 val device_type:String,
                                 val phone_number:String,
                                  val req_seq:String) : Parcelable
