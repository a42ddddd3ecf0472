/*
 * Turns an AppBarLayout's vertical offset into one of three states and tells the subclass only
 * when the state changes. Each offset change is classified, compared with the stored state, and
 * then stored, so repeated offsets within one state fire nothing.
 */
package app.ui;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.jvm.internal.Intrinsics;

public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Starts as INTERMEDIATE, so a first offset that lands mid-scroll fires no callback.
     */
    public AppBarState currentState = AppBarState.INTERMEDIATE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        Intrinsics.checkNotNullParameter(appBarLayout, "appBarLayout");
        AppBarState newState;
        // Math.abs in the next test handles negative offsets; with a scroll range of 300, an
        // offset of -300 gives COLLAPSED and -150 gives INTERMEDIATE.
        if (verticalOffset == 0) {
            newState = AppBarState.EXPANDED;
            if (currentState != newState) onStateChanged(newState);
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            newState = AppBarState.COLLAPSED;

            if (currentState != newState) onStateChanged(newState);
        } else {
            newState = AppBarState.INTERMEDIATE;
            if (currentState != newState) onStateChanged(newState);
        }

        // Stored after the callback, so inside onStateChanged currentState still holds the
        // previous state.
        currentState = newState;
    }

    public abstract void onStateChanged(@NonNull AppBarState state);

    public enum AppBarState {
        EXPANDED, COLLAPSED, INTERMEDIATE
    }
}
