/*
 * Sends a batch of text messages, one for each value emitted upstream. Each onNext builds a text
 * message to destId from the next entry of texts and passes it to the shared MessageSender. Once
 * index reaches count, it disposes the subscription saved in onSubscribe.
 */
package app.chat;

import com.yy.comm.utils.CallbackObserver;
import com.yy.imui.message.bean.LMessage;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public final class MessageBatchObserver extends CallbackObserver {
    public final int count;
    public final long destId;
    public final ArrayList texts;

    public final MessageSender messageSink = MessageSender.SenderHolder.instance;
    /**
     * Starts at 1, so entry 0 of texts is never sent here. With count 3, the first two values send
     * entries 1 and 2 and the third value disposes.
     */
    public int index = 1;
    public Disposable disposable;

    public MessageBatchObserver(int count, long destId, ArrayList texts) {
        this.count = count;
        this.destId = destId;
        this.texts = texts;
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // onNext calls dispose through this field, so onSubscribe must run before the first value
        // arrives.
        disposable = d;
    }

    @Override
    public final void onNext(Object value) {
        Long integer = (Long)value;
        if(index < count){
            String content = (String) texts.get(index);
            LMessage message = MessageFactory.createTextMessage(destId, content);
            messageSink.sendMessage(message);
            ++index;
        } else {
            disposable.dispose();
        }
    }
}
