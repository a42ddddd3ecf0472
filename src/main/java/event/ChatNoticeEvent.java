package event;

import eventbus.Event;

/**
 * Notice for the play-chat room (GameEventObserver): code 1 appends the messages in obj, 1000 says
 * a dialogue finished typing (obj is the message), 1001 hands obj (raw JSON) to the game server,
 * 1002 scrolls the list to its last item.
 */
public final class ChatNoticeEvent extends Event {
    public final String roomId;
    public final int code;
    public final Object obj;

    /**
     * A notice with only the room is the "scroll to the last message" one (code 1002), posted when a
     * dialogue cell grows.
     */
    public ChatNoticeEvent(String roomId) {
        this(roomId, 1002, null);
    }

    /** A notice that carries no object. */
    public ChatNoticeEvent(String roomId, int code) {
        this(roomId, code, null);
    }

    public ChatNoticeEvent(String roomId, int code, Object obj) {
        super();
        this.roomId = roomId;
        this.code = code;
        this.obj = obj;
    }
}
