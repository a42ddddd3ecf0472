package mapper;

import com.yy.imui.message.bean.LMessage;

import app.chat4.IMApi;
import io.reactivex.functions.Function;
import storage.ChatStorage;

/**
 * Shared Rx steps on chat messages.
 */
public final class MessageMappers {

    private MessageMappers() {
    }

    /**
     * Deletes a message (and its file records) from the local store and passes it on, so the next
     * step (DeleteMessageObserver) can ask the server to delete it too.
     */
    public static final Function<LMessage, LMessage> DELETE = new Function<LMessage, LMessage>() {
        @Override
        public LMessage apply(LMessage message) {
            ChatStorage db = IMApi.IMApiHolder.instance.db;
            db.deleteFilesByMessage(message.localId);
            db.deleteMessage(message.localId);
            return message;
        }
    };
}
