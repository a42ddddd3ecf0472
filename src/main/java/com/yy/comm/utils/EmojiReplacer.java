package com.yy.comm.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Normalises emoji in a chat text before it is sent: the emoji presentation selector (U+FE0F) is
 * dropped, so the same emoji is stored and compared in one form. pairs is a flat from/to table.
 */
public final class EmojiReplacer {
    public final String[] pairs = {"\uFE0F", ""};
    /** Finds text that needs one of the replacements. */
    public final Pattern pattern = Pattern.compile("\uFE0F");

    private static final EmojiReplacer INSTANCE = new EmojiReplacer();

    public static EmojiReplacer getInstance() {
        return INSTANCE;
    }

    public static CharSequence replace(CharSequence text, String from, String to) {
        if (text == null || TextUtils.isEmpty(from)) {
            return text;
        }
        return text.toString().replace(from, to);
    }
}
