/*
 * Runnable that finishes a load on SmartRefreshLayout in two runs posted to y0, with retryCount as
 * the phase marker. The first run settles A0, B0 and J0, and when A0 is Loading with v0 and w0 set
 * it calls x(LoadFinish) and reposts itself after delay. The second run gets an int from v0.e, may
 * synthesize touch events while n or f0 is set, works out an offset and posts ScrollBackTask.
 * ScrollBackTask picks a target through z0 and completes in AnimationEndListener: it clears F0,
 * calls z(true) when notifyFinish is set, and calls x(None) if A0 is still LoadFinish.
 */
package app.refresh3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import app.ui.scroll.ScrollCoordinator;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FinishLoadTask implements Runnable {
    /**
     * Always true with the only constructor; passed to v0.e in the second run.
     */
    public final boolean fromUser;
    /**
     * 0 on the first run, raised to 1 before reposting, so the delayed run takes the second
     * branch.
     */
    public int retryCount;
    public final SmartRefreshLayout layout;
    public final boolean notifyFinish;
    /**
     * Milliseconds between the first and the second run.
     */
    public final int delay;

    public final class ScrollBackTask implements Runnable {
        public final FinishLoadTask finishLoadTask;
        public final int offset;

        public final class AnimationEndListener extends AnimatorListenerAdapter {
            public final ScrollBackTask scrollBackTask;

            public AnimationEndListener(ScrollBackTask scrollBackTask) {
                this.scrollBackTask = scrollBackTask;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // A zero-length animation was cancelled, not finished
                if (animator == null || animator.getDuration() != 0) {
                    this.scrollBackTask.finishLoadTask.layout.F0 = false;
                    if (this.scrollBackTask.finishLoadTask.notifyFinish) {
                        this.scrollBackTask.finishLoadTask.layout.z(true);
                    }
                    if (this.scrollBackTask.finishLoadTask.layout.A0 == RefreshState.LoadFinish) {
                        this.scrollBackTask.finishLoadTask.layout.x(RefreshState.None);
                    }
                }
            }
        }

        public ScrollBackTask(FinishLoadTask finishLoadTask, int offset) {
            this.finishLoadTask = finishLoadTask;
            this.offset = offset;
        }

        @Override
        public final void run() {
            ScrollCoordinator updateListener;
            // With Q set and a negative offset, the coordinator from w0.e(b) gets a single update
            // with a zero-range ValueAnimator; a non-null coordinator also forces the branch below
            // that skips any Animator.
            if (this.finishLoadTask.layout.Q && this.offset < 0) {
                updateListener = this.finishLoadTask.layout.w0.e(this.finishLoadTask.layout.b);
                if (updateListener != null) {
                    updateListener.onAnimationUpdate(ValueAnimator.ofInt(0, 0));
                }
            } else {
                updateListener = null;
            }
            AnimatorListenerAdapter animationEndListener = new AnimationEndListener(this);
            Animator animator;
            // Target by b: positive gives z0.a(0); zero, or a coordinator, cancels J0 and calls
            // z0.b and z0.d; with notifyFinish and H both set and b below -l0 the target is -l0 (b
            // = -300, l0 = 100 gives -100); between -l0 and 0 only x(None) is called.
            if (this.finishLoadTask.layout.b <= 0) {
                if (updateListener != null || this.finishLoadTask.layout.b == 0) {
                    if (this.finishLoadTask.layout.J0 != null) {
                        // Zero duration before cancel makes any AnimationEndListener on J0 skip
                        // its completion work.
                        this.finishLoadTask.layout.J0.setDuration(0);
                        this.finishLoadTask.layout.J0.cancel();
                        this.finishLoadTask.layout.J0 = null;
                    }
                    this.finishLoadTask.layout.z0.b(0, false);
                    this.finishLoadTask.layout.z0.d(RefreshState.None);
                    animator = null;
                } else if (!this.finishLoadTask.notifyFinish || !this.finishLoadTask.layout.H) {
                    animator = this.finishLoadTask.layout.z0.a(0);
                } else if (this.finishLoadTask.layout.b < (-this.finishLoadTask.layout.l0)) {
                    animator = this.finishLoadTask.layout.z0.a(-this.finishLoadTask.layout.l0);
                } else {
                    this.finishLoadTask.layout.x(RefreshState.None);
                    animator = null;
                }
            } else {
                animator = this.finishLoadTask.layout.z0.a(0);
            }
            if (animator != null) {
                animator.addListener(animationEndListener);
            } else {
                animationEndListener.onAnimationEnd(null);
            }
        }
    }

    public FinishLoadTask(SmartRefreshLayout layout, int delay, boolean notifyFinish) {
        this.layout = layout;
        this.delay = delay;
        this.notifyFinish = notifyFinish;
        this.fromUser = true;
        this.retryCount = 0;
    }

    @Override
    public final void run() {
        // First run finishes the loading state, the delayed second run scrolls the footer back
        if (this.retryCount == 0) {
            // A0 None with B0 Loading: only B0 is cleared and no second run is posted.
            if (this.layout.A0 == RefreshState.None && this.layout.B0 == RefreshState.Loading) {
                this.layout.B0 = RefreshState.None;
            } else {
                ValueAnimator valueAnimator = this.layout.J0;
                // The else branch cancels J0 when it runs while A0 is a footer state that is
                // opening or LoadReleased; in the if branch only A0 Loading with v0 and w0 set
                // posts the second run.
                if (valueAnimator == null || (!this.layout.A0.isOpening && this.layout.A0 != RefreshState.LoadReleased) || !this.layout.A0.isFooter) {
                    if (this.layout.A0 == RefreshState.Loading && this.layout.v0 != null && this.layout.w0 != null) {
                        this.retryCount = this.retryCount + 1;
                        this.layout.y0.postDelayed(this, (long) this.delay);
                        this.layout.x(RefreshState.LoadFinish);
                        // Returning here skips the notifyFinish call below; z(true) then comes
                        // from AnimationEndListener.
                        return;
                    }
                } else {
                    valueAnimator.setDuration(0);
                    this.layout.J0.cancel();
                    this.layout.J0 = null;
                    if (this.layout.z0.a(0) == null) {
                        this.layout.x(RefreshState.None);
                    } else {
                        this.layout.x(RefreshState.PullUpCanceled);
                    }
                }
            }
            // Reached only by paths that post no second run, so z(true) is called at once.
            if (this.notifyFinish) {
                this.layout.z(true);
                return;
            }
            return;
        }
        int holdFooter;
        int duration = this.layout.v0.e(this.layout, this.fromUser);
        // Integer.MAX_VALUE from v0.e posts nothing, leaving the layout as it is.
        if (duration < Integer.MAX_VALUE) {
            if (!this.notifyFinish || !this.layout.H || this.layout.b >= 0 || !this.layout.w0.a()) {
                holdFooter = 0;
            } else {
                holdFooter = 1;
            }
            // With holdFooter, offset = b - max(b, -l0): b = -300, l0 = 100 gives -200; b = -50
            // gives 0. Without it, offset equals b.
            int offset = this.layout.b - (holdFooter != 0 ? Math.max(this.layout.b, -this.layout.l0) : 0);
            // While n is set, i and d are recorded, then ACTION_DOWN and ACTION_MOVE go to h and i
            // at x j; k = 500, G set, offset = -200, a = 8 gives y 316 for down and 300 for move.
            // While f0 is set, ACTION_UP at (j, k) goes to p and e0, f0 and d are reset.
            if (this.layout.n || this.layout.f0) {
                long currentTimeMillis = System.currentTimeMillis();
                if (this.layout.n) {
                    SmartRefreshLayout smartRefreshLayout = this.layout;
                    float f = smartRefreshLayout.k;
                    smartRefreshLayout.i = f;
                    smartRefreshLayout.d = this.layout.b - offset;
                    this.layout.n = false;
                    SmartRefreshLayout.h(this.layout, MotionEvent.obtain(currentTimeMillis, currentTimeMillis, 0, this.layout.j, f + ((float) (this.layout.G ? offset : 0)) + this.layout.a * 2, 0));
                    SmartRefreshLayout.i(this.layout, MotionEvent.obtain(currentTimeMillis, currentTimeMillis, 2, this.layout.j, this.layout.k + ((float) (this.layout.G ? offset : 0)), 0));
                }
                if (this.layout.f0) {
                    this.layout.e0 = 0;
                    SmartRefreshLayout.p(this.layout, MotionEvent.obtain(currentTimeMillis, currentTimeMillis, 1, this.layout.j, this.layout.k, 0));
                    this.layout.f0 = false;
                    this.layout.d = 0;
                }
            }
            // Delayed by the v0.e value only when b is negative; otherwise ScrollBackTask runs at
            // the next turn of y0.
            this.layout.y0.postDelayed(new ScrollBackTask(this, offset), this.layout.b < 0 ? (long) duration : 0);
        }
    }
}
