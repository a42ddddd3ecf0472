package app.ui.listeners;

import android.animation.ValueAnimator;

/**
 * kind 0 feeds the animated value to target as progress. Any other kind applies it as the alpha of
 * d. The animator must produce Float values, or the cast throws.
 */
public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimatorUpdateDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((e.b_2) target).setProgress(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            default:
                t5.l_2 endIconDelegate = (t5.d_2) target;
                float alpha = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                endIconDelegate.d.setAlpha(alpha);
                return;
        }
    }
}
