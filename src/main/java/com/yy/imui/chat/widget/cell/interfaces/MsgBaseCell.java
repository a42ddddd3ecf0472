/*
 * Abstract chat-list cell that lets subclasses set a content background, a maximum width and the
 * bound message, and blocks touches to its children when the dialog it belongs to has kickFlag
 * set. The check runs on every intercept call and reads the dialog from the shared DialogManager
 * singleton, keyed by the public dialogId field.
 */
package com.yy.imui.chat.widget.cell.interfaces;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.chat2.DialogManager;

import chatcell.ChatCellListener;
import chatcell.ChatFileBinder;

import com.yy.imui.message.bean.LDialog;
import com.yy.imui.message.bean.LMessage;

public abstract class MsgBaseCell extends FrameLayout implements ChatCellListener, ChatFileBinder {
    public static boolean globalFlag = false;

    /**
     * Not assigned in this class; only ids of 10000000000 or more trigger the dialog lookup below,
     * so the default 0 never does.
     */
    public long dialogId;

    public boolean enabled = false;

    public MsgBaseCell(Context context) {
        super(context);
    }

    public abstract void setContentBackgroundColor(int color);

    public abstract void setContentBackgroundResource(int resId);

    public abstract void setMaxWidth(int maxWidth);

    public abstract void bindMessage(int position, LMessage message);

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        DialogManager dialogManager = DialogManager.SingletonHolder.instance;

        boolean kickFlag = false;

        //被踢出对话后拦截触摸事件
        if (dialogId >= 10000000000L) {
            LDialog dialog = dialogManager.getDialog(dialogId);

            if (dialog != null) {
                kickFlag = dialog.kickFlag;
            }
        }

        // Returning true keeps every touch from reaching child views, so taps and long presses
        // inside the cell are swallowed while the flag is set.
        if(kickFlag) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
