/*
 * Animates the search view's clip corners: on every frame it interpolates a radius from
 * startRadius to endRadius by the animator's fraction. It applies that radius, together with the
 * fixed startBounds rectangle, to the helper's clippable rounded layout. The bounds stay the same
 * for the whole animation, and only the radius moves.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.animation.LinearInterpolator;

import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.math.MathUtils;
import com.google.android.material.search.SearchViewAnimationHelper;

public final class SearchBoundsAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final SearchViewAnimationHelper searchView;
    public final Rect startBounds;
    public final float startRadius;
    public final float endRadius;

    /**
     * endRadius comes before startRadius in the parameters, and passing them the other way round
     * runs the corner animation in reverse.
     */
    public SearchBoundsAnimatorListener(SearchViewAnimationHelper searchView, float endRadius, float startRadius, Rect startBounds) {
        this.searchView = searchView;
        this.endRadius = endRadius;
        this.startRadius = startRadius;
        this.startBounds = startBounds;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // lerp computes start + (end - start) * fraction, so with a start of 0, an end of 24 and a
        // fraction of 0.25 the radius is 6.
        float animatedFraction = valueAnimator.getAnimatedFraction();
        LinearInterpolator linearInterpolator = AnimationUtils.LINEAR_INTERPOLATOR;
        float radius = MathUtils.lerp(
                this.startRadius,
                this.endRadius,
                animatedFraction
        );
        // The layout is read from the helper on every frame, so the update goes to whatever layout
        // the helper holds at that moment.
        ClippableRoundedCornerLayout clippableRoundedCornerLayout = this.searchView.clippableRoundedCornerLayout;
        Rect rect = this.startBounds;
        clippableRoundedCornerLayout.updateClipBoundsAndCornerRadius(rect.left, rect.top, rect.right, rect.bottom, radius);
    }
}
