package com.yy.comm.utils;

import android.text.TextUtils;

/**
 * Myanmar text fallback for fonts that cannot stack consonants: the invisible stacker (virama,
 * U+1039) is shown as the visible killer (asat, U+103A), so "\u1000\u1039\u1000" reads as two
 * letters instead of rendering broken. replacePairs is a flat from/to table.
 */
public final class TextReplacer {
    public final String[] replacePairs = {"\u1039", "\u103A"};

    private static final TextReplacer INSTANCE = new TextReplacer();

    public static TextReplacer getInstance() {
        return INSTANCE;
    }

    public static CharSequence replace(CharSequence text, String from, String to) {
        if (text == null || TextUtils.isEmpty(from)) {
            return text;
        }
        return text.toString().replace(from, to);
    }
}
