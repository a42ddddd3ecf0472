/*
 * Consumer that inserts the ContentValues given at construction into LDIALOG through the shared
 * ChatDao; the values it receives in accept are not used.
 */
package app.chat.db;

import android.content.ContentValues;

import io.reactivex.functions.Consumer;

public final class DialogInsertAction implements Consumer<ContentValues> {
    public final ContentValues values;
    public final ChatDao db;

    public DialogInsertAction(ContentValues values) {
        this.db = ChatDao.Holder.instance;
        this.values = values;
    }

    @Override
    public final void accept(ContentValues input) {
        // Conflict algorithm 5 is replace, so an existing row with the same unique key is removed
        // and rewritten instead of the insert failing.
        this.db.getDatabase().insertWithOnConflict("LDIALOG", null, this.values, 5);
    }
}
