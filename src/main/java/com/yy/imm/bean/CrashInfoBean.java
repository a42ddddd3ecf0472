/*
 * Takes a snapshot of the app version, build and device details, screen metrics, the stored local
 * IP, memory figures and the current time when built with a Context. The constructor fills the
 * public fields in order and ends with getMemoryInfo, which queries ActivityManager. The
 * no-argument constructor leaves every field at its default. fastjson serializes these public
 * fields when BaseCrashBean logs the snapshot.
 */
package com.yy.imm.bean;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.format.Formatter;
import android.util.DisplayMetrics;

import app.endpoint.TimeSync;

import com.yy.comm.utils.SharedPreferencesUtils;

/**
 * 定义客户端属性实体类<br/>
 *
 */
public class CrashInfoBean {
    public int appVersionCode;
    public String appVersion;
    public long deviceId;
    public long sessionId;
    public int androidSdk; // 系统版本
    public String phoneManufacture; // 手机厂家
    public String phoneModel;// 手机Model
    public String phoneBrand;// 手机品牌
    public String androidVersion; //手机android版本

    public String availMem;// 手机可用内存
    public String totalMem;// 手机总内存
    public String threshold;

    public float density;// 设备密度
    public int lcdWidthPixels;//屏幕横向像素
    public int lcdHeightPixels;//屏幕竖向像素

    public String localIp;//本地 ip

    public long crashTime;//系统时间

    //构造函数
    public CrashInfoBean(Context ctx) {
        // If the package lookup fails, the trace is printed, appVersion stays null and
        // appVersionCode stays 0, and the remaining fields are still filled.
        try {
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(),
                PackageManager.GET_SIGNATURES);
            appVersion = packageInfo.versionName;
            appVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TimeSync timeSync = TimeSync.SingletonHolder.instance;
        // sessionId and deviceId are copied from the shared TimeSync instance's roundTrip and
        // syncTime values.
        this.sessionId = timeSync.roundTrip;
        this.deviceId = timeSync.syncTime;
        this.androidSdk = Build.VERSION.SDK_INT;
        this.phoneModel = Build.MODEL;
        this.phoneBrand = Build.BRAND;
        this.phoneManufacture = Build.MANUFACTURER;
        this.androidVersion = Build.VERSION.RELEASE;
        //获取屏幕分辨率
        DisplayMetrics localDisplayMetrics = ctx.getResources().getDisplayMetrics();
        this.density = localDisplayMetrics.density;
        this.lcdWidthPixels = localDisplayMetrics.widthPixels;
        this.lcdHeightPixels = localDisplayMetrics.heightPixels;

        // Reads the value stored under "localIP", and falls back to the empty string when none was
        // saved.
        this.localIp = SharedPreferencesUtils.getString(ctx, "localIP", "");
        this.crashTime = System.currentTimeMillis();

        getMemoryInfo(ctx);
    }

    public CrashInfoBean() {
    }

    private void getMemoryInfo(Context context) {
        // 得到ActivityManager
        ActivityManager am = (ActivityManager) context
            .getSystemService(Context.ACTIVITY_SERVICE);
        // 创建ActivityManager.MemoryInfo对象
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // 取得剩余的内存空间
        am.getMemoryInfo(mi);
        // Memory figures are stored as readable size strings from formatFileSize, not as byte
        // counts, so they cannot be compared as numbers later.
        this.availMem = android.text.format.Formatter.formatFileSize(context,
            mi.availMem);
        // 当前系统的总内存
        this.totalMem = android.text.format.Formatter.formatFileSize(context,
            mi.totalMem);

        this.threshold = android.text.format.Formatter.formatFileSize(context,
            mi.threshold);
    }
}
