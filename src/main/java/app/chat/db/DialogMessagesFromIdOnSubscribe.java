/*
 * Emits, as one list in ascending _id order, the messages of one dialog whose _id is at least a
 * starting id and whose UNDISPOSED_FLAG is 0. The raw SQL is built on ChatDao's select-all prefix,
 * each cursor row is mapped through MessageMapper, and rows the mapper returns null for are
 * dropped.
 */
package app.chat.db;

import com.tencent.wcdb.Cursor;
import com.yy.imui.message.bean.LMessage;

import java.util.ArrayList;
import java.util.List;

import app.message.MessageMapper;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class DialogMessagesFromIdOnSubscribe implements ObservableOnSubscribe<List<LMessage>> {
    @Override
    public final void subscribe(ObservableEmitter<List<LMessage>> emitter) {
        // Both ids are numeric and appended directly; for example dialogId 7 and fromId 100 give
        // DIALOG_ID=7 AND _id>=100, and fromId 0 returns every undisposed message of the dialog.
        StringBuilder sql = new StringBuilder()
                .append(this.db.buildSelectAll("LMESSAGE"))
                .append(" WHERE UNDISPOSED_FLAG=0")
                .append(" AND DIALOG_ID=")
                .append(this.dialogId)
                .append(" AND _id>=")
                .append(this.fromId)
                .append(" ORDER BY _id ASC ");

        List<LMessage> messages = new ArrayList<>();
        Cursor cursor = this.db.getDatabase().rawQuery(sql.toString(), null);
        while (cursor.moveToNext()) {
            LMessage message = MessageMapper.messageFromCursor(cursor);
            if (message != null) messages.add(message);
        }
        // The cursor is closed before emitting; the list, possibly empty, is emitted once and
        // onComplete is never called.
        cursor.close();
        emitter.onNext(messages);
    }

    public final long dialogId;
    public final int fromId;
    public final ChatDao db;

    public DialogMessagesFromIdOnSubscribe(int fromId, long dialogId) {
        this.db = ChatDao.Holder.instance;
        this.dialogId = dialogId;
        this.fromId = fromId;
    }
}
