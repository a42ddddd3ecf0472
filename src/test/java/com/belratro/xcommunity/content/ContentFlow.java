package com.belratro.xcommunity.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.StartApp;
import com.belratro.xcommunity.databinding.ActivityLoginBinding;
import com.belratro.xcommunity.net.bean.User;
import com.belratro.xcommunity.service.RegisterService;
import com.belratro.xcommunity.ui.MainActivity;
import com.belratro.xcommunity.ui.login.LoginActivity;
import com.google.android.material.tabs.TabLayout;
import com.yy.comm.base.CommonActivity;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import app.oss.ObjectStorage;
import app.chat4.IMApi;
import app.ui.layout.SessionPrefs;
import server.ApiServer;

/**
 * The steps the content jobs' tests take, as a user does them: the app started from its launcher against the API
 * stand-in (consent, guest login, main screen), a phone login from the Home header, and the screens each click opens.
 */
final class ContentFlow {
    /** A screen tall enough that a detail's header rows and its comments are all laid out. */
    static final String TALL_SCREEN = "w400dp-h1600dp";
    final ApiServer server;
    final Application app = RuntimeEnvironment.getApplication();
    final List<ActivityController<?>> opened = new ArrayList<>();
    /** The IM gateway stand-in, for the jobs that send through the IM (started by {@link #withIm()}). */
    server.ImServer im;
    MainActivity main;

    ContentFlow() throws IOException {
        server = StartApp.startServer();
        // No IM server here: the IM session the login starts dials a port where nothing listens.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("xcommunity.im.address", "127.0.0.1:" + free.getLocalPort());
        }
        forget();
    }

    /**
     * What the app keeps in statics for the whole run (the session, the consent, the storage client, which keeps the
     * address of its first token) belongs to a server that is gone: a fresh install has none of it.
     */
    private static void forget() {
        SessionPrefs.setUserId(0);
        SessionPrefs.setLoginToken(null);
        SessionPrefs.setTokenExpireTime(0);
        SessionPrefs.getUserLiveData().setValue(new User());
        SessionPrefs.setChannelType(false);
        IMApi.resetState();
        ObjectStorage.ossClient = null;
        ObjectStorage.ossToken = null;
        // The tab switch that a drama's 去看看 posts: a new main screen would take it as it starts.
        ReflectionHelpers.setField(MainActivity.loginStatus, "mData", ReflectionHelpers.getStaticField(LiveData.class, "NOT_SET"));
        ReflectionHelpers.setField(MainActivity.loginStatus, "mVersion", -1);
    }

    /** Serves the IM gateway too (the app's IM session comes up after each login). */
    ContentFlow withIm() throws IOException {
        im = StartApp.startImServer(server);
        return this;
    }

    /** Launcher, consent, guest login, main screen. */
    MainActivity start() throws Exception {
        opened.add(StartApp.launch(app));
        Activity splash = (Activity) opened.get(0).get();
        PopupWindow consent = shadowOf(app).getLatestPopupWindow();
        if (consent != null && consent.isShowing()) {
            consent.getContentView().findViewById(R.id.tvAgree).performClick();
        }
        Intent register = StartApp.await(() -> shadowOf(app).getNextStartedService(), 5000);
        assertNotNull("no guest login started", register);
        Robolectric.buildService(RegisterService.class, register).create().startCommand(0, 1);
        main = (MainActivity) open(splash, MainActivity.class);
        // The channel tabs come with feed/v1/channels: the tests pick one next.
        TabLayout channels = main.findViewById(R.id.tabLayout);
        assertNotNull("no channels", StartApp.await(() -> channels.getTabCount() > 1 ? true : null, 10000));
        return main;
    }

    /** The activity the given one started next, created as Android would. */
    Activity open(Activity from, Class<? extends Activity> type) throws Exception {
        Intent next = StartApp.await(() -> {
            Intent intent = shadowOf(from).getNextStartedActivity();
            return intent != null && intent.getComponent().getClassName().equals(type.getName()) ? intent : null;
        }, 20000);
        assertNotNull(type.getSimpleName() + " not opened; requests " + server.requests(), next);
        return open(next);
    }

    Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** A fragment that nothing opens, in its host entry: CommonActivity. */
    Fragment host(Class<? extends Fragment> type) throws Exception {
        FragmentActivity host = (FragmentActivity) open(CommonActivity.createIntent(app, type, null));
        return StartApp.await(() -> host.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()), 5000);
    }

    /** Phone login from the Home header's avatar, as a guest taps it. */
    void login(String phone) throws Exception {
        View avatar = main.findViewById(R.id.img_head);
        StartApp.await(() -> avatar.hasOnClickListeners() ? true : null, 5000);
        avatar.performClick();
        LoginActivity login = (LoginActivity) open(main, LoginActivity.class);
        ActivityLoginBinding binding = (ActivityLoginBinding) login.getBinding();
        binding.etPhoneNum.setText(phone);
        binding.imgSel.performClick();
        binding.tvGetcode.performClick();
        String code = StartApp.await(() -> server.smsCode(phone), 5000);
        assertNotNull(code);
        StartApp.await(() -> binding.linInputCode.getVisibility() == View.VISIBLE ? true : null, 5000);
        binding.etCode.setText(code);
        StartApp.await(() -> login.isFinishing() ? true : null, 10000);
        assertEquals(Boolean.FALSE, SessionPrefs.getUserLiveData().getValue().is_guest());
    }

    /** The content of the popup shown last (the app's BasePopup dialogs). */
    View popup() throws InterruptedException {
        PopupWindow popup = StartApp.await(() -> {
            PopupWindow latest = shadowOf(app).getLatestPopupWindow();
            return latest != null && latest.isShowing() ? latest : null;
        }, 5000);
        assertNotNull("no popup shown", popup);
        return popup.getContentView();
    }

    /** Picks one image in the picker the given screen opened, as a user checks it and taps done. */
    void pickImage(Activity from) throws Exception {
        Activity grid = open(from, com.yy.comm.ui.imagepicker.ui.ImageGridActivity.class);
        java.io.File file = new java.io.File(app.getCacheDir(), "picked.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        app.model2.ImageItem item = new app.model2.ImageItem();
        item.path = file.getAbsolutePath();
        imagepicker.ImagePicker.getInstance().addSelectedImageItem(0, item, true);
        grid.findViewById(R.id.btn_ok).performClick();
    }

    /** Waits until a visible TextView under root shows the text, and returns it. */
    static TextView text(View root, String text) throws InterruptedException {
        TextView found = StartApp.await(() -> find(root, text), 10000);
        assertNotNull("\"" + text + "\" not shown; the screen shows:\n" + screen(root), found);
        return found;
    }

    private static String screen(View root) {
        StringBuilder text = new StringBuilder();
        collect(root, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            text.append(((TextView) view).getText()).append('|');
        }
        if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Taps the text's row: the nearest view holding it that listens to clicks. */
    static void tap(View root, String text) throws InterruptedException {
        View view = text(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Long-presses the list row that shows the text. */
    static void longTap(View root, String text) throws InterruptedException {
        View view = text(root, text);
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performLongClick();
    }

    /** The row's own view of that id, not one of a nested list's rows. */
    static View child(View row, int id) {
        ViewGroup group = (ViewGroup) row;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getId() == id) {
                return group.getChildAt(i);
            }
        }
        throw new AssertionError("no child " + row.getResources().getResourceEntryName(id));
    }

    static TextView find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && !(view instanceof android.widget.EditText) && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    void stop() {
        for (ActivityController<?> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        forget();
        server.stop();
        if (im != null) {
            try {
                im.stop();
            } catch (IOException ignored) {
                // already closed
            }
        }
        System.clearProperty(ApiServer.HOST_PROPERTY);
        System.clearProperty("xcommunity.im.address");
    }
}
