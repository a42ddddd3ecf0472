/*
 * Deferred step of TypingCompleteListener: when run, it posts a ChatNoticeEvent carrying the typed
 * message's room id, a fixed 1000 and the typed DialogueTextMessage, all read through the listener
 * it holds.
 */
package app.chat.view;

import com.jeremyliao.liveeventbus.LiveEventBus;

import kotlin.Unit;

import event.ChatNoticeEvent;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

@SuppressWarnings("all")
public final class PostMessageAction extends Lambda implements Function0 {
    public final TypingCompleteListener host;

    public PostMessageAction(TypingCompleteListener typingCompleteListener) {
        super(0);
        host = typingCompleteListener;
    }

    @Override
    public final Object invoke() {
        TypingCompleteListener typingCompleteListener = host;
        LiveEventBus.get(ChatNoticeEvent.class).post(new ChatNoticeEvent(typingCompleteListener.lMessage.roomId, 1000, typingCompleteListener.message));
        return Unit.INSTANCE;
    }
}
