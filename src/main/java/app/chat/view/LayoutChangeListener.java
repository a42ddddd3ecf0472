/*
 * Posts a ChatNoticeEvent for the message's room whenever the watched view's bottom edge moves
 * down between layouts, keeping the last value in the holder's lastWidth. For example, a lastWidth
 * of 120 and a new bottom of 180 posts; a lastWidth of 0, or an equal or smaller bottom, only
 * records the new value.
 */
package app.chat.view;

import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.imui.message.bean.LMessage;

import event.ChatNoticeEvent;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final DialogueTextViewHolder holder;
    public final LMessage message;

    public LayoutChangeListener(DialogueTextViewHolder dialogueTextViewHolder, LMessage lMessage) {
        this.holder = dialogueTextViewHolder;
        this.message = lMessage;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        DialogueTextViewHolder dialogueTextViewHolder = holder;
        // i4 is the view's new bottom coordinate.
        if (dialogueTextViewHolder.lastWidth > 0 && dialogueTextViewHolder.lastWidth < i4) {
            LiveEventBus.get(ChatNoticeEvent.class).post(new ChatNoticeEvent(message.roomId));
        }
        holder.lastWidth = i4;
    }
}
