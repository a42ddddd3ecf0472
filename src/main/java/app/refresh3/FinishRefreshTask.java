/*
 * Runnable that finishes a refresh on SmartRefreshLayout in two runs posted to y0, with retryCount
 * as the phase marker. The first run settles A0, B0 and J0, and when A0 is Refreshing with u0 and
 * w0 set it reposts itself after delay and calls x(RefreshFinish). The second run gets an int from
 * u0.e, synthesizes touch events while n or f0 is set, then acts on the sign of b: it builds a
 * ValueAnimator with q, or sets z0 straight to 0 and None.
 */
package app.refresh3;

import android.animation.ValueAnimator;
import android.view.MotionEvent;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import app.refresh2.RefreshScrollHelper;
import app.ui.scroll.ScrollCoordinator;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FinishRefreshTask implements Runnable {
    public int retryCount;
    public final SmartRefreshLayout layout;
    /**
     * Three-way: TRUE calls z(true) at the end of the first run, FALSE calls z(false) only when
     * the second run is posted, null calls neither.
     */
    public final Boolean notifyFinish;
    public final int delay;
    /**
     * Passed to u0.e in the second run.
     */
    public final boolean fromUser;

    public FinishRefreshTask(SmartRefreshLayout layout, int delay, Boolean notifyFinish, boolean fromUser) {
        this.layout = layout;
        this.delay = delay;
        this.notifyFinish = notifyFinish;
        this.fromUser = fromUser;
        this.retryCount = 0;
    }

    @Override
    public final void run() {
        // First run finishes the refresh state, the delayed second run scrolls the header back
        if (this.retryCount == 0) {
            if (this.layout.A0 == RefreshState.None && this.layout.B0 == RefreshState.Refreshing) {
                this.layout.B0 = RefreshState.None;
            } else {
                ValueAnimator valueAnimator = this.layout.J0;
                // The else branch cancels J0 when it runs while A0 is a header state that is
                // opening or RefreshReleased, choosing x(None) or x(PullDownCanceled) by whether
                // z0.a(0) returns null.
                if (valueAnimator == null || !this.layout.A0.isHeader || (!this.layout.A0.isOpening && this.layout.A0 != RefreshState.RefreshReleased)) {
                    if (this.layout.A0 == RefreshState.Refreshing && this.layout.u0 != null && this.layout.w0 != null) {
                        this.retryCount = this.retryCount + 1;
                        this.layout.y0.postDelayed(this, (long) this.delay);
                        this.layout.x(RefreshState.RefreshFinish);
                        if (this.notifyFinish == Boolean.FALSE) {
                            this.layout.z(false);
                        }
                    }
                } else {
                    valueAnimator.setDuration(0);
                    this.layout.J0.cancel();
                    this.layout.J0 = null;
                    if (this.layout.z0.a(0) == null) {
                        this.layout.x(RefreshState.None);
                    } else {
                        this.layout.x(RefreshState.PullDownCanceled);
                    }
                }
            }
            // Unlike FinishLoadTask there is no early return after posting, so TRUE calls z(true)
            // in the first run even when a second run follows.
            if (this.notifyFinish == Boolean.TRUE) {
                this.layout.z(true);
                return;
            }
            return;
        }
        int duration = this.layout.u0.e(this.layout, this.fromUser);
        // Integer.MAX_VALUE from u0.e leaves everything as it is.
        if (duration < Integer.MAX_VALUE) {
            if (this.layout.n || this.layout.f0) {
                long currentTimeMillis = System.currentTimeMillis();
                if (this.layout.n) {
                    SmartRefreshLayout smartRefreshLayout = this.layout;
                    float f = smartRefreshLayout.k;
                    smartRefreshLayout.i = f;
                    smartRefreshLayout.d = 0;
                    smartRefreshLayout.n = false;
                    // Down y is b + k - 2a: b = 200, k = 500, a = 8 gives 684; the move that
                    // follows goes to y k + b = 700.
                    SmartRefreshLayout.e(smartRefreshLayout, MotionEvent.obtain(currentTimeMillis, currentTimeMillis, 0, this.layout.j, ((((float) this.layout.b) + f) - (((float) this.layout.a) * 2.0f)) + 0.0f, 0));
                    smartRefreshLayout = this.layout;
                    SmartRefreshLayout.f(smartRefreshLayout, MotionEvent.obtain(currentTimeMillis, currentTimeMillis, 2, smartRefreshLayout.j, this.layout.k + ((float) this.layout.b), 0));
                }
                if (this.layout.f0) {
                    this.layout.e0 = 0;
                    SmartRefreshLayout.g(this.layout, MotionEvent.obtain(currentTimeMillis, currentTimeMillis, 1, this.layout.j, this.layout.k, 0));
                    this.layout.f0 = false;
                    this.layout.d = 0;
                }
            }
            ScrollCoordinator updateListener;
            int offset = this.layout.b;
            int reboundDuration = this.layout.f;
            RefreshScrollHelper refreshScrollHelper = this.layout.z;
            // Positive b: q(0, duration, z, f) builds the ValueAnimator, and with R_2 set the
            // coordinator from w0.e(b) is added as its update listener when both are non-null.
            // Negative b: the same q call with no listener. Zero: z0.b(0, false) and z0.d(None)
            // are called directly.
            if (offset > 0) {
                ValueAnimator animator = this.layout.q(0, duration, refreshScrollHelper, reboundDuration);
                if (this.layout.R_2) {
                    updateListener = this.layout.w0.e(this.layout.b);
                } else {
                    updateListener = null;
                }
                if (!(animator == null || updateListener == null)) {
                    animator.addUpdateListener(updateListener);
                }
            } else if (offset < 0) {
                this.layout.q(0, duration, refreshScrollHelper, reboundDuration);
            } else {
                SmartRefreshLayout.i_2 kernel = this.layout.z0;
                kernel.b(0, false);
                kernel.d(RefreshState.None);
            }
        }
    }
}
