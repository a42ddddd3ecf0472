/*
 * Consumer that writes READ_STATE on the LMESSAGE row with a given LOCAL_ID through the shared
 * ChatDao, ignoring the string it receives.
 */
package app.chat.db;

import android.content.ContentValues;

import com.tencent.wcdb.database.SQLiteDatabase;

import io.reactivex.functions.Consumer;

public final class MessageReadStateUpdater implements Consumer<String> {
    public final int readState;
    public final long localId;
    public final ChatDao db;

    @Override
    public final void accept(String input) {
        ContentValues values = new ContentValues();
        values.put("READ_STATE", Integer.valueOf(this.readState));
        String[] args = new String[]{String.valueOf(this.localId)};
        SQLiteDatabase sQLiteDatabase = this.db.getDatabase();
        String table = "LMESSAGE";
        String whereClause = "LOCAL_ID=?";
        // If no row matches the local id, the update affects nothing and no error is raised.
        sQLiteDatabase.update(table, values, whereClause, (String[])args);
    }

    /**
     * readState is fixed at 1, so every accept writes READ_STATE 1; running it again just rewrites
     * the same value.
     */
    public MessageReadStateUpdater(long localId) {
        this.readState = 1;
        this.localId = localId;
        this.db = ChatDao.Holder.instance;
    }
}
