/*
 * Moves a SmoothImageView sideways while an animator runs, offsetting it by the change between
 * successive integer values.
 */
package app.imagebrowser;

import android.animation.ValueAnimator;

import com.yy.comm.ui.imagebrowse.SmoothImageView;

public final class HorizontalOffsetListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Never reset, so reusing the listener for a second animation starts from the previous end
     * value.
     */
    public int lastValue;
    public final SmoothImageView view;

    public HorizontalOffsetListener(SmoothImageView smoothImageView) {
        this.view = smoothImageView;
        this.lastValue = 0;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int delta;
        SmoothImageView smoothImageView = this.view;
        int value = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        int last = this.lastValue;
        // Example: values 5, 12 and 20 record 5, then shift the view by 7 and by 8, a net 15. A
        // frame with value 0 counts as a first frame, so the delta of the next frame is skipped.
        if (last != 0) {
            delta = value - last;
            smoothImageView.offsetLeftAndRight(delta);
        }
        this.lastValue = value;
    }
}
