package com.ixvozo.server.system;

import android.app.Application;

/**
 * This holds process-wide state in static fields. setDevEnvironment must run before the first
 * request, because getBaseUrl reads the flag on every call.
 */
public final class GameServerEnv {

    public static final GameServerEnv INSTANCE = new GameServerEnv();

    private static Application application;
    private static boolean isDevEnvironment;

    private GameServerEnv() {
    }

    public static boolean isDevEnvironment() {
        return isDevEnvironment;
    }

    /**
     * The system property xcommunity.story.host, when set, names one host ("http://host:port") that
     * stands for all three story hosts (the local stand-in, stubs/server); otherwise the given host.
     */
    public static String getHost(String host) {
        return System.getProperty("xcommunity.story.host", host);
    }

    public static void setDevEnvironment(boolean isDevEnvironment2, Application application2) {
        isDevEnvironment = isDevEnvironment2;
        application = application2;
    }

    /**
     * This throws until setDevEnvironment has supplied a non-null Application.
     */
    public final Application getApplication() {
        Application application2 = application;
        if (application2 != null) {
            return application2;
        }
        throw new IllegalStateException("Application is null");
    }
}
