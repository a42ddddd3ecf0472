package com.yy.comm.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ui.spans.SpanTouchListener;

/**
 * TextView whose clickable spans take taps themselves (through SpanTouchListener); a tap that
 * went to a span does not also count as a click on the whole view.
 */
public class TextViewSpannable extends AppCompatTextView {
    /**
     * Set by SpanTouchListener when the last tap was handled by a span.
     */
    public boolean linkClicked;

    public TextViewSpannable(Context context) {
        this(context, null);
    }

    public TextViewSpannable(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextViewSpannable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(new SpanTouchListener(this));
    }

    @Override
    public boolean performClick() {
        if (linkClicked) {
            linkClicked = false;
            return true;
        }
        return super.performClick();
    }
}
