/*
 * Routes touches on a TextViewSpannable to the clickable span under the finger. On down or up, the
 * touch point is mapped to a character offset and the spans at that offset are checked. A
 * ColorClickableSpan is left to the view. Any other span consumes the touch and is clicked on up.
 * linkClicked records whether this listener fired a click.
 */
package ui.spans;

import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;

import com.yy.comm.utils.ColorClickableSpan;
import com.yy.comm.widget.TextViewSpannable;

public final class SpanTouchListener implements View.OnTouchListener {
    public final TextViewSpannable textView;

    public SpanTouchListener(final TextViewSpannable textView) {
        this.textView = textView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Move, cancel and other actions fall through unconsumed.
        boolean consumed = false;
        CharSequence text = this.textView.getText();
        if (!(text instanceof Spanned)) {
            return false;
        }

        Spanned spanned = (Spanned) text;
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP
            || action == MotionEvent.ACTION_DOWN) {
            // Removing padding and adding scroll puts the point in the layout's coordinates.
            // Without this, taps after scrolling or near the padded edges would resolve to the
            // wrong character.
            int x = (int) event.getX();
            int y = (int) event.getY();
            x -= this.textView.getTotalPaddingLeft();
            y -= this.textView.getTotalPaddingTop();
            x += this.textView.getScrollX();
            y += this.textView.getScrollY();

            Layout layout = this.textView.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = spanned.getSpans(off, off, ClickableSpan.class);

            // Only the first span at the offset is considered when several overlap.
            if (link.length != 0) {
                // ColorClickableSpan handles its own clicks, so the touch is left to the view
                if (link[0] instanceof ColorClickableSpan) {
                    this.textView.linkClicked = false;
                    consumed = false;
                } else if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(this.textView);
                    this.textView.linkClicked = true;
                    consumed = true;
                } else {
                    consumed = true;
                }
            } else {
                this.textView.linkClicked = false;
                consumed = false;
            }
        }
        return consumed;
    }
}
