package app.chat2;

/**
 * Holder of the chat-play draft's @-mention callbacks (the chat screen's own helper is
 * AtMentionHelper).
 */
public final class DraftAtHelper {

    private DraftAtHelper() {
    }

    /** Listener a draft model keeps for when its @-mentions are to be ignored. */
    public interface DraftIgnoreListener {
    }
}
