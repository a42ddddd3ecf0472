/*
 * Click listener whose onClick does nothing; reuse the shared static instance wherever a listener
 * is required.
 */
package com.yy.imui;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener instance = new NoOpClickListener();

    public NoOpClickListener() {
    }

    @Override
    public final void onClick(View view) {
    }
}
