package bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Holds a behavior, view and state so that behavior.startSettling can be called with them later,
 * from run.
 */
public final class SettleRunnable implements Runnable {

    public final BottomSheetBehavior behavior;

    public final View view;

    public final int state;

    @Override
    public final void run() {
        behavior.startSettling(view, state, false);
    }

    public SettleRunnable(BottomSheetBehavior bottomSheetBehavior, View view, int state) {
        this.behavior = bottomSheetBehavior;
        this.view = view;
        this.state = state;
    }
}
