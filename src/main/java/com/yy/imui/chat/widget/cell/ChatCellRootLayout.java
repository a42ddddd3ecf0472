/*
 * A LinearLayout that, while interceptTouch is set, takes every touch event away from its
 * children. While the flag is clear, the usual LinearLayout interception applies.
 */
package com.yy.imui.chat.widget.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class ChatCellRootLayout extends LinearLayout {

    public boolean interceptTouch;


    public ChatCellRootLayout(Context context) {
        super(context);
    }

    public ChatCellRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatCellRootLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning true sends the rest of the gesture to this layout's onTouchEvent, and the
        // children receive a cancel.
        return interceptTouch || super.onInterceptTouchEvent(e);
    }

    public void setInterceptTouchEvent(boolean intercept){
        interceptTouch = intercept;
    }
}
