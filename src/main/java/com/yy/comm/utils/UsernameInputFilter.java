/*
 * An input filter that keeps only digits, '+' and '-'. LoginFilter asks isAllowed about each typed
 * character and drops the rest, so typing 12a-3 yields 12-3.
 */
package com.yy.comm.utils;

import android.text.LoginFilter;

public final class UsernameInputFilter extends LoginFilter.UsernameFilterGeneric {

    public final String allowedChars = "0123456789+-";

    public UsernameInputFilter() {
    }

    @Override
    public boolean isAllowed(char c) {
        return -1 != allowedChars.indexOf(c);
    }
}
