/*
 * Reports the soft keyboard opening and closing for one activity. The constructor registers a
 * KeyboardLayoutListener on the decor view's tree observer. That listener compares the visible
 * frame height with lastHeight and calls the optional KeyboardListener.
 */
package app.ui.layout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

public final class KeyboardWatcher {
    @SuppressLint("StaticFieldLeak")
    public static volatile KeyboardWatcher INSTANCE;
    public final View decorView;
    /**
     * May stay null; the layout listener then only updates lastHeight.
     */
    public KeyboardListener listener;
    /**
     * A value of 0 means no height is recorded yet. The first layout only stores its height.
     */
    public int lastHeight;
    public final KeyboardLayoutListener layoutListener;
    public final ViewTreeObserver viewTreeObserver;

    public KeyboardWatcher(Activity activity) {
        this.decorView = activity.getWindow().getDecorView();
        ViewTreeObserver viewTreeObserver = this.decorView.getViewTreeObserver();
        this.viewTreeObserver = viewTreeObserver;
        KeyboardLayoutListener keyboardLayoutListener = new KeyboardLayoutListener(this);
        this.layoutListener = keyboardLayoutListener;
        viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener);
    }

    /**
     * onKeyboardShown fires when the visible height drops by more than 200px between layouts, and
     * onKeyboardHidden when it grows by more than 200px.
     */
    public interface KeyboardListener {
        void onKeyboardHidden();

        void onKeyboardShown();
    }
}
