/*
 * Emits once the list ChatDao.listMessagesByRoom returns for a uin string, with the limit fixed at
 * 20 by the only constructor.
 */
package app.chat.db;

import com.yy.imui.message.bean.LMessage;

import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class UinDialogsOnSubscribe implements ObservableOnSubscribe<List<LMessage>> {
    @Override
    public final void subscribe(ObservableEmitter<List<LMessage>> emitter) {
        List data = this.db.listMessagesByRoom(this.limit, this.uin);
        // No onComplete follows, so downstream receives one value and the stream stays open.
        emitter.onNext(data);
    }

    public final int limit;
    public final String uin;
    public final ChatDao db;

    public UinDialogsOnSubscribe(String uin) {
        this.uin = uin;
        this.db = ChatDao.Holder.instance;
        this.limit = 20;
    }
}
