/*
 * Scales a SmoothImageView evenly on both axes to each float value of an animator, around the
 * view's pivot; 0.5 draws it at half size. The animator must produce Float values, or the cast
 * fails.
 */
package app.imagebrowser;

import android.animation.ValueAnimator;

import com.yy.comm.ui.imagebrowse.SmoothImageView;

public final class ScaleAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final SmoothImageView view;

    public ScaleAnimListener(SmoothImageView smoothImageView) {
        this.view = smoothImageView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        SmoothImageView smoothImageView = this.view;
        smoothImageView.setScaleX(floatValue);
        smoothImageView.setScaleY(floatValue);
    }
}
