package event;

import eventbus.Event;

/**
 * Friend-related change, e.g. the count of new friend applies changed (AddFriendFragment
 * refreshes its list).
 */
public final class FriendEvent extends Event {
    public final Kind type;

    public FriendEvent(Kind type) {
        super();
        this.type = type;
    }

    public enum Kind {
        NewFriendApplyNumChanged
    }
}
