package event;

import eventbus.Event;

/**
 * Change of one chat message of a dialog; type 1 means the message (data, an LMessage) was
 * recalled or deleted, so screens showing it (file lists, image and video viewers) drop it.
 */
public final class MessageEvent extends Event {
    public final long dialogId;
    public final int type;
    public final Object data;

    public MessageEvent(long dialogId, int type, Object data) {
        super();
        this.dialogId = dialogId;
        this.type = type;
        this.data = data;
    }

    public long getDialogId() {
        return dialogId;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
