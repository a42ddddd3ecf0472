package app.base3;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

public class AppContext extends Application {
    /**
     * Null until Application.onCreate runs. It is volatile so other threads see the assignment.
     */
    public static volatile Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        Handler uiHandler = new Handler(appContext.getMainLooper());
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
    }
}
