/*
 * Starts with status Waiting and builds, in timer, a shared interval that emits every 1000 ms
 * from time 0.
 * Its subscribe and terminate hooks go to TimerStatusCallback, and its dispose hook sets Paused
 * through PauseOnDispose.
 */
package timertest;

import io.reactivex.Observable;

import com.tmall.wireless.tangram.support.HandlerTimer;

import java.util.concurrent.TimeUnit;
import androidx.collection.ArrayMap;

public final class RxTimerTest {
    /**
     * 计时器状态
     */
    public HandlerTimer.TimerStatus status;
    public final Observable<Long> timer;

    public RxTimerTest() {
        new ArrayMap<>();
        status = HandlerTimer.TimerStatus.Waiting;

        timer = Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS)
                .doOnSubscribe(new TimerStatusCallback(this))
                .doOnDispose(new PauseOnDispose(this))
                .doOnTerminate(new TimerStatusCallback(this))
                .share();
    }
}
