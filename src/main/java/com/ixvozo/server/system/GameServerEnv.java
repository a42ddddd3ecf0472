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

    public static void setDevEnvironment(boolean devEnvironment, Application app) {
        isDevEnvironment = devEnvironment;
        application = app;
    }

    /**
     * This throws until setDevEnvironment has supplied a non-null Application.
     */
    public final Application getApplication() {
        if (application != null) {
            return application;
        }
        throw new IllegalStateException("Application is null");
    }
}
