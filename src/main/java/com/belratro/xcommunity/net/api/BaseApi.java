/*
 * Serves as the base of every request class here: it implements EasyHttp's IRequestApi but leaves
 * getApi to each subclass. The constructor fills the shared fields once, reading from
 * SessionPrefs, the stored ANDROID_ID, Build.BRAND and the clock. Each object therefore carries
 * the session and time at which it was built.
 */
package com.belratro.xcommunity.net.api;

import android.os.Build;
import android.provider.Settings;

import com.hjq.http.annotation.HttpRename;
import com.hjq.http.config.IRequestApi;
import com.belratro.xcommunity.CommunityApplication;

import com.dylanc.mmkv.MMKVProperty;

import kotlin.jvm.internal.Intrinsics;

import app.ui.layout.SessionPrefs;

import kotlin.reflect.KProperty;

public abstract class BaseApi implements IRequestApi {

    @HttpRename("app_type")
    private final String appType;

    @HttpRename("app_version")
    private final String appVersion;

    @HttpRename("channel")
    private final String channel;

    @HttpRename("device_id")
    private final String deviceId;

    @HttpRename("device_type")
    private final String deviceType;

    @HttpRename("req_seq")
    private final String reqSeq;

    @HttpRename("user_id")
    private int userId;

    public BaseApi() {
        SessionPrefs sessionPrefs = SessionPrefs.INSTANCE;
        // userId is read only once, here, so a later change to the session user does not reach an
        // existing object unless setUserId is called.
        this.userId = sessionPrefs.getUserId();
        this.appType = "Android";
        this.appVersion = "1.0.1";
        KProperty<Object>[] properties = SessionPrefs.sessionProperties;
        KProperty<Object> androidIdProperty = properties[0];
        MMKVProperty androidIdDelegate = SessionPrefs.androidId;
        String androidId = (String) androidIdDelegate.getValue(sessionPrefs, androidIdProperty);
        // Store the system ANDROID_ID the first time none is saved yet
        if (androidId == null || androidId.length() == 0) {
            String systemId = Settings.Secure.getString(CommunityApplication.Companion.getContext().getContentResolver(), "android_id");
            androidIdDelegate.setValue(sessionPrefs, properties[0], systemId);
        }
        // The value is read back from storage instead of using systemId directly, so the stored
        // value is what gets sent; if nothing is stored, device_id is an empty string.
        String savedId = (String) androidIdDelegate.getValue(sessionPrefs, properties[0]);
        this.deviceId = savedId == null ? "" : savedId;
        this.channel = "Android";
        String brand = Build.BRAND;
        Intrinsics.checkNotNullExpressionValue(brand, "BRAND");
        this.deviceType = brand;
        // Long.hashCode folds the high 32 bits onto the low ones: for 4294967297 ms (2^32 + 1) it
        // gives 1 ^ 1 = 0, so req_seq would be "0". The result can also be negative.
        this.reqSeq = String.valueOf(Long.valueOf(System.currentTimeMillis()).hashCode());
    }

    public final void setUserId(int userId) {
        this.userId = userId;
    }
}
