package com.belratro.xcommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belratro.xcommunity.databinding.ActivityMainBinding;
import com.belratro.xcommunity.net.bean.User;
import com.belratro.xcommunity.service.RegisterService;
import com.belratro.xcommunity.ui.MainActivity;
import com.belratro.xcommunity.ui.SplashActivity;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowUiAutomation;

import app.ui.layout.SessionPrefs;
import server.ApiServer;

/**
 * The first launch: the splash asks for privacy consent; agreeing logs in as a guest against the
 * stand-in API and opens the main screen on its home tab, declining closes the splash. The consent is kept in
 * the app's static session store, so the decline (which stores nothing) runs first.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FirstLaunchTest {
    /** The IM gateway setting (app.address.AddressManager), as xcommunity.api.host is the HTTP API's. */
    static final String IM_ADDRESS = "xcommunity.im.address";
    private ApiServer server;
    private Application app;

    @Before
    public void start() throws Exception {
        server = StartApp.startServer();
        app = RuntimeEnvironment.getApplication();
        // The first launch needs no IM link (ImCoreTest has it): the IM session that the login starts dials a port of this
        // machine where nothing listens, never the gateways built into the app.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty(IM_ADDRESS, "127.0.0.1:" + free.getLocalPort());
        }
        StartApp.freshInstall();
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty(ApiServer.HOST_PROPERTY);
        System.clearProperty(IM_ADDRESS);
    }

    private PopupWindow privacyDialog() {
        PopupWindow dialog = shadowOf(app).getLatestPopupWindow();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        TextView desc = dialog.getContentView().findViewById(R.id.tvPrivacyDesc);
        assertEquals(app.getString(R.string.spl_privacy_desc), desc.getText().toString());
        return dialog;
    }

    @Test
    public void a_decliningClosesTheSplash() throws Exception {
        SplashActivity splash = (SplashActivity) StartApp.launch(app).get();
        PopupWindow dialog = privacyDialog();
        dialog.getContentView().findViewById(R.id.tvExit).performClick();
        StartApp.await(() -> splash.isFinishing() ? Boolean.TRUE : null, 2000);

        assertTrue(splash.isFinishing());
        assertFalse(SessionPrefs.getChannelType());
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(server.requests().isEmpty());
    }

    /** Back while the consent is asked leaves it asked: the dialog stays up, nothing starts, and exit still works. */
    @Test
    public void a_backLeavesTheConsentAsked() throws Exception {
        SplashActivity splash = (SplashActivity) StartApp.launch(app).get();
        PopupWindow dialog = privacyDialog();
        ShadowUiAutomation.injectInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowUiAutomation.injectInputEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        assertTrue(dialog.isShowing());
        assertFalse(splash.isFinishing());
        assertFalse(SessionPrefs.getChannelType());
        dialog.getContentView().findViewById(R.id.tvExit).performClick();
        StartApp.await(() -> splash.isFinishing() ? Boolean.TRUE : null, 2000);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void b_agreeingLogsInAsGuestAndOpensHome() throws Exception {
        ActivityController<? extends Activity> launched = StartApp.launch(app);
        SplashActivity splash = (SplashActivity) launched.get();
        PopupWindow dialog = privacyDialog();
        dialog.getContentView().findViewById(R.id.tvAgree).performClick();
        StartApp.await(() -> dialog.isShowing() ? null : Boolean.TRUE, 2000);
        assertTrue(SessionPrefs.getChannelType());

        // Robolectric records a started service instead of running it: run it as Android would.
        Intent register = shadowOf(app).getNextStartedService();
        assertEquals(RegisterService.class.getName(), register.getComponent().getClassName());
        Robolectric.buildService(RegisterService.class, register).create().startCommand(0, 1);

        Intent next = StartApp.await(() -> shadowOf(splash).getNextStartedActivity(), 30000);
        assertNotNull("the splash opened no screen; requests: " + server.requests(), next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Android destroys a finished activity; Robolectric leaves that to the test.
        launched.pause().stop().destroy();
        assertEquals(Arrays.asList("POST user/v1/login", "GET user/v1/info"), server.requests().subList(0, 2));
        assertTrue(SessionPrefs.getUserId() != 0);
        assertEquals(Integer.valueOf(SessionPrefs.getUserId()), SessionPrefs.getUserLiveData().getValue().getUser_id());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        ActivityMainBinding binding = (ActivityMainBinding) main.get().getBinding();
        assertTrue(binding.imgHome.isSelected());
        assertFalse(binding.imgMine.isSelected());
        // The Mine tab shows, with a size and its word, before a user taps it.
        assertTrue(binding.conMine.isShown() && binding.conMine.getHeight() > 0);
        assertEquals(app.getString(R.string.tab_mine), binding.tvMine.getText().toString());
        assertTrue(main.get().homeTab.isAdded());
        assertFalse(main.get().homeTab.isHidden());
    }

    /** A guest login that fails once (nothing answers) is tried again 10 s later, and the start goes on. */
    @Test
    public void c_aFailedGuestLoginIsTriedAgain() throws Exception {
        ActivityController<? extends Activity> launched = StartApp.launch(app);
        Activity splash = launched.get();
        privacyDialog().getContentView().findViewById(R.id.tvAgree).performClick();
        Intent register = StartApp.await(() -> shadowOf(app).getNextStartedService(), 5000);
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty(ApiServer.HOST_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        // The first login goes where nothing listens; the retry reaches the stand-in.
        Robolectric.buildService(RegisterService.class, register).create().startCommand(0, 1);
        System.setProperty(ApiServer.HOST_PROPERTY, server.url());

        Intent next = StartApp.await(() -> shadowOf(splash).getNextStartedActivity(), 30000);
        assertNotNull("no login after the failed one; requests: " + server.requests(), next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        launched.pause().stop().destroy();
    }

    /** A returning user whose stored profile is out of date: the splash refreshes it and opens the main screen once. */
    @Test
    public void d_aReturningUserOpensTheMainScreenOnce() throws Exception {
        ActivityController<? extends Activity> first = StartApp.launch(app);
        StartApp.signIn(app, first.get());
        first.pause().stop().destroy();
        User stale = new User();
        stale.setUser_id(SessionPrefs.getUserId());
        SessionPrefs.getUserLiveData().setValue(stale);

        ActivityController<? extends Activity> launched = StartApp.launch(app);
        Activity splash = launched.get();
        Intent next = StartApp.await(() -> shadowOf(splash).getNextStartedActivity(), 10000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(StartApp.await(() -> shadowOf(splash).getNextStartedActivity(), 3000));
        launched.pause().stop().destroy();
    }
}
