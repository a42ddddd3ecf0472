package event;

import com.yy.imui.message.bean.LDialog;

import eventbus.Event;

/**
 * State change of a whole dialog; state 1 means it was deleted (dialog is the removed record).
 */
public final class DialogStateEvent extends Event {
    public final long dialogId;
    public final int state;
    public final LDialog dialog;

    public DialogStateEvent(long dialogId, int state, LDialog dialog) {
        super();
        this.dialogId = dialogId;
        this.state = state;
        this.dialog = dialog;
    }
}
