/*
 * Extends LinkMovementMethod so that touches on ClickableSpanBase spans tell a quick tap, sent to
 * onClick, from a press held 500 ms or more, sent to onSpanClick. Down and up events are mapped to
 * a text offset to find the span. Other events, and touches not on such a span, go to the default
 * handling.
 */
package app.chat2;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import com.yy.comm.utils.ClickableSpanBase;

public final class ClickableLinkMovement extends LinkMovementMethod {
    /**
     * Time of the last down event over a span. It starts at 0, so an up event with no recorded
     * down counts as a long hold.
     */
    public long lastDownTime;

    @Override
    public final boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == 1 || action == 0) {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            // Subtracting the total padding and adding the scroll turns view coordinates into
            // layout coordinates before the line and offset lookup.
            int totalPaddingLeft = x - textView.getTotalPaddingLeft();
            int totalPaddingTop = y - textView.getTotalPaddingTop();
            int scrollX = totalPaddingLeft + textView.getScrollX();
            int scrollY = totalPaddingTop + textView.getScrollY();
            Layout layout = textView.getLayout();
            int offsetForHorizontal = layout.getOffsetForHorizontal(layout.getLineForVertical(scrollY), scrollX);
            // Only the first span found at the offset receives the event.
            ClickableSpanBase[] clickableSpanBaseArr = spannable.getSpans(offsetForHorizontal, offsetForHorizontal, ClickableSpanBase.class);
            if (clickableSpanBaseArr.length != 0) {
                // A release within 500 ms of the press is a click; a longer hold goes to onSpanClick.
                if (action == 1) {
                    if (System.currentTimeMillis() - this.lastDownTime < 500) {
                        clickableSpanBaseArr[0].onClick(textView);
                    } else {
                        clickableSpanBaseArr[0].onSpanClick(textView);
                    }
                } else if (action == 0) {
                    this.lastDownTime = System.currentTimeMillis();
                }
                // Returning true consumes the event, so the default link handling never sees it.
                return true;
            }
            // A touch off any span clears the selection before the default handling runs.
            Selection.removeSelection(spannable);
        }
        return super.onTouchEvent(textView, spannable, motionEvent);
    }
}
