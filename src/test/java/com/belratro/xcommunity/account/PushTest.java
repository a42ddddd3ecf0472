/*
 * Starts the app from a notification tap on a first run, with no stored session. The consent popup
 * is accepted, and a register service that the app asks to start is run by hand. The test then
 * checks that the next activity is the main screen carrying the tap's extras and data, and that a
 * guest login and user load reached the server. Last, the Honor push service is started with a
 * token extra and must report that token to the server.
 */
package com.belratro.xcommunity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.StartApp;
import com.belratro.xcommunity.push.PushReceiverActivity;
import com.belratro.xcommunity.push.hihonorPush.MyHonorMsgService;
import com.belratro.xcommunity.service.RegisterService;
import com.belratro.xcommunity.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.ApiServer;

/**
 * A notification tap on a first start asks for consent, logs in as a guest, reloads the user and hands
 * the notification's extras and data on to the main screen; the Honor push service, started as its SDK starts
 * it, reports the new token (user/v1/apnsToken).
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private ApiServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        server = AccountSteps.startServer();
    }

    @After
    public void stop() {
        AccountSteps.stop(server);
    }

    @Test
    public void notificationTapAndHonorToken() throws Exception {
        // The tap carries both an extra, feed_id 7, and a data URI; both must reach the main
        // screen.
        Intent tap = new Intent(app, PushReceiverActivity.class).putExtra("feed_id", 7)
                .setData(Uri.parse("xcommunity://feed/7"));
        ActivityController<PushReceiverActivity> push = Robolectric.buildActivity(PushReceiverActivity.class, tap).setup();
        // The consent dialog is the latest popup window of the application; tapping agree lets
        // startup go on.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tvAgree).performClick();
        Intent next = StartApp.await(() -> {
            // getNextStartedService takes the next recorded service intent from Robolectric's
            // queue, so each request is handled once.
            Intent register = shadowOf(app).getNextStartedService();
            if (register != null && RegisterService.class.getName().equals(register.getComponent().getClassName())) {
                // Robolectric does not run a started service by itself, so RegisterService is
                // built and given a start command here.
                Robolectric.buildService(RegisterService.class, register).create().startCommand(0, 1);
            }
            // Returns the next activity started from the push screen, or null so polling goes on
            // for up to 10 s.
            return shadowOf(push.get()).getNextStartedActivity();
        }, 10000);
        assertNotNull("nothing opened; requests: " + server.requests(), next);
        // The push screen is torn down before the checks, as it would be after handing over.
        push.pause().stop().destroy();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("feed_id", 0));
        assertEquals("xcommunity://feed/7", next.getDataString());
        // Both the login and the user info load must have reached the server.
        assertTrue(server.requests().containsAll(java.util.List.of("POST user/v1/login", "GET user/v1/info")));

        // The service gets its token from the intent extra, here "honor-1"; startCommand is called
        // with flags 0 and start id 1.
        Robolectric.buildService(MyHonorMsgService.class, new Intent().putExtra("token", "honor-1")).create()
                .startCommand(0, 1);
        // The lambda gives true once the token request is logged; await's result must not be null.
        assertNotNull(StartApp.await(() -> server.requests().contains("POST user/v1/apnsToken") ? true : null, 5000));
    }
}
