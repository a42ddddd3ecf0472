package app.ui.layout;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final KeyboardWatcher watcher;

    public KeyboardLayoutListener(KeyboardWatcher keyboardWatcher) {
        this.watcher = keyboardWatcher;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        KeyboardWatcher keyboardWatcher = this.watcher;
        keyboardWatcher.getClass();
        Rect rect = new Rect();
        keyboardWatcher.decorView.getWindowVisibleDisplayFrame(rect);
        int screenHeight = rect.height();
        System.out.println("" + screenHeight);
        int lastHeight = keyboardWatcher.lastHeight;
        KeyboardWatcher.KeyboardListener listener;
        // A change of more than 200px in visible height counts as the keyboard opening or closing
        if (lastHeight == 0) {
            // The first layout only records the height; there is nothing yet to compare it with.
        } else if (lastHeight == screenHeight) {
            return;
        } else if (lastHeight - screenHeight <= 200) {
            if (screenHeight - lastHeight > 200) {
                listener = keyboardWatcher.listener;
                if (listener != null) {
                    listener.onKeyboardHidden();
                }
            } else {
                // Changes of 200px or less are ignored and lastHeight is kept, so small shifts add
                // up against the old value.
                return;
            }
        } else {
            listener = keyboardWatcher.listener;
            if (listener != null) {
                listener.onKeyboardShown();
            }
        }
        keyboardWatcher.lastHeight = screenHeight;
    }
}
