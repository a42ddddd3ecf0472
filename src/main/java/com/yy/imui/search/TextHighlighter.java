package com.yy.imui.search;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;

import java.util.Locale;

/**
 * Colours every occurrence of the search keyword in a hit's text (case ignored).
 */
public final class TextHighlighter {

    private TextHighlighter() {
    }

    public static CharSequence highlight(CharSequence text, String keyword) {
        return highlight(text, keyword, null);
    }

    /** color: the ARGB colour of the keyword, or null for the theme colour. */
    public static CharSequence highlight(CharSequence text, String keyword, Integer color) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return text == null ? "" : text;
        }
        int argb = color != null ? color : AppUtils.getColor(R.color.theme_color);
        SpannableString spannable = new SpannableString(text);
        String lower = text.toString().toLowerCase(Locale.ROOT);
        String key = keyword.toLowerCase(Locale.ROOT);
        int from = 0;
        int index;
        while ((index = lower.indexOf(key, from)) >= 0) {
            spannable.setSpan(new ForegroundColorSpan(argb), index, index + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = index + key.length();
        }
        return spannable;
    }
}
