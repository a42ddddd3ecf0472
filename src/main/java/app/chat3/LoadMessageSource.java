package app.chat3;

import com.yy.imui.message.bean.LMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.chat4.IMApi;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import storage.ChatStorage;

/**
 * Loads up to count messages of a play room older than message (the newest ones when message is
 * null or not stored yet), oldest first, ready to go on top of the list.
 */
public final class LoadMessageSource implements ObservableOnSubscribe<List<LMessage>> {
    public final int count;
    public final LMessage message;
    public final String roomId;

    public LoadMessageSource(int count, LMessage message, String roomId) {
        this.count = count;
        this.message = message;
        this.roomId = roomId;
    }

    @Override
    public void subscribe(ObservableEmitter<List<LMessage>> emitter) {
        ChatStorage db = IMApi.IMApiHolder.instance.db;
        ArrayList<LMessage> list;
        if (message == null || message.getId() == null) {
            list = db.queryRoomHistory(count, roomId);
        } else {
            list = db.queryRoomMessages(count, message.getId(), roomId);
        }
        // The store pages newest first.
        Collections.reverse(list);
        emitter.onNext(list);
        emitter.onComplete();
    }
}
