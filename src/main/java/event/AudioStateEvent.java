package event;

import eventbus.Event;

/**
 * Play state of a dialogue's voice clip, posted by ChatPlayActivityViewModel; cells compare msgId
 * with their message and show the playing icon for state 1.
 */
public final class AudioStateEvent extends Event {
    public final int state;
    /** The dialogue id of the clip, matched against LMessage.msgId. */
    public final long msgId;

    public AudioStateEvent(int state, long dialogueId) {
        super();
        this.state = state;
        this.msgId = dialogueId;
    }
}
