package com.yy.comm.utils;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Subclasses supply the long-press action through onSpanClick; a tap calls onClick.
 */
public abstract class ClickableSpanBase extends ClickableSpan {

    public abstract void onSpanClick(View view);
}
