/*
 * Adds tap handling for clickable spans to text-based message cells. Each bind puts a fresh
 * LinkTouchListener on the subclass's span view, and that listener records the span under the
 * finger. playAudio then fires the recorded span once and clears it. preparePopup clears it as
 * well, so a later playAudio call fires nothing.
 */
package com.yy.imui.chat.widget.cell;

import android.app.Activity;
import android.content.Context;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.yy.comm.utils.LinkTouchListener;
import com.yy.imui.message.bean.LMessage;

public abstract class ChatSpanClickCell extends ChatMsgCellWrapper {

    public LinkTouchListener spanClickListener;

    /**
     * Returns the text view whose spans react to taps; if it returns null, bindMessage sets up no
     * listener.
     */
    public abstract TextView getSpanClickView();

    public ChatSpanClickCell(Activity activity, boolean isGroupChat) {
        super(activity, isGroupChat);
    }

    @Override
    public final void bindMessage(int position, LMessage item) {
        super.bindMessage(position, item);
        if (getSpanClickView() != null) {
            spanClickListener = new LinkTouchListener();
            getSpanClickView().setOnTouchListener(spanClickListener);
        }
    }

    @Override
    public final void preparePopup() {
        spanClickListener.pressedSpan = null;
    }

    @Override
    public final void playAudio(Context context, int position, LMessage item) {
        TextView spanClickView = getSpanClickView();
        ClickableSpan pressedSpan = spanClickListener.pressedSpan;
        if (pressedSpan != null) {
            pressedSpan.onClick(spanClickView);
            spanClickListener.pressedSpan = null;
        }
    }
}
