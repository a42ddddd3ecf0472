package app.chat.db;

import com.yy.imui.message.bean.LMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.chat4.IMApi;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import storage.ChatStorage;

/**
 * Loads up to limit messages of a dialog older than last (the newest ones when last is null or not
 * stored yet), oldest first, for the chat's "load more" at the top.
 */
public final class LoadMessageTask implements ObservableOnSubscribe<List<LMessage>> {
    public final int limit;
    public final long dialogId;
    public final LMessage last;

    public LoadMessageTask(int limit, long dialogId, LMessage last) {
        this.limit = limit;
        this.dialogId = dialogId;
        this.last = last;
    }

    @Override
    public void subscribe(ObservableEmitter<List<LMessage>> emitter) {
        ChatStorage db = IMApi.IMApiHolder.instance.db;
        long before = last == null || last.getId() == null ? Long.MAX_VALUE : last.getId();
        ArrayList<LMessage> list = db.queryMessagesBefore(limit, dialogId, before);
        // The store pages newest first.
        Collections.reverse(list);
        emitter.onNext(list);
        emitter.onComplete();
    }
}
