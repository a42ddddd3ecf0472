package bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * Accessibility action that always passes its fixed state to behavior.setState. It ignores the arguments
 * and always reports the action as handled.
 */
public final class StateAccessibilityCommand implements AccessibilityViewCommand {

    public final BottomSheetBehavior behavior;

    public final int state;

    public StateAccessibilityCommand(BottomSheetBehavior bottomSheetBehavior, int state) {
        this.behavior = bottomSheetBehavior;
        this.state = state;
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        behavior.setState(this.state);
        return true;
    }
}
