package app.ui.listeners;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.animation.LinearInterpolator;

import com.google.android.material.internal.ClippableRoundedCornerLayout;

public final class SearchBoundsAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final com.google.android.material.search.e_2 searchView;
    public final Rect startBounds;
    public final float startRadius;
    public final float endRadius;

    /**
     * The constructor takes endRadius before startRadius, the reverse of the field order. Swapping
     * them at a call site reverses the corner animation.
     */
    public SearchBoundsAnimatorListener(com.google.android.material.search.e_2 searchView, float endRadius, float startRadius, Rect startBounds) {
        this.searchView = searchView;
        this.endRadius = endRadius;
        this.startRadius = startRadius;
        this.startBounds = startBounds;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatedFraction = valueAnimator.getAnimatedFraction();
        LinearInterpolator linearInterpolator = n4.b_2.a;
        // Only the corner radius follows the animated fraction. The clip bounds stay at
        // startBounds on every frame.
        float radius = a3.c_2.l(
                this.startRadius,
                this.endRadius,
                animatedFraction,
                this.endRadius
        );
        ClippableRoundedCornerLayout clippableRoundedCornerLayout = this.searchView.c;
        Rect rect = this.startBounds;
        clippableRoundedCornerLayout.a(rect.left, rect.top, rect.right, rect.bottom, radius);
    }
}
