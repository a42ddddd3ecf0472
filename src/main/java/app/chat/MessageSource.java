/*
 * Flowable source for a single message. On subscribe it stores its emitter on the given
 * MessageSender as messageSubject and then emits the message. It never calls onComplete, so the
 * stored emitter stays open.
 */
package app.chat;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;


import com.yy.imui.message.bean.LMessage;

public final class MessageSource implements FlowableOnSubscribe<LMessage> {

    public final MessageSender holder;
    public final LMessage message;

    public MessageSource(MessageSender holder, LMessage message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public final void subscribe(FlowableEmitter<LMessage> observer) {
        holder.messageSubject = observer;
        observer.onNext(message);
    }
}
