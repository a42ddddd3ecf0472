/*
 * Builds the report/v1/reportData event report on BaseReportApi, with an event id, name, Long
 * timestamp and a data string. The class is open, but the fields are private, so subclasses set
 * them only through setEventData.
 */
package com.belratro.xcommunity.net.api

import com.hjq.http.annotation.HttpRename

/**
 * 上报数据
 */
open class ReportDataApi : BaseReportApi() {
    @HttpRename("event_id")
    private var mEventId: Int = 0

    @HttpRename("ts")
    private var mTs: Long = 0

    @HttpRename("data")
    private var mData: String = ""

    @HttpRename("event_name")
    private var mEventName: String = ""

    /**
     * 设置参数
     */
    fun setEventData(
        eventId: Int,
        eventName: String,
        ts: Long,
        data: String
    ): ReportDataApi {
        // All four fields are overwritten together, so a reused instance keeps no value from an
        // earlier event.
        mEventId = eventId
        mEventName = eventName
        mTs = ts
        mData = data
        return this
    }

    override fun getApi() = "report/v1/reportData"
}
