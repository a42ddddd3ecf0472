/*
 * Consumer that, on each received value, passes its fixed state and dialog id to
 * ChatDao.updateMessageStates; the received string is not used.
 */
package app.chat.db;

import io.reactivex.functions.Consumer;

public final class DialogStateAction implements Consumer<String> {
    public final int state;
    public final long dialogId;
    public final ChatDao db;

    @Override
    public final void accept(String input) {
        this.db.updateMessageStates(this.state, this.dialogId);
    }

    public DialogStateAction(int state, long dialogId) {
        this.dialogId = dialogId;
        this.state = state;
        this.db = ChatDao.Holder.instance;
    }
}
