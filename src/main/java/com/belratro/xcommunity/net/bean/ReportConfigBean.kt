/*
 * Parcelable reporting config that answers whether reporting is on and whether a given event id
 * may be reported.
 */
package com.belratro.xcommunity.net.bean

import android.os.Parcelable

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ReportConfigBean(
        val event_list: List<Int>?,
        val report :String,
        val version :String
):Parcelable{

    /**
     * Exact, case-sensitive match: only "Y" turns reporting on, so "y" or "yes" leave it off.
     */
    fun isOpen():Boolean{
        return report == "Y"
    }

    fun isAllowForEventId(event:Int):Boolean{
        // 未配置事件列表时所有事件都允许上报
        return if (event_list.isNullOrEmpty()) true else event_list.contains(event)
    }

}
