package app.message;

/**
 * Sync cursor of the new-message pull: the dialog the pull resumes from, reset once no more new
 * messages are waiting.
 */
public final class TimeUtilsHolder {
    public State state = new State();

    public static final class State {
        public long dialogFromId;
    }

    public static final class InstanceHolder {
        public static final TimeUtilsHolder INSTANCE = new TimeUtilsHolder();
    }
}
