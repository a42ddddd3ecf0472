package bottomsheet;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;

import androidx.core.graphics.Insets;

/**
 * Reapplies padding and margins from window insets on each insets pass. Each side is changed only
 * when its flag on the behavior is set.
 */
public final class SheetInsetsListener implements ViewUtils.b_2 {

    public final BottomSheetBehavior behavior;

    public final boolean applyGestureInsets;

    @Override
    public final WindowInsetsCompat a(View view, WindowInsetsCompat insets, ViewUtils.c_2 initialPadding) {
        Insets systemBarInsets = insets.a(7);
        Insets gestureInsets = insets.a(32);
        int insetTop = systemBarInsets.b;
        BottomSheetBehavior bottomSheetBehavior = behavior;
        // The top inset is stored on every call, whatever the padding flags.
        bottomSheetBehavior.w = insetTop;
        boolean isRtl = ViewUtils.f(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        boolean marginsChanged = true;
        boolean paddingBottomEnabled = bottomSheetBehavior.o;
        // Bottom padding is the inset plus the initial bottom padding, e.g. 48 + 16 = 64. v keeps
        // only the inset part (48).
        if (paddingBottomEnabled) {
            paddingBottom = insets.b();
            bottomSheetBehavior.v = paddingBottom;
            paddingBottom += initialPadding.d;
        }
        boolean paddingLeftEnabled = bottomSheetBehavior.p;
        int insetLeft = systemBarInsets.a;
        if (paddingLeftEnabled) {
            // Left padding takes initialPadding.c in RTL and .a otherwise. The right side mirrors
            // this. Each side then adds its system-bar inset.
            if (isRtl) {
                paddingLeft = initialPadding.c;
            } else {
                paddingLeft = initialPadding.a;
            }
            paddingLeft += insetLeft;
        }
        boolean paddingRightEnabled = bottomSheetBehavior.q;
        int insetRight = systemBarInsets.c;
        if (paddingRightEnabled) {
            if (!isRtl) {
                paddingRight = initialPadding.c;
            } else {
                paddingRight = initialPadding.a;
            }
            paddingRight += insetRight;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // marginsChanged starts true and is cleared only here. It ends true if any enabled margin
        // differed from its inset.
        if (bottomSheetBehavior.s && marginLayoutParams.leftMargin != insetLeft) {
            marginLayoutParams.leftMargin = insetLeft;
        } else {
            marginsChanged = false;
        }
        if (bottomSheetBehavior.t && marginLayoutParams.rightMargin != insetRight) {
            marginLayoutParams.rightMargin = insetRight;
            marginsChanged = true;
        }
        if (bottomSheetBehavior.u) {
            int topInset = systemBarInsets.b;
            if (marginLayoutParams.topMargin != topInset) {
                marginLayoutParams.topMargin = topInset;
                marginsChanged = true;
            }
        }
        // setLayoutParams requests a new layout, so it is called only when a margin actually
        // changed.
        if (marginsChanged) {
            view.setLayoutParams(marginLayoutParams);
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        if (this.applyGestureInsets) {
            bottomSheetBehavior.m = gestureInsets.d;
        }
        // S is called only when bottom padding or gesture insets were just written.
        if (paddingBottomEnabled || this.applyGestureInsets) {
            bottomSheetBehavior.S();
        }
        // The insets are returned unchanged.
        return insets;
    }

    public SheetInsetsListener(BottomSheetBehavior bottomSheetBehavior, boolean applyGestureInsets) {
        this.behavior = bottomSheetBehavior;
        this.applyGestureInsets = applyGestureInsets;
    }
}
