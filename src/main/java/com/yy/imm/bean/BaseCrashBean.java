/*
 * Packages a crash report made of a device snapshot, a keyword and a log text, all reachable
 * through getters and setters. The Context constructor captures the snapshot and writes each part
 * to the error log as it is stored.
 */
package com.yy.imm.bean;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;

public class BaseCrashBean {
    private static final String TAG = "==== Crash ====";
    protected CrashInfoBean deviceInfo;
    protected String keyword;
    protected String log;

    /**
     * Leaves every field null.
     */
    public BaseCrashBean() {
    }

    public BaseCrashBean(Context context, String keyword, String log) {
        this.deviceInfo = new CrashInfoBean(context);
        // Serialized only for the log line; the field keeps the object itself.
        String deviceInfoJson = JSON.toJSONString(deviceInfo);
        Log.e(TAG, "deviceInfoJson: " + deviceInfoJson);
        this.keyword = keyword;
        Log.e(TAG, "Exception-Keyword:" + keyword);
        this.log = log;
        Log.e(TAG, "Log:" + log);
    }

    public CrashInfoBean getDeviceInfo() {
        return deviceInfo;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getLog() {
        return log;
    }

    public void setDeviceInfo(CrashInfoBean deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLog(String log) {
        this.log = log;
    }
}
