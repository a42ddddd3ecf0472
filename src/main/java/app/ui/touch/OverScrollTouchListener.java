/*
 * Adds a touch hook to the horizontal over-scroll bounce decorator. Each touch event first goes to
 * an optional motion listener and is then handled by the decorator, whose result decides whether
 * the event is consumed.
 */
package app.ui.touch;

import android.view.MotionEvent;
import android.view.View;
import me.everything.android.ui.overscroll.HorizontalOverScrollBounceEffectDecorator;
import me.everything.android.ui.overscroll.adapters.IOverScrollDecoratorAdapter;

public final class OverScrollTouchListener extends HorizontalOverScrollBounceEffectDecorator {
    public OnOverScrollListener overScrollListener;
    public OnMotionListener motionListener;

    public interface OnOverScrollListener {
        void onOverScroll(View view, float overScrollX);
    }

    public interface OnMotionListener {
        void onMotionEvent(View view, MotionEvent event);
    }

    public OverScrollTouchListener(IOverScrollDecoratorAdapter scrollIdleListener) {
        super(scrollIdleListener);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Read once into a local so the null check and the call use the same reference.
        OnMotionListener motionListener = this.motionListener;
        if (motionListener != null) {
            motionListener.onMotionEvent(view, event);
        }
        // The decorator's result is returned unchanged, so the motion listener cannot consume the
        // event or change the result.
        return super.onTouch(view, event);
    }
}
