package app.chat;

import io.reactivex.ObservableOnSubscribe;

import io.reactivex.internal.operators.observable.ObservableCreate;

import com.yy.imui.message.bean.LMessage;

public final class MessageSource implements ObservableOnSubscribe<LMessage> {

    public final MessageSender holder;
    public final LMessage message;

    public MessageSource(MessageSender holder, LMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final void subscribe(ObservableCreate.Emitter observer) {
        // Hands the emitter to the sender so later updates for this message can be pushed on the
        // same stream.
        holder.messageSubject = observer;
        observer.onNext(message);
    }
}
