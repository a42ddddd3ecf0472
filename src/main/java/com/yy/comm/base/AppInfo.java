package com.yy.comm.base;

import android.content.Context;

import app.base3.AppContext;

/**
 * Facts about the running app that code needs before (or without) a Context at hand.
 */
public final class AppInfo {

    private AppInfo() {
    }

    /**
     * The application id; before the Application is attached it is read from the app's R class,
     * whose package is the application id.
     */
    public static String getPackageName() {
        Context context = AppContext.application;
        if (context != null) {
            return context.getPackageName();
        }
        return com.belratro.xcommunity.R.class.getPackage().getName();
    }
}
