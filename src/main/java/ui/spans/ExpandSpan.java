/*
 * Clickable span for the expand text. A tap replaces the view's text with the full originalText
 * plus collapseText, and puts a CollapseSpan on that trailing part so the next tap can collapse it
 * again. The span is drawn in endTextColor.
 */
package ui.spans;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.yy.comm.widget.ExpandCollapseTextView;

public final class ExpandSpan extends ClickableSpan {

    public final ExpandCollapseTextView textView;

    @Override
    public final void onClick(View view) {
        ExpandCollapseTextView expandView = textView;
        expandView.getClass();
        CollapseSpan collapseSpan = new CollapseSpan(expandView);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(expandView.originalText);
        spannableStringBuilder.append(expandView.collapseText);
        // The span covers only the appended collapseText; e.g. an original length of 120 and a
        // collapse length of 4 give the range 120..124.
        spannableStringBuilder.setSpan(collapseSpan, spannableStringBuilder.length() - expandView.collapseText.length(), spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        expandView.setText(spannableStringBuilder);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(textView.endTextColor);
    }

    public ExpandSpan(ExpandCollapseTextView view) {
        super();
        this.textView = view;
    }
}
