package app.message;

import java.util.HashMap;

/**
 * Throttling state of NettyEndpoint.sendRequest (last new-message pull, dialog-detail send times);
 * reach the shared one through InstanceHolder.
 */
public final class SendParams {

    /** Send times per dialog-detail command id (LimitedQueue of the last ten). */
    public final HashMap cmdTimes;

    /**
     * The last new-message pull; null until the first one is sent.
     */
    public LastRequest lastNewMessageReq;

    public static final class LastRequest {
        public long time;
        public long offset;
    }

    public SendParams() {
        this.cmdTimes = new HashMap();
    }

    public static final class InstanceHolder {
        public static final SendParams instance;

        static {
            instance = new SendParams();
        }
    }
}
