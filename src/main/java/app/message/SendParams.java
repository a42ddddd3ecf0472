package app.message;

import java.util.HashMap;

/**
 * Holds a shared extras map and an optional target; reach the shared one through InstanceHolder.
 */
public final class SendParams {

    public final HashMap extras;

    /**
     * Null until assigned; the constructor does not create it.
     */
    public Target target;

    public final class Target {
        public long fromId;
        public long toId;
    }

    public SendParams() {
        this.extras = new HashMap();
    }

    public static final class InstanceHolder {
        public static final SendParams instance;

        static {
            instance = new SendParams();
        }
    }
}
