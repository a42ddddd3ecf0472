package app.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.base3.AppContext;

/**
 * Build and runtime flags of the app.
 */
public final class AppConfig {

    /**
     * True when the installed app is a debuggable build (read from its ApplicationInfo once the
     * application context is set); debug-only tools such as WebView inspection key off it.
     */
    public static boolean debug = isDebuggable();

    private AppConfig() {
    }

    private static boolean isDebuggable() {
        Context context = AppContext.context;
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
