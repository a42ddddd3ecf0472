package com.yy.imui.play.widget.cell;

import android.view.Gravity;
import android.widget.TextView;

/**
 * Lays out a play-chat dialogue text by its direction: the user's own lines read from the right
 * edge, the roles' lines from the left.
 */
public final class MainThreadHandler {

    private MainThreadHandler() {
    }

    public static void setupText(boolean isOut, TextView text) {
        text.setGravity((isOut ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL);
    }
}
