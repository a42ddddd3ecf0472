/*
 * Mutable event pairing an int code with a protobuf message; the no-argument constructor leaves
 * code 0 and message null.
 */
package event;

import com.google.protobuf.GeneratedMessageV3;

import eventbus.Event;

public final class ProtoEvent extends Event {
    public int code = 0;
    public Object message = null;

    public ProtoEvent() {
        super();
    }

    public ProtoEvent(int code, GeneratedMessageV3 message) {
        super();
        this.code = code;
        this.message = message;
    }
}
