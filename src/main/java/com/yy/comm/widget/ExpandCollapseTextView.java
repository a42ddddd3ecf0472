/*
 * A text view that folds long text to a set number of lines and ends the last kept line with an
 * ellipsis and an expand label. setOriginalText shows the full text. On the next pre-draw, once a
 * layout exists, applyCollapse checks the line count. If the text runs past collapseMaxLines, it
 * rebuilds the text as the earlier lines, a shortened last line, "…" and expandText carrying an
 * ExpandSpan.
 */
package com.yy.comm.widget;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;

import com.yy.comm.R;
import com.yy.comm.utils.AppUtils;

import ui.spans.ExpandSpan;

/**
 * <p>
 * 可以控制展开 和 关闭
 */
public class ExpandCollapseTextView extends AppCompatTextView {

    public static final int DEFAULT_ZERO = 0;
    public String collapseText;  // 收回时文字
    public int collapseMaxLines;  // 收回时文字最大行数
    public String originalText;   // 真实文字
    public String expandText;     // 展开时文字
    public int endTextColor;      // 展开 关闭 文字颜色


    public ExpandCollapseTextView(Context context) {
        this(context, null);
    }

    public ExpandCollapseTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandCollapseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        expandText = "展开";
        collapseText = "收起";
        collapseMaxLines = 2;
        endTextColor = AppUtils.getColor(R.color.theme_color);
    }

    public void setEndTextColor(int endTextColor) {
        this.endTextColor = endTextColor;
    }

    public void setOriginalText(String originalText) {
        this.originalText = originalText;
        setText(originalText);
        ViewTreeObserver vto = getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself, so the collapse runs once for each setOriginalText
                // call. Returning false cancels this frame's drawing, so the uncollapsed text is
                // not shown and the next frame draws the rebuilt text.
                getViewTreeObserver().removeOnPreDrawListener(this);
                applyCollapse(ExpandCollapseTextView.this);
                return false;
            }
        });
    }

    public void setExpandText(String expandText) {
        this.expandText = expandText;
    }

    public void setCollapseText(String collapseText) {
        this.collapseText = collapseText;
    }

    public void setCollapseMaxLines(int collapseMaxLines) {
        this.collapseMaxLines = collapseMaxLines;
    }

    public static void applyCollapse(final ExpandCollapseTextView view) {
        // The displayed text is used, not the originalText field, so the character offsets match
        // the current layout.
        CharSequence originalText = view.getText();
        int width = view.getWidth() - view.getCompoundPaddingLeft() - view.getCompoundPaddingRight();
        TextPaint paint = view.getPaint();
        // getLayout is only available once the view has been laid out, which is why this runs from
        // the pre-draw listener.
        Layout layout = view.getLayout();

        int lineCount = layout.getLineCount();
        if (lineCount > view.collapseMaxLines) {
            int ellipseStart = layout.getLineStart(view.collapseMaxLines - 1);
            int ellipseEnd = layout.getLineVisibleEnd(view.collapseMaxLines - 1);
            CharSequence lastLine = originalText.subSequence(ellipseStart, ellipseEnd);
            // The last line is squeezed to the text width minus the label's width, so the label
            // fits on the same line; ellipsize adds "…" only when it has to cut.
            CharSequence text = TextUtils.ellipsize(lastLine, paint, width - paint.measureText(view.expandText), TextUtils.TruncateAt.END);
            // Adds the ellipsis by hand when the line fitted without cutting, so "…" always comes
            // right before the label.
            CharSequence lastLineWithEllipsis = text.toString().endsWith("…") ? text : text + "…";

            ExpandSpan expand = new ExpandSpan(view);
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(originalText.subSequence(0, ellipseStart));
            ssb.append(lastLineWithEllipsis);
            ssb.append(view.expandText);
            ssb.setSpan(expand, ssb.length() - view.expandText.length(), ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what lets clickable spans in a TextView react to taps.
            view.setMovementMethod(LinkMovementMethod.getInstance());
            view.setText(ssb);
        }
    }

}
