/*
 * Emits, as one list ordered newest first by _id, the messages of one dialog whose SRC_UIN equals
 * the given uin, leaving out undisposed rows, burn-after-reading rows and rows with
 * SENDER_CATEGORY 1. The raw SQL is built on ChatDao's select-all prefix; each row goes through
 * MessageMapper and null results are dropped.
 */
package app.chat.db;

import com.tencent.wcdb.Cursor;
import com.yy.imui.message.bean.LMessage;

import java.util.ArrayList;
import java.util.List;

import app.message.MessageMapper;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class DialogMessagesOnSubscribe implements ObservableOnSubscribe<List<LMessage>> {

    public final long uin;
    public final long dialogId;
    public final ChatDao db;

    /**
     * Argument order is dialogId then uin; swapping them compiles fine but queries the wrong rows.
     */
    public DialogMessagesOnSubscribe(long dialogId, long uin) {
        this.db = ChatDao.Holder.instance;
        this.dialogId = dialogId;
        this.uin = uin;
    }

    @Override
    public final void subscribe(ObservableEmitter<List<LMessage>> emitter) {
        // For dialog 5 and uin 42 the WHERE clause reads DIALOG_ID=5 AND UNDISPOSED_FLAG=0 AND
        // SRC_UIN=42 AND BURN_AFTER_READING_FLAG=0 AND SENDER_CATEGORY!=1.
        StringBuilder sql = new StringBuilder()
                .append(this.db.buildSelectAll("LMESSAGE"))
                .append(" WHERE DIALOG_ID=")
                .append(this.dialogId)
                .append(" AND UNDISPOSED_FLAG=0")
                .append(" AND SRC_UIN=")
                .append(this.uin)
                .append(" AND BURN_AFTER_READING_FLAG=0")
                .append(" AND SENDER_CATEGORY!=1")
                .append(" ORDER BY _id DESC ");

        List<LMessage> messageList = new ArrayList<>();
        Cursor cursor = this.db.getDatabase().rawQuery(sql.toString(), null);
        while (cursor.moveToNext()) {
            LMessage message = MessageMapper.messageFromCursor(cursor);
            if (message != null) messageList.add(message);
        }
        cursor.close();
        // Emits exactly one list, possibly empty, and never completes.
        emitter.onNext(messageList);
    }
}
