/*
 * Sends a ValueAnimator's per-frame Float to one of two targets, chosen by the kind given at
 * construction. Kind 0 drives a DrawerArrowDrawable's progress, and any other kind fades a
 * ClearTextEndIconDelegate's end icon.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import com.google.android.material.textfield.ClearTextEndIconDelegate;
import com.google.android.material.textfield.EndIconDelegate;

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
        // Each branch casts target to its own type, so the target must match the kind; a
        // mismatched pair throws ClassCastException on the first frame.
        switch (kind) {
            case 0:
                ((DrawerArrowDrawable) target).setProgress(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            default:
                EndIconDelegate endIconDelegate = (ClearTextEndIconDelegate) target;
                float alpha = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // The animated value becomes the alpha directly, so a value of 0.5 leaves the end
                // icon half transparent.
                endIconDelegate.endIconView.setAlpha(alpha);
                return;
        }
    }
}
