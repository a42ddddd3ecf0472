package bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * Passes each animated value to the sheet background in behavior.materialShapeDrawable. Frames are
 * skipped while that field is null.
 */
public final class SheetAnimatorUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {

    public final BottomSheetBehavior behavior;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values. Any other type throws ClassCastException here.
        float f = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        MaterialShapeDrawable sheetBackground = behavior.materialShapeDrawable;
        if (sheetBackground != null) {
            sheetBackground.setInterpolation(f);
        }
    }

    public SheetAnimatorUpdateListener(BottomSheetBehavior bottomSheetBehavior) {
        this.behavior = bottomSheetBehavior;
    }
}
