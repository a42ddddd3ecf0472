/*
 * Resizes an activity's content view to the part of the window that stays visible while the soft
 * keyboard is up. The constructor takes the first child of the content FrameLayout and registers a
 * global layout callback on it. Each time the visible frame height changes, the callback sets that
 * child's layout height and requests a new layout. It remembers the height so that passes with an
 * unchanged height do nothing.
 */
package app.ui.layout;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public final class KeyboardResizeHelper {
    public final View contentView;
    /**
     * Starts at 0, so the first callback always differs from it and always applies a height.
     */
    public int lastVisibleHeight;
    public final FrameLayout.LayoutParams contentLayoutParams;

    public KeyboardResizeHelper(final Activity activity) {
        // The activity's content must already be a FrameLayout holding at least one child, or the
        // cast or the later calls on the child fail.
        final View childAt = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        this.contentView = childAt;
        childAt.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                int dstHeight;
                KeyboardResizeHelper keyboardResizeHelper = KeyboardResizeHelper.this;
                keyboardResizeHelper.getClass();
                Rect rect = new Rect();
                View view = keyboardResizeHelper.contentView;
                view.getWindowVisibleDisplayFrame(rect);
                int visibleHeight = rect.bottom - rect.top;
                if (visibleHeight != keyboardResizeHelper.lastVisibleHeight) {
                    int rootViewHeight = view.getRootView().getHeight();
                    int keyboardHeight = rootViewHeight - visibleHeight;
                    // Shrink the content only when more than a quarter of the root view is covered
                    if (keyboardHeight > rootViewHeight / 4) {
                        // This equals visibleHeight. With a root of 2000 and a visible height of
                        // 1200, the keyboard is 800, which is more than 500, so the height becomes
                        // 1200. With a visible height of 1900 the keyboard is 100, so the full
                        // 2000 is used.
                        dstHeight = rootViewHeight - keyboardHeight;
                    } else {
                        dstHeight = rootViewHeight;
                    }
                    keyboardResizeHelper.contentLayoutParams.height = dstHeight;
                    // The layout this requests fires the callback again, but the visible height
                    // has not changed, so that pass stops at the comparison and no loop follows.
                    view.requestLayout();
                    keyboardResizeHelper.lastVisibleHeight = visibleHeight;
                }
            }
        });
        // The callback writes through this field, so it must hold the child's params before any
        // layout callback runs.
        this.contentLayoutParams = (FrameLayout.LayoutParams) childAt.getLayoutParams();
    }
}
