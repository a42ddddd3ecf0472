/*
 * Runnable that deletes monitor records older than two days, at most once per two-day window. It
 * reads the last clear time from the "share_data" preferences. Only when more than two days have
 * passed does it clear old records and store the current time; a failed preference read or write
 * is printed and ignored.
 */
package com.yy.imm.monitor.MsgMonitor;

import android.content.Context;
import android.content.SharedPreferences;

public class ClearAbnormalMonitorInfoTask implements Runnable {

    private Context context;

    private static final String LastClearTime = "LastClearAbnormalInfoTime";
    /**
     * Fallback used when no time is stored yet. It is set when the class loads, so with empty
     * preferences nothing is cleared until two days after that.
     */
    private static long lastClearTime = System.currentTimeMillis();

    public ClearAbnormalMonitorInfoTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        long lastTime = lastClearTime;
        try {
            lastTime = context.getSharedPreferences("share_data", Context.MODE_PRIVATE)
                    .getLong(LastClearTime, lastTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        lastClearTime = lastTime;

        // 2 * 24 * 3600 * 1000 = 172,800,000 ms, which still fits in an int.
        if (System.currentTimeMillis() - lastClearTime > 2 * 24 * 3600 * 1000) {
            long oldRecodeTime = System.currentTimeMillis() - 2 * 24 * 3600 * 1000;
            AbnormalMonitorDBUtils.clearOldAbnormalMoniterRecords(oldRecodeTime);

            long currentTime = System.currentTimeMillis();
            try {
                SharedPreferences sp = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putLong(LastClearTime, currentTime).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
