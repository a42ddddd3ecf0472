/*
 * Consumer that, for each received value, passes its fixed local id to ChatDao.markMessagesRead;
 * the string itself is not used.
 */
package app.chat.db;

import io.reactivex.functions.Consumer;

public final class MessageRemoveAction implements Consumer<String> {
    public final long localId;
    public final ChatDao db;

    @Override
    public final void accept(String input) {
        this.db.markMessagesRead(this.localId);
    }

    public MessageRemoveAction(long localId) {
        this.localId = localId;
        this.db = ChatDao.Holder.instance;
    }
}
