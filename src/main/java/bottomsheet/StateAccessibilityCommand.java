package bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import e0.f_2;

/**
 * Accessibility action that always passes its fixed state to behavior.K. It ignores the arguments
 * and always reports the action as handled.
 */
public final class StateAccessibilityCommand implements f_2 {

    public final BottomSheetBehavior behavior;

    public final int state;

    public StateAccessibilityCommand(BottomSheetBehavior bottomSheetBehavior, int state) {
        this.behavior = bottomSheetBehavior;
        this.state = state;
    }

    @Override
    public final boolean perform(View view, f_2.a_2 arguments) {
        behavior.K(this.state);
        return true;
    }
}
