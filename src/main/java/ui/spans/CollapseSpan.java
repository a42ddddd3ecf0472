/*
 * Clickable span for the collapse text that ExpandSpan appends. It draws in the view's
 * endTextColor and, when tapped, hands the view to ExpandCollapseTextView.applyCollapse.
 */
package ui.spans;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.yy.comm.widget.ExpandCollapseTextView;

public final class CollapseSpan extends ClickableSpan {

    public final ExpandCollapseTextView textView;

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(textView.endTextColor);
    }

    public CollapseSpan(ExpandCollapseTextView view) {
        super();
        this.textView = view;
    }

    @Override
    public final void onClick(View view) {
        ExpandCollapseTextView.applyCollapse(textView);
    }
}
