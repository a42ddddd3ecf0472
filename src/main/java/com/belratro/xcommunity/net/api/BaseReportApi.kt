/*
 * Adds shared device, app and session fields to report requests, each sent under its HttpRename
 * name. Build values and the timestamp are taken when an instance is created. init then fills the
 * channel, config version, first-day flag, network info and guest state from NetManager, so
 * NetManager must already hold a context and a NetTransitInterface. The first-day flag divides the
 * current time by 86,400,000 ms to get days since the epoch: 1,000,000,000,000 ms is day 11574,
 * and is_first_day is 1 only if getIsFirstDay() returns that same day.
 */
package com.belratro.xcommunity.net.api

import android.content.pm.PackageManager
import android.os.Build
import com.hjq.http.annotation.HttpRename
import com.belratro.xcommunity.net.NetManager
import util.ScreenUtils

abstract class BaseReportApi : BaseApi() {

    //渠道 Umeng
    @HttpRename("biz_channel")
    private var mbizChannel = ""

    //设备品牌
    @HttpRename("device_brand")
    private var mDeviceBrand = Build.BRAND

    //设备 MODEL
    @HttpRename("device_model")
    private var mDeviceModel = Build.MODEL

    //事件上报配置版本号
    @HttpRename("et_sdk_config_version")
    private var mEtSdkConfigVersion = ""

    //事件上报SDK版本号
    @HttpRename("et_sdk_version")
    private var mEtSdkVersion = "0.0.0"

    //网络类型
    @HttpRename("net_access")
    private var mNetAccess = ""

    //网络运营商
    @HttpRename("net_carrier")
    private var mNetCarrier = ""

    //系统
    @HttpRename("os")
    private var os = "Android"

    //操作系统版本
    @HttpRename("os_version")
    private var mOsVersion = Build.VERSION.RELEASE

    //时间戳，ms
    @HttpRename("ts")
    private var mTs = System.currentTimeMillis()

    //是不是访客，取值：1：未登陆，2：已登陆
    @HttpRename("is_guest")
    private var misGuest = 1

    //是否是首日 1 首日，0 非首日
    @HttpRename("is_first_day")
    private var mIsFirstDay = 0

    init {
        // The UMENG_CHANNEL meta-data entry becomes the channel, or an empty string when it is
        // absent.
        val info = NetManager.getContext().packageManager.getApplicationInfo(
            NetManager.getContext().packageName,
            PackageManager.GET_META_DATA
        )
        mbizChannel = info.metaData.getString("UMENG_CHANNEL") ?: ""
        mEtSdkConfigVersion = NetManager.getNetTransitInterface().getReportConfigBean()?.version ?: ""

        //是否是首日 1 首日，0 非首日
        mIsFirstDay = if (System.currentTimeMillis() / (24 * 60 * 60 * 1000) == NetManager.getNetTransitInterface().getIsFirstDay()) 1 else 0

        mNetAccess = ScreenUtils.getNetAccess(NetManager.getContext()) ?: ""

        mNetCarrier = ScreenUtils.getNetCarrier(NetManager.getContext())

        misGuest = if (NetManager.getNetTransitInterface().isLoginedUser()) 2 else 1
    }

}
