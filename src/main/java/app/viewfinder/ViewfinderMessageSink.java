/*
 * ResultPointCallback that appends each possible result point to the viewfinder's shared list and
 * keeps that list short.
 */
package app.viewfinder;

import com.yy.comm.zxing.view.ViewfinderView;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

import java.util.ArrayList;

/**
 * 把回调传来的点存进 ViewfinderView 的列表，
 * 超过 20 个时丢掉最早的那些，只留最近 10 个。
 */
public final class ViewfinderMessageSink implements ResultPointCallback {
    public final ViewfinderView viewfinder;

    public ViewfinderMessageSink(ViewfinderView viewfinder) {
        this.viewfinder = viewfinder;
    }

    @Override
    public final void foundPossibleResultPoint(ResultPoint point) {
        ArrayList resultPoints = viewfinder.resultPoints;
        // Locks the list object itself, so it pairs with any other code that synchronizes on the
        // same list.
        synchronized (resultPoints) {
            resultPoints.add(point);
            int size = resultPoints.size();
            // Trims only once the size passes 20: at 21 entries the first 11 are cleared, leaving
            // the newest 10.
            if (size > 20) {
                resultPoints.subList(0, size - 10).clear();
            }
        }
    }
}
