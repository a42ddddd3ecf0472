/*
 * Event carrying a numeric type and an optional timestamp, broadcast on the LiveEventBus channel
 * keyed by the ContactEvent class so observers of that class receive it.
 */
package app.contact;

import com.jeremyliao.liveeventbus.LiveEventBus;

import eventbus.Event;

/**
 * 联系人相关事件 — type + timestamp
 */
public final class ContactEvent extends Event {

    public final int type;
    public long timestamp;

    public ContactEvent(int type) {
        this.type = type;
    }

    public ContactEvent(int type, long timestamp) {
        this.type = type;
        this.timestamp = timestamp;
    }

    /**
     * 只传 type，timestamp 保持默认值 0
     */
    public static void post(int type) {
        LiveEventBus.get(ContactEvent.class).post(new ContactEvent(type));
    }
}
