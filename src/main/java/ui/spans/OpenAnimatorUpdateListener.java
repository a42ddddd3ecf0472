package ui.spans;

import android.animation.ValueAnimator;

import com.yy.comm.widget.LeftDeleteView;

/**
 * Moves a LeftDeleteView open along its open animation: each frame scrolls the row to the
 * animated x.
 */
public final class OpenAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final LeftDeleteView view;

    public OpenAnimatorUpdateListener(LeftDeleteView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.scrollTo((Integer) animation.getAnimatedValue(), 0);
    }
}
