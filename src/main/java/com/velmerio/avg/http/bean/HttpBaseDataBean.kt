package com.velmerio.avg.http.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.belratro.xcommunity.net.bean.ReportConfigBean
import kotlinx.parcelize.Parcelize

/**
 *    http请求的必要的token和设备id等基础数据
 */
@Keep
@Parcelize
data class HttpBaseDataBean(
        var loginToken: String?,
        var tokenExpireTime: Long,
        val deveiceId: String,
        val mFirstDay: Long,
        val versionName: String,
        var mReportConfigBean: ReportConfigBean
) : Parcelable
