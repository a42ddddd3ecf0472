/*
 * A TextView touch listener that hit-tests presses against ClickableSpanBase spans: a tap calls
 * onClick and a long press calls onSpanClick. ACTION_DOWN on a span posts a LongPressRunnable
 * after the system long-press timeout. ACTION_UP cancels the runnable and clicks only if it has
 * not yet fired. ACTION_CANCEL, or an up outside a span, also cancels it. onTouch returns false,
 * so the view still handles each event itself.
 */
package com.yy.comm.utils;

import android.text.Layout;
import android.text.Spannable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

final public class LinkTouchListener implements View.OnTouchListener {

    public final SpanHolder spanHolder;

    public ClickableSpanBase pressedSpan;
    public LongPressRunnable pressTask;

    public LinkTouchListener() {
        spanHolder = new SpanHolder(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Created once, bound to the first view touched, and reused for later events.
        if(pressTask == null) {
            pressTask = new LongPressRunnable(v);
        }

        int action = event.getAction();
        TextView widget = (TextView) v;
        // Clears the movement method on each touch, so the TextView's own link handling does not
        // also act on the span.
        widget.setMovementMethod(null);
        CharSequence text = widget.getText();

        // A Spannable copy lets spans be queried even when the view's text is a plain
        // CharSequence.
        Spannable stext = Spannable.Factory.getInstance().newSpannable(text);

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates by removing the padding and adding
            // the scroll. Only then is y mapped to a line and x to a character offset.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpanBase[] link = stext.getSpans(off, off, ClickableSpanBase.class);
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    if (spanHolder != null && link[0] != null) {
                        // spanHolder.touchListener is this same listener, so this records the span
                        // on this object.
                        spanHolder.touchListener.pressedSpan = link[0];
                    }
                    // triggered is true once the long press has already run onSpanClick; in that
                    // case the release does not also click.
                    if(!pressTask.triggered) {
                        v.removeCallbacks(pressTask);
                        link[0].onClick(widget);
                    }
                }else {
                    if (spanHolder != null && link[0] != null) {
                        spanHolder.touchListener.pressedSpan = link[0];
                    }
                    // Reset for this press. ACTION_MOVE is not handled, so moving off the span
                    // does not cancel the pending long press.
                    pressTask.triggered = false;
                    pressTask.span = link[0];
                    v.postDelayed(pressTask, ViewConfiguration.getLongPressTimeout());
                }
            } else if (action == MotionEvent.ACTION_UP) {
                v.removeCallbacks(pressTask);
            }
        }else if(action == MotionEvent.ACTION_CANCEL) {
            v.removeCallbacks(pressTask);
        }
        return false;
    }

    public static final class LongPressRunnable implements Runnable {
        public final View targetView;
        public boolean triggered = false;
        public ClickableSpanBase span;
        public LongPressRunnable(View targetView) {
            this.targetView = targetView;
        }

        @Override
        public void run() {
            span.onSpanClick(targetView);
            triggered = true;
        }
    }
}
