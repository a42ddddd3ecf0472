/*
 * Sets the owning RxTimerTest's status to Paused when run as a dispose callback, then logs the new
 * status under the RxTimerSupportTest tag.
 */
package timertest;

import android.util.Log;

import com.tmall.wireless.tangram.support.HandlerTimer;

import io.reactivex.functions.Action;

public final class PauseOnDispose implements Action {
    public final RxTimerTest owner;

    @Override
    public final void run() {
        RxTimerTest rxTimerTest = owner;
        rxTimerTest.status = HandlerTimer.TimerStatus.Paused;
        Log.d("RxTimerSupportTest", "on dispose  status " + rxTimerTest.status);
    }

    public PauseOnDispose(RxTimerTest rxTimerTest) {
        this.owner = rxTimerTest;
    }
}
