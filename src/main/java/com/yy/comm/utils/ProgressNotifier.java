package com.yy.comm.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Shows the unread total on the launcher icon. Uses the badge broadcast that launchers with badge
 * support listen to (action BADGE_COUNT_UPDATE, count plus the launcher activity); launchers
 * without it ignore the broadcast.
 */
public final class ProgressNotifier {

    private ProgressNotifier() {
    }

    public static void update(Context context, Integer count) {
        if (context == null || count == null) {
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch != null ? launch.getComponent() : null;
        if (component == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", Math.max(0, count));
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        try {
            context.sendBroadcast(intent);
        } catch (Exception e) {
            LogUtils.e("ProgressNotifier", "badge update failed", e);
        }
    }
}
