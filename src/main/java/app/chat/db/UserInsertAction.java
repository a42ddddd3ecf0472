/*
 * Consumer that stores one contact as a USER row, converted by AppSession.toUserValues, through
 * the shared ChatDao; the received string is not used.
 */
package app.chat.db;

import app.contact.ContactDetail;

import app.session.AppSession;
import io.reactivex.functions.Consumer;

public final class UserInsertAction implements Consumer<String> {
    public final ContactDetail user;
    public final ChatDao db;

    @Override
    public final void accept(String input) {
        // A null contact makes each call a no-op instead of failing.
        if (this.user != null) {
            // Conflict algorithm 5 replaces an existing row with the same unique key.
            this.db.getDatabase().insertWithOnConflict("USER", null, AppSession.toUserValues(user), 5);
        }
    }

    public UserInsertAction(ContactDetail user) {
        this.user = user;
        this.db = ChatDao.Holder.instance;
    }
}
