/*
 * Two operations bound to one dialog id and one delete flag, both using the shared ChatDao. As a
 * Consumer it rewrites the dialog's LDIALOG row with the flag and a zero GROUP_MSG_SEQ_OFFSET,
 * ignoring the received string. As an ObservableOnSubscribe it emits the list
 * ChatDao.listMessagesByDialog returns for that flag and dialog. The two entry points share only
 * immutable fields, so either may be used without the other.
 */
package app.chat.db;

import android.content.ContentValues;

import com.yy.imui.message.bean.LDialog;
import com.yy.imui.message.bean.LMessage;

import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

@SuppressWarnings("rawtypes,unchecked")
public final class DialogDeleteAction implements Consumer<String>, ObservableOnSubscribe<List<LMessage>> {
    @Override
    public final void accept(String id) {
        // A null result (no such dialog) only skips the object reset below; the row update still
        // runs.
        LDialog dialog = this.db.queryDialog(this.dialogId);
        ContentValues values = new ContentValues();
        values.put("DELETE_FLAG", Integer.valueOf(this.deleteFlag));
        Integer zero = 0;
        values.put("GROUP_MSG_SEQ_OFFSET", zero);
        // Only a delete flag of exactly 1 blanks the stored AES key and IV; the default flag of 20
        // leaves them as they are.
        if (this.deleteFlag == 1) {
            values.put("AES_KEY", "");
            values.put("AES_IV", "");
        }
        if (dialog != null) {
            dialog.setGroupMsgSeqOffset(0L);
            values.put("GROUP_MSG_SEQ_OFFSET", zero);
        }
        String[] args = new String[]{String.valueOf(this.dialogId)};
        this.db.getDatabase().update("LDIALOG", values, "DIALOG_ID=?", args);
    }

    @Override
    public final void subscribe(ObservableEmitter<List<LMessage>> emitter) {
        List list = this.db.listMessagesByDialog(this.deleteFlag, this.dialogId);
        // Emits a single list and never calls onComplete, so downstream sees one value and no
        // completion from this source.
        emitter.onNext(list);
    }

    public final ChatDao db;
    public final long dialogId;
    public final int deleteFlag;

    public DialogDeleteAction(int deleteFlag, long dialogId) {
        this.db = ChatDao.Holder.instance;
        this.dialogId = dialogId;
        this.deleteFlag = deleteFlag;
    }

    /**
     * Convenience constructor that uses delete flag 20.
     */
    public DialogDeleteAction(long dialogId) {
        this(20, dialogId);
    }
}
