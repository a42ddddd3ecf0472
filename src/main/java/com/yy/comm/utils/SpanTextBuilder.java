package com.yy.comm.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Builds a text with coloured parts: from(text).setColor(part, color)...build().
 */
public final class SpanTextBuilder {
    private final SpannableString spannable;

    private SpanTextBuilder(String text) {
        spannable = new SpannableString(text == null ? "" : text);
    }

    public static SpanTextBuilder from(String text) {
        return new SpanTextBuilder(text);
    }

    /** Colours the first occurrence of part (ARGB colour); a part not in the text is ignored. */
    public SpanTextBuilder setColor(String part, int color) {
        int start = spannable.toString().indexOf(part);
        if (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public CharSequence build() {
        return spannable;
    }
}
