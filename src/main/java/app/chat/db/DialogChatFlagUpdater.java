/*
 * An RxJava Consumer that, each time it receives a value, updates the LDIALOG row for one dialog
 * id through the shared ChatDao database; the received string itself is never used.
 */
package app.chat.db;

import android.content.ContentValues;

import com.tencent.wcdb.database.SQLiteDatabase;

import io.reactivex.functions.Consumer;

public final class DialogChatFlagUpdater implements Consumer<String> {
    public final int chatFlag;
    public final long dialogId;
    public final int deleteFlag;
    public final ChatDao db;

    @Override
    public final void accept(String input) {
        ContentValues values = new ContentValues();
        values.put("DELETE_FLAG", Integer.valueOf(this.deleteFlag));
        // CHAT_FLAG is stored as a boolean derived from chatFlag: only the value 1 maps to true,
        // so 0 or any other number writes false.
        values.put("CHAT_FLAG", Boolean.valueOf(this.chatFlag == 1));
        if (this.deleteFlag == 1) {
            values.put("AES_KEY", "");
            values.put("AES_IV", "");
        }
        String[] args = new String[]{String.valueOf(this.dialogId)};
        SQLiteDatabase sQLiteDatabase = this.db.getDatabase();
        String table = "LDIALOG";
        String whereClause = "DIALOG_ID=?";
        // Rows are matched by DIALOG_ID bound as a string argument; if no row has that id the
        // update changes nothing and raises no error.
        sQLiteDatabase.update(table, values, whereClause, (String[])args);
    }

    /**
     * Fixes deleteFlag to 1 and chatFlag to 0, so every accept writes DELETE_FLAG 1 and CHAT_FLAG
     * false and blanks AES_KEY and AES_IV.
     */
    public DialogChatFlagUpdater(long dialogId) {
        this.dialogId = dialogId;
        this.deleteFlag = 1;
        this.chatFlag = 0;
        this.db = ChatDao.Holder.instance;
    }
}
