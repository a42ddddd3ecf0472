package notify;

/**
 * Which chat dialog is on screen, so a new message of that dialog is not also notified; the chat
 * screens enter on resume and leave on pause.
 */
public final class ActiveChatTracker {
    private static volatile long activeDialogId;

    private ActiveChatTracker() {
    }

    public static void enter(long dialogId) {
        activeDialogId = dialogId;
    }

    /** Leaves only if this dialog is still the active one (another screen may have entered since). */
    public static synchronized void leave(long dialogId) {
        if (activeDialogId == dialogId) {
            activeDialogId = 0L;
        }
    }
}
