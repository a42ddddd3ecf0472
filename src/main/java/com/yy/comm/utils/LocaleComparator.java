package com.yy.comm.utils;

import java.util.Comparator;

/**
 * Orders the app's languages by their display name, for the language list.
 */
public final class LocaleComparator implements Comparator<LocaleUtils.LanguageInfo> {

    public LocaleComparator() {
    }

    @Override
    public int compare(LocaleUtils.LanguageInfo first, LocaleUtils.LanguageInfo second) {
        return first.name.compareTo(second.name);
    }
}
