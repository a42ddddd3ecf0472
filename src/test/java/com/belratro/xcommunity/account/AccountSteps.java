package com.belratro.xcommunity.account;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.PopupWindow;

import com.belratro.xcommunity.CommunityApplication;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.StartApp;
import com.belratro.xcommunity.databinding.ActivityMainBinding;
import com.belratro.xcommunity.net.bean.LoginBean;
import com.belratro.xcommunity.net.bean.User;
import com.belratro.xcommunity.service.RegisterService;
import com.belratro.xcommunity.ui.MainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.chat4.IMApi;
import app.feed.MineFragment;
import app.oss.ObjectStorage;
import app.ui.layout.SessionPrefs;
import server.ApiServer;
import user.UserManager;

/**
 * The steps the account jobs' tests take: the API stand-in, then the program's start (launcher, consent, main
 * screen) as a guest or as a user who logged in by phone on an earlier run. The app keeps its session and its
 * storage client in statics that outlive a test: {@link #stop} forgets them.
 */
final class AccountSteps {
    private AccountSteps() {
    }

    static ApiServer startServer() throws IOException {
        ApiServer server = StartApp.startServer();
        // No IM server stands in here: the IM session dials a port of this machine where nothing listens.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("xcommunity.im.address", "127.0.0.1:" + free.getLocalPort());
        }
        return server;
    }

    static void stop(ApiServer server) {
        server.stop();
        // A value the app posted runs now: Robolectric drops what is left queued, and LiveData would take no
        // later post.
        shadowOf(Looper.getMainLooper()).idle();
        SessionPrefs.setUserId(0);
        SessionPrefs.setLoginToken(null);
        SessionPrefs.getUserLiveData().setValue(new User());
        IMApi.resetState();
        SessionPrefs.setChannelType(false);
        ObjectStorage.ossClient = null;
        ObjectStorage.ossToken = null;
        System.clearProperty(ApiServer.HOST_PROPERTY);
        System.clearProperty("xcommunity.im.address");
    }

    /**
     * The stored login of an earlier run by phone (code from user/v1/smsCode, then user/v1/login): consent given,
     * the token and the user id kept, as the login screen leaves them.
     */
    static void loggedInBefore(ApiServer server, String phone, Application app) throws IOException {
        LoginBean bean = login(server, phone);
        if (!SessionPrefs.getChannelType()) {
            // What the next start's Application.onCreate does once consent is stored.
            SessionPrefs.setChannelType(true);
            ((CommunityApplication) app).initMainProcess();
        }
        UserManager.INSTANCE.saveLoginBean(bean);
        User user = new User();
        user.setUser_id(bean.getUser_id());
        SessionPrefs.getUserLiveData().setValue(user);
    }

    /** A phone login as any client of the stand-in makes it: the code user/v1/smsCode sent, then user/v1/login. */
    static LoginBean login(ApiServer server, String phone) throws IOException {
        call(server, "GET", "user/v1/smsCode?phone_number=" + phone, null, null);
        JsonObject login = new JsonObject();
        login.addProperty("login_type", ApiServer.CODE_LOGIN);
        login.addProperty("phone_number", phone);
        login.addProperty("sms_code", server.smsCode(phone));
        login.addProperty("is_guest", false);
        return new Gson().fromJson(call(server, "POST", "user/v1/login", login.toString(), null)
                .getAsJsonObject("data"), LoginBean.class);
    }

    /** Launcher, consent when asked, the guest login when there is no user, up to the main screen. */
    static MainActivity openMainScreen(Application app, ApiServer server) throws InterruptedException {
        ActivityController<? extends Activity> splash = StartApp.launch(app);
        PopupWindow consent = shadowOf(app).getLatestPopupWindow();
        if (consent != null && consent.isShowing()) {
            consent.getContentView().findViewById(R.id.tvAgree).performClick();
        }
        Intent next = StartApp.await(() -> {
            Intent register = shadowOf(app).getNextStartedService();
            if (register != null && RegisterService.class.getName().equals(register.getComponent().getClassName())) {
                // Robolectric records a started service instead of running it: run it as Android would.
                Robolectric.buildService(RegisterService.class, register).create().startCommand(0, 1);
            }
            return shadowOf(splash.get()).getNextStartedActivity();
        }, 30000);
        assertNotNull("the splash opened no screen; requests: " + server.requests(), next);
        splash.pause().stop().destroy();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // These jobs start from the Mine tab; the home feed is left unlaid while it is hidden.
        mineTab(main);
        return main;
    }

    /** Shows the main screen's Mine tab, as a tap on its tab button does. */
    static MineFragment mineTab(MainActivity main) throws InterruptedException {
        click(((ActivityMainBinding) main.getBinding()).conMine);
        return main.mineTab;
    }

    /** The fragment of that type that the activity shows (a pager's page), once it is there. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) throws InterruptedException {
        return StartApp.await(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    return type.cast(fragment);
                }
            }
            return null;
        }, 5000);
    }

    /** Opens the activity that the screen started last, as Android would. */
    static <T extends Activity> T opened(Activity from, Class<T> type) throws InterruptedException {
        Intent next = StartApp.await(() -> shadowOf(from).getNextStartedActivity(), 5000);
        assertNotNull(type.getSimpleName() + " was not started", next);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Clicks the view and runs the main looper a little. */
    static void click(View view) throws InterruptedException {
        view.performClick();
        StartApp.await(() -> null, 200);
    }

    /** The texts of every window shown (activities, dialogs, popups), one a line. */
    static String windowsText() {
        StringBuilder text = new StringBuilder();
        for (View root : windows()) {
            collect(root, text);
        }
        return text.toString();
    }

    /** The text of the toast shown last (ToastUtils shows its own view), or null. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        StringBuilder text = new StringBuilder();
        collect(toast.getView(), text);
        return text.toString().trim();
    }

    /** The view of that id in the window shown last that holds one, or null. */
    static View windowView(int id) {
        List<View> windows = windows();
        Collections.reverse(windows);
        for (View root : windows) {
            if (root.findViewById(id) != null && root.findViewById(id).isShown()) {
                return root.findViewById(id);
            }
        }
        return null;
    }

    private static List<View> windows() {
        return new ArrayList<>(ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews"));
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** A call as any HTTP client of the stand-in sends it, with the token of a login or none; the reply's JSON. */
    static JsonObject call(ApiServer server, String method, String path, String json, String token) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Authorization", token);
        if (json != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
    }

    /** The bytes at a URL (a public storage URL). */
    static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
