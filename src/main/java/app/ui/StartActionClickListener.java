/*
 * Click handler that runs the layout's start action when one is set, for any mode value.
 */
package app.ui;

import android.view.View;

import com.belratro.xcommunity.ui.widget.UnLockFrameLayout;

import kotlin.jvm.internal.Intrinsics;

public final class StartActionClickListener implements View.OnClickListener {

    public final UnLockFrameLayout layout;
    /**
     * Both switch branches do the same thing, so mode does not change what a click does.
     */
    public final int mode;

    public StartActionClickListener(UnLockFrameLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        UnLockFrameLayout layout = this.layout;
        switch(mode) {
            default:{
                Intrinsics.checkNotNullParameter(layout, "this$0");
                // A click does nothing when no start action has been set.
                if (layout.mStartAction != null) {
                    layout.getMStartAction().invoke();
                }
                return;
            }

            case 0:{
                Intrinsics.checkNotNullParameter(layout, "this$0");
                if (layout.mStartAction != null) {
                    layout.getMStartAction().invoke();
                }

                return;
            }

        }
    }
}
