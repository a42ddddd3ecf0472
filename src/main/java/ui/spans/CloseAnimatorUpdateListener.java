package ui.spans;

import android.animation.ValueAnimator;

import com.yy.comm.widget.LeftDeleteView;

/**
 * Moves a LeftDeleteView shut along its close animation: each frame scrolls the row to the
 * animated x.
 */
public final class CloseAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final LeftDeleteView view;

    public CloseAnimatorUpdateListener(LeftDeleteView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.scrollTo((Integer) animation.getAnimatedValue(), 0);
    }
}
