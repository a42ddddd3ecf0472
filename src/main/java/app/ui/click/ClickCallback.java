/*
 * Binds a fixed position to a click listener, forwarding each click with that position and the
 * clicked View to one shared ClickHandler.
 */
package app.ui.click;

import android.view.View;

public final class ClickCallback implements View.OnClickListener {
    public final ClickHandler callback;
    public final int position;

    public interface ClickHandler {
        void _internalCallbackOnClick(int i, View view);
    }

    public ClickCallback(ClickHandler clickHandler, int i) {
        this.callback = clickHandler;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        this.callback._internalCallbackOnClick(this.position, view);
    }
}
