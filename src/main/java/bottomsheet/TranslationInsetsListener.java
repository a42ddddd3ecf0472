/*
 * Keeps a view visually still at the start of a window insets animation and then lets it slide
 * into its new place. onPrepare records the on-screen y before the layout change, onStart measures
 * it afterwards and offsets the view back by the difference, and onProgress shrinks that offset to
 * zero. The callbacks rely on that order, since startY and startTranslationY are shared between
 * them.
 */
package bottomsheet;

import android.view.View;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;
import com.google.android.material.animation.AnimationUtils;

public final class TranslationInsetsListener extends WindowInsetsAnimationCompat.Callback {

    public int startY;

    public int startTranslationY;

    public final int[] location = new int[2];

    public final View view;

    @Override
    public final void onPrepare(WindowInsetsAnimationCompat animation) {
        this.view.getLocationOnScreen(this.location);
        this.startY = this.location[1];
    }

    @Override
    public final WindowInsetsAnimationCompat.BoundsCompat onStart(WindowInsetsAnimationCompat animation, WindowInsetsAnimationCompat.BoundsCompat bounds) {
        this.view.getLocationOnScreen(this.location);
        // E.g. a y of 1200 before and 900 after gives 300, so the view first draws at its old
        // spot; at fraction 0.5, onProgress sets 150.
        this.startTranslationY = this.startY - this.location[1];
        this.view.setTranslationY(this.startTranslationY);
        return bounds;
    }

    /**
     * Only the first running animation with bit 8 set drives the translation: from
     * startTranslationY to 0 by that animation's interpolated fraction. Other animations are
     * ignored.
     */
    @Override
    public final WindowInsetsCompat onProgress(WindowInsetsCompat insets, List<WindowInsetsAnimationCompat> runningAnimations) {
        for (WindowInsetsAnimationCompat animation : runningAnimations) {
            // only follow animations that include the IME inset type
            if ((animation.getTypeMask() & 8) != 0) {
                this.view.setTranslationY(AnimationUtils.lerp(this.startTranslationY, 0, animation.getInterpolatedFraction()));
                break;
            }
        }
        return insets;
    }

    public TranslationInsetsListener(View view) {
        // DISPATCH_MODE_STOP keeps these callbacks from continuing to the view's children.
        super(DISPATCH_MODE_STOP);
        this.view = view;
    }
}
