/*
 * Applies window insets to a bottom sheet view and its BottomSheetBehavior. It stores the top,
 * bottom and gesture insets on the behavior, turns the enabled sides into padding and margins, and
 * refreshes the peek height. Each enabled padding side is rebuilt from the initial padding plus
 * the inset, so repeated inset passes do not add up. Sides whose flag is off keep the view's
 * current padding. Margins change only when their flag is on and the value differs, and the insets
 * are returned unconsumed.
 */
package bottomsheet;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;

import androidx.core.graphics.Insets;

public final class SheetInsetsListener implements ViewUtils.OnApplyWindowInsetsListener {

    public final BottomSheetBehavior behavior;

    public final boolean applyGestureInsets;

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding initialPadding) {
        // systemBarInsets drives insetTop, the side padding and every margin. gestureInsets is
        // read only for gestureInsetBottom.
        Insets systemBarInsets = insets.getInsets(7);
        Insets gestureInsets = insets.getInsets(32);
        int insetTop = systemBarInsets.top;
        BottomSheetBehavior bottomSheetBehavior = behavior;
        // insetTop is written on every pass, whatever the flags are.
        bottomSheetBehavior.insetTop = insetTop;
        boolean isRtl = ViewUtils.isLayoutRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        // This starts true, and the left-margin check clears it when left is off or unchanged. The
        // right and top checks can only set it back to true, so it ends true only if some margin
        // changed. E.g. with the left flag on, leftMargin 0 and insetLeft 24, the margin becomes
        // 24 and the flag stays true.
        boolean marginsChanged = true;
        boolean paddingBottomEnabled = bottomSheetBehavior.paddingBottomSystemWindowInsets;
        // Bottom padding is the inset plus the initial bottom padding, e.g. 48 + 16 = 64.
        // insetBottom keeps only the inset part (48).
        if (paddingBottomEnabled) {
            paddingBottom = insets.getSystemWindowInsetBottom();
            bottomSheetBehavior.insetBottom = paddingBottom;
            paddingBottom += initialPadding.bottom;
        }
        boolean paddingLeftEnabled = bottomSheetBehavior.paddingLeftSystemWindowInsets;
        int insetLeft = systemBarInsets.left;
        if (paddingLeftEnabled) {
            // Left padding takes initialPadding.end in RTL and .start otherwise. The right side
            // mirrors this. Each side then adds its system-bar inset.
            if (isRtl) {
                paddingLeft = initialPadding.end;
            } else {
                paddingLeft = initialPadding.start;
            }
            paddingLeft += insetLeft;
        }
        boolean paddingRightEnabled = bottomSheetBehavior.paddingRightSystemWindowInsets;
        int insetRight = systemBarInsets.right;
        if (paddingRightEnabled) {
            if (!isRtl) {
                paddingRight = initialPadding.end;
            } else {
                paddingRight = initialPadding.start;
            }
            paddingRight += insetRight;
        }
        // The cast assumes the parent gives MarginLayoutParams. Any other type throws
        // ClassCastException here, even when every margin flag is off.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (bottomSheetBehavior.marginLeftSystemWindowInsets && marginLayoutParams.leftMargin != insetLeft) {
            marginLayoutParams.leftMargin = insetLeft;
        } else {
            marginsChanged = false;
        }
        if (bottomSheetBehavior.marginRightSystemWindowInsets && marginLayoutParams.rightMargin != insetRight) {
            marginLayoutParams.rightMargin = insetRight;
            marginsChanged = true;
        }
        if (bottomSheetBehavior.marginTopSystemWindowInsets) {
            int topInset = systemBarInsets.top;
            if (marginLayoutParams.topMargin != topInset) {
                marginLayoutParams.topMargin = topInset;
                marginsChanged = true;
            }
        }
        if (marginsChanged) {
            // Skipping this when nothing changed avoids requesting a new layout on each inset
            // pass.
            view.setLayoutParams(marginLayoutParams);
        }
        // Top padding is never changed; the top inset goes to insetTop and, if enabled, to
        // topMargin.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        if (this.applyGestureInsets) {
            bottomSheetBehavior.gestureInsetBottom = gestureInsets.bottom;
        }
        // The peek height is updated only when bottom padding or gesture insets were just written.
        if (paddingBottomEnabled || this.applyGestureInsets) {
            bottomSheetBehavior.updatePeekHeight(false);
        }
        return insets;
    }

    public SheetInsetsListener(BottomSheetBehavior bottomSheetBehavior, boolean applyGestureInsets) {
        this.behavior = bottomSheetBehavior;
        this.applyGestureInsets = applyGestureInsets;
    }
}
