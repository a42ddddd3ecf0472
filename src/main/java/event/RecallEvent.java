package event;

import com.yy.imui.message.bean.LMessage;

import eventbus.Event;

/**
 * Posted from the message menu to start multi-select in the chat, with the message the menu was
 * opened on selected first.
 */
public final class RecallEvent extends Event {
    public final LMessage message;

    public RecallEvent(LMessage message) {
        super();
        this.message = message;
    }
}
