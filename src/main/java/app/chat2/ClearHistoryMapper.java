package app.chat2;

import app.chat4.IMApi;
import io.reactivex.functions.Function;
import storage.ChatStorage;

/**
 * Clears a dialog's local history off the main thread (DialogManager.deleteDialog): its messages
 * always; unless the option is 2 (clear the chat, keep the dialog and its draft) the dialog row is
 * marked deleted too. Passes the dialog id on.
 */
public final class ClearHistoryMapper implements Function<Long, Long> {
    public final int option;

    public ClearHistoryMapper(int option) {
        this.option = option;
    }

    @Override
    public Long apply(Long dialogId) {
        ChatStorage db = IMApi.IMApiHolder.instance.db;
        db.deleteMessagesByDialog(dialogId);
        if (option != 2) {
            db.updateDeleteFlag(1, dialogId);
        }
        return dialogId;
    }
}
