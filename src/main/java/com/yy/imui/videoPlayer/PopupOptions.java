/*
 * Plain holder of two listeners, start and end times defaulting to 0, and min and max counts
 * defaulting to 1; the constructor ignores its context.
 */
package com.yy.imui.videoPlayer;

import android.content.Context;

public final class PopupOptions {
    public interface OptionListener {
    }

    public OptionListener secondaryListener;

    public PopupListener listener;

    public long startTime = 0;
    public long endTime = 0;

    public int minCount = 1;
    public int maxCount = 1;

    public PopupOptions(Context context) {

    }
}
