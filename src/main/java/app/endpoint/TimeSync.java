package app.endpoint;

import app.chat4.IMApi;

public final class TimeSync {

    public static final class SingletonHolder {
        public static final TimeSync instance = new TimeSync();
    }

    public long offsetMillis;

    public long roundTrip;

    public long syncTime;

    public volatile long serverTime;

    public boolean synced;

    /**
     * Only a strictly positive offset counts as present; zero or negative reads as not set.
     */
    public final boolean hasOffset() {
        return offsetMillis > 0L;
    }

    /**
     * The highest message offset synced so far: read once from the user's database (USER_CONFIG
     * MSG_LAST_OFFSET); zero means not yet read, so a real zero value is read again on every call.
     */
    public final long getServerTime() {
        if (serverTime == 0L) {
            serverTime = IMApi.IMApiHolder.instance.db.getMsgLastOffset();
        }
        return serverTime;
    }
}
