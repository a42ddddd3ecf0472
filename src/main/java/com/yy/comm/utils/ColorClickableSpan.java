/*
 * A ClickableSpan that only recolors its text. updateDrawState sets the given color and skips the
 * default link styling such as the underline, and clicks do nothing.
 */
package com.yy.comm.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final public class ColorClickableSpan extends ClickableSpan {

    public final int textColor;

    public ColorClickableSpan(String temp, int textColor) {
        this.textColor = textColor;
    }

    @Override
    public void onClick(View widget) {
        // no click action
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(textColor);
    }
}
