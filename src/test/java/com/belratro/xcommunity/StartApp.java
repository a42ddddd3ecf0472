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

import app.address.AddressManager;
import app.address.GatewayIpStore;
import app.listeners.ListenerRegistry;
import app.securechannel.ConnectManager;
import app.securechannel.PublicKeys;
import app.securechannel.SocketLayerImpl;
import app.ui.layout.SessionPrefs;
import com.belratro.xcommunity.net.bean.User;
import com.belratro.xcommunity.service.RegisterService;
import server.ApiServer;
import server.ImServer;
import server.StoryServer;

/**
 * The README's start command, {@code mvn -B test -Dtest=StartApp}: starts the stand-ins of the app's HTTP API,
 * IM gateway and story hosts (stubs/server) on this machine, points the app at them and gives it the gateway's key, then launches
 * the app as Android does (Robolectric creates the manifest's Application, then the launcher intent opens its
 * activity) and prints what the screen shows; once the user agrees and the guest login is done it prints that the
 * IM link is up. Its helpers are the steps the tests of the jobs take.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** The IM gateway stand-in of the current test class (one at a time: the app keeps one link). */
    static ImServer imServer;

    @Test
    public void start() throws Exception {
        ApiServer server = startServer();
        ImServer im = startImServer(server);
        StoryServer story = startStoryServer();
        story.useIm(im);
        try {
            Application app = RuntimeEnvironment.getApplication();
            freshInstall();
            Activity activity = launch(app).get();
            System.out.println("API stand-in at " + server.url() + ", IM stand-in at " + im.address()
                    + ", story hosts at " + story.url() + "; "
                    + activity.getClass().getName() + " shows:");
            System.out.println(screenText(activity));
            signIn(app, activity);
            int uid = SessionPrefs.getUserId();
            Boolean up = await(() -> im.online(uid) ? Boolean.TRUE : null, 30000);
            System.out.println(up != null ? "IM link up (handshake confirmed) for user " + uid + " at " + im.address()
                    : "IM link not up for user " + uid);
        } finally {
            im.stop();
            server.stop();
        }
    }

    /** The stand-in on a free port, named by the setting BaseServer.getHost() reads. */
    public static ApiServer startServer() throws IOException {
        ApiServer server = ApiServer.start(0);
        System.setProperty(ApiServer.HOST_PROPERTY, server.url());
        return server;
    }

    private static StoryServer storyServer;

    /**
     * The story hosts' stand-in, named by the setting GameServerEnv.getHost() reads: one for the whole test JVM,
     * since the engine keeps its socket to the first host it reached.
     */
    public static synchronized StoryServer startStoryServer() throws IOException {
        if (storyServer == null) {
            storyServer = StoryServer.start(0);
        }
        System.setProperty(StoryServer.HOST_PROPERTY, storyServer.url());
        return storyServer;
    }

    /**
     * The IM gateway stand-in on a free port for the users of the API stand-in, named by the setting AddressManager
     * reads; its key goes where the client keeps its gateway keys (all entries: the client picks one by time). The
     * app keeps its gateway list and its link for the whole run: the list is built again from the setting and the
     * stand-in of an earlier test is stopped, which drops its link. Robolectric creates the Application for each
     * test and each adds its IM layers to the link's singletons: only the latest stay, and start on the next connect.
     */
    public static ImServer startImServer(ApiServer api) throws IOException {
        if (imServer != null) {
            imServer.stop();
        }
        for (ListenerRegistry layers : new ListenerRegistry[] {SocketLayerImpl.SingletonHolder.INSTANCE, ConnectManager.Holder.INSTANCE}) {
            while (layers.listeners.size() > 1) {
                layers.listeners.remove(0);
            }
        }
        ImServer im = imServer = ImServer.start(api);
        System.setProperty(ImServer.ADDRESS_PROPERTY, im.address());
        PublicKeys.keyTokens.replaceAll(key -> im.publicKeyToken());
        if (GatewayIpStore.instance != null) {
            AddressManager addresses = (AddressManager) GatewayIpStore.instance.state;
            synchronized (addresses) {
                addresses.buildAddressList();
            }
        }
        return im;
    }

    /** Forgets the consent and the user that the app keeps for the whole run, as a fresh install has none. */
    public static void freshInstall() {
        SessionPrefs.setChannelType(false);
        SessionPrefs.getUserLiveData().setValue(new User());
    }

    /**
     * On the splash: agrees to the privacy dialog if it shows, runs the register service that the splash starts
     * (Robolectric only records it), which logs in as a guest, and waits for the main screen; returns its intent.
     */
    public static Intent signIn(Application app, Activity splash) throws InterruptedException {
        PopupWindow dialog = shadowOf(app).getLatestPopupWindow();
        if (dialog != null && dialog.isShowing()) {
            dialog.getContentView().findViewById(R.id.tvAgree).performClick();
        }
        Intent register = await(() -> shadowOf(app).getNextStartedService(), 5000);
        Robolectric.buildService(RegisterService.class, register).create().startCommand(0, 1);
        return await(() -> shadowOf(splash).getNextStartedActivity(), 30000);
    }

    /** Opens the activity the package manager gives for the launcher intent, as the home screen does. */
    public static ActivityController<? extends Activity> launch(Application app) {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the activity's window and of a popup shown over it, one a line. */
    public static String screenText(Activity activity) {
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
    public static <T> T await(Supplier<T> condition, long timeoutMillis) throws InterruptedException {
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
