package com.belratro.xcommunity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.ApiServer;
import server.StoryServer;

/**
 * The README's start command, {@code mvn -B test -Dtest=StartApp}: starts the stand-in of the app's HTTP API
 * (stubs/server) on this machine and points the app at it, then launches the app as Android does (Robolectric
 * creates the manifest's Application, then the launcher intent opens its activity) and prints what the screen
 * shows. Its helpers are the steps the tests of the jobs take.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws IOException {
        ApiServer server = startServer();
        StoryServer story = startStoryServer();
        try {
            Activity activity = launch(RuntimeEnvironment.getApplication()).get();
            System.out.println("API stand-in at " + server.url() + ", story hosts at " + story.url() + "; "
                    + activity.getClass().getName() + " shows:");
            System.out.println(screenText(activity));
        } finally {
            server.stop();
        }
    }

    /** The stand-in on a free port, named by the setting BaseServer.getHost() reads. */
    static ApiServer startServer() throws IOException {
        ApiServer server = ApiServer.start(0);
        System.setProperty(ApiServer.HOST_PROPERTY, server.url());
        return server;
    }

    private static StoryServer storyServer;

    /**
     * The story hosts' stand-in, named by the setting GameServerEnv.getHost() reads: one for the whole test JVM,
     * since the engine keeps its socket to the first host it reached.
     */
    static synchronized StoryServer startStoryServer() throws IOException {
        if (storyServer == null) {
            storyServer = StoryServer.start(0);
        }
        System.setProperty(StoryServer.HOST_PROPERTY, storyServer.url());
        return storyServer;
    }

    /** Opens the activity the package manager gives for the launcher intent, as the home screen does. */
    static ActivityController<? extends Activity> launch(Application app) {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the activity's window and of a popup shown over it, one a line. */
    static String screenText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            collect(popup.getContentView(), text);
        }
        return text.toString().trim();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /**
     * Runs the main looper (and its clock) in steps while the app's HTTP calls run on their own threads, until
     * the condition gives a value or the time is up.
     */
    static <T> T await(Supplier<T> condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T value = condition.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(20);
        }
        return null;
    }
}
