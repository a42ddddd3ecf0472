/*
 * Emits the single message ChatDao.queryMessage returns for a local id, or fails the stream when
 * none is found.
 */
package app.chat.db;

import com.yy.imui.message.bean.LMessage;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class MessageByIdOnSubscribe implements ObservableOnSubscribe<LMessage> {
    @Override
    public final void subscribe(ObservableEmitter<LMessage> emitter) {
        // The first argument is passed as 0; the local id goes in as the second.
        LMessage message = this.db.queryMessage(0L, this.localId);
        if (message != null) {
            emitter.onNext(message);
        } else {
            // A missing message becomes onError with the text "message is null" rather than an
            // empty stream, so subscribers must handle the error; a found message is emitted
            // without onComplete.
            Throwable throwable = new Throwable("message is null");
            emitter.onError(throwable);
        }
    }

    public final ChatDao db;
    public final long localId;

    public MessageByIdOnSubscribe(long localId) {
        this.localId = localId;
        this.db = ChatDao.Holder.instance;
    }
}
