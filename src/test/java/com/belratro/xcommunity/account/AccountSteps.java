package com.belratro.xcommunity.account;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.belratro.xcommunity.CommunityApplication;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.StartApp;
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

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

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
        UserManager.INSTANCE.logout();
        SessionPrefs.getUserLiveData().setValue(new User());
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
        call(server, "GET", "user/v1/smsCode?phone_number=" + phone, null);
        JsonObject login = new JsonObject();
        login.addProperty("login_type", ApiServer.CODE_LOGIN);
        login.addProperty("phone_number", phone);
        login.addProperty("sms_code", server.smsCode(phone));
        login.addProperty("is_guest", false);
        LoginBean bean = new Gson().fromJson(call(server, "POST", "user/v1/login", login.toString())
                .getAsJsonObject("data"), LoginBean.class);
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
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Opens the activity that the screen started last, as Android would. */
    static <T extends Activity> T opened(Activity from, Class<T> type) throws InterruptedException {
        Intent next = StartApp.await(() -> shadowOf(from).getNextStartedActivity(), 5000);
        assertNotNull(type.getSimpleName() + " was not started", next);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Clicks the view and runs the main looper until the condition holds. */
    static void click(View view) throws InterruptedException {
        view.performClick();
        StartApp.await(() -> null, 200);
    }

    /** A call as any HTTP client of the stand-in sends it; the reply's JSON. */
    static JsonObject call(ApiServer server, String method, String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod(method);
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
