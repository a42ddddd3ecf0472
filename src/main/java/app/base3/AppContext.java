package app.base3;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

public class AppContext extends Application {
    /**
     * Null until Application.onCreate runs. It is volatile so other threads see the assignment.
     */
    public static volatile Context appContext;

    /**
     * The same application context under the name most callers read; set together with
     * appContext.
     */
    public static volatile Context context;

    /**
     * The running Application itself, for callers that need the Application type.
     */
    public static volatile Application application;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        context = appContext;
        application = this;
        Handler uiHandler = new Handler(appContext.getMainLooper());
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
    }
}
