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
     * Lazily fetches server time once; zero means not yet fetched, so a real zero value is fetched
     * again on every call.
     */
    public final long getServerTime() {
        if (serverTime == 0L) {
            serverTime = IMApi.InstanceHolder.instance.service.getServerTime();
        }
        return serverTime;
    }
}
