/*
 * LiveData observer for scan commands: when the value equals "reset", it waits 1.5 seconds on the
 * main thread and then restarts preview decoding if the fragment still has a ScanHandler. Other
 * values are ignored.
 */
package app.qrscan;

import androidx.lifecycle.Observer;

import com.yy.comm.utils.EventDispatcher;
import kotlin.jvm.internal.Intrinsics;

public final class ScanResultObserver implements Observer<Object> {

    public final ScanQrFragment fragment;

    public ScanResultObserver(ScanQrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object command) {
        if (Intrinsics.areEqual(command, "reset")) {
            //延后一点 恢复扫码
            EventDispatcher.SingletonHolder.sharedInstance.postToMainDelayed(new Runnable() {
                @Override
                public void run() {
                    ScanHandler scanHandler = fragment.getCaptureHandler();
                    if (scanHandler != null) {
                        scanHandler.restartPreview();
                    }
                }
            }, 1500L);
        }
    }
}
