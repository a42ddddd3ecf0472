package com.yy.comm.utils;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Subclasses supply the click action through onSpanClick.
 */
public abstract class ClickableSpanBase extends ClickableSpan {

    public abstract void onSpanClick(View view);
}
