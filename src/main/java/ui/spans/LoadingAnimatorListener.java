package ui.spans;

import android.animation.ValueAnimator;

import com.yy.comm.widget.LoadingButton;

/**
 * Spins the arc of a LoadingButton: each frame sets the animated angle as its progress and
 * redraws it.
 */
public final class LoadingAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final LoadingButton button;

    public LoadingAnimatorListener(LoadingButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        button.setCurProgress((Integer) animation.getAnimatedValue());
        button.invalidate();
    }
}
