/*
 * Single background thread with a Handler on its looper, so posted speed tests run one after
 * another. The holder class creates it on first use.
 */
package app.address;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * 测速线程实现;
 *
 */
public final class SpeedTestThread extends HandlerThread {
    public static final int FLAG_DEFAULT = 0;
    public final Handler handler;
    public OnTestResultListener listener;

    public SpeedTestThread() {
        super("AddressSpeedTest");
        // Started before getLooper, which waits until the looper is running.
        start();
        handler = new Handler(getLooper());
    }

    // results are delivered through AddressManager.onTestResult
    public interface OnTestResultListener {
    }
    public static final class SpeedTestThreadHolder{
        public static final SpeedTestThread INSTANCE = new SpeedTestThread();
    }
}
