package com.belratro.xcommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belratro.xcommunity.net.bean.User;
import com.velmerio.avg.MutualGameActivity;
import com.velmerio.avg.service.GameMainProcessService;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowUiAutomation;

import server.ApiServer;

/**
 * Along the README's example (GameHostExample): the game activity binds the main process's service, starts
 * the work's URL in Unity (the stand-in shows what it is sent), and a paid branch Unity asks for is bought with the
 * user's gold on the API stand-in and answered with GamePurchaseRsp; asked again, it is already bought.
 */
@RunWith(RobolectricTestRunner.class)
public class GameHostTest {
    private static final String URL = "http://127.0.0.1:9/story/wugang.html";
    private ApiServer server;
    private Application app;

    @Before
    public void start() throws Exception {
        server = StartApp.startServer();
        app = RuntimeEnvironment.getApplication();
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty(FirstLaunchTest.IM_ADDRESS, "127.0.0.1:" + free.getLocalPort());
        }
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty(ApiServer.HOST_PROPERTY);
        System.clearProperty(FirstLaunchTest.IM_ADDRESS);
        StartApp.freshInstall();
    }

    @Test
    public void startsTheGameAndBuysABranch() throws Exception {
        StoryPlayTest.loggedIn(server, app);
        // Android binds the game process to the main process's service: Robolectric is handed the service's binder.
        GameMainProcessService service = Robolectric.buildService(GameMainProcessService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, GameMainProcessService.class),
                service.onBind(new Intent(app, GameMainProcessService.class)));

        GameHostExample.MainProcessHandle handle = new GameHostExample.MainProcessHandle();
        // The caller's screen (a work's detail page in the app that had one).
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GameHostExample.startGame(caller, GameHostExample.work(102, 2001, "雾港", URL), handle);
        Intent game = shadowOf(caller).getNextStartedActivity();
        assertEquals(MutualGameActivity.class.getName(), game.getComponent().getClassName());
        Robolectric.buildActivity(MutualGameActivity.class, game).setup();
        assertNotNull(StartApp.await(() -> handle.received.contains("{\"name\":\"GameServiceConnected\",\"data\":102}") ? true : null, 5000));
        assertTrue(sentToUnity().contains("NativeCall.StartGame({\"isFirstPlay\":true,\"url\":\"" + URL + "\"})"));

        GameHostExample.buyBranch(2001, 5, 9, 30);
        String answer = StartApp.await(GameHostTest::answered, 10000);
        assertTrue(answer, answer.contains("\"result\":true") && answer.contains("\"balance\":170"));

        GameHostExample.buyBranch(2001, 5, 9, 30);
        StartApp.await(() -> null, 500);
        String again = answered();
        assertTrue(again, again.contains("\"result\":true") && again.contains("\"balance\":170"));
        assertEquals(2, sentToUnity().split("GamePurchaseRsp", -1).length - 1);
        // Already bought: answered from the game's own record, with no second purchase.
        assertEquals(1, server.requests().stream().filter("POST gold/v1/exchange"::equals).count());
    }

    /**
     * A crash in the game process is reported to the main process and still reaches the system's handler, which
     * ends the process instead of leaving a frozen screen.
     */
    @Test
    public void aCrashInTheGameReachesTheSystemHandler() throws Exception {
        GameHostExample.MainProcessHandle handle = new GameHostExample.MainProcessHandle();
        Activity caller = startGame(handle);
        List<Throwable> system = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> system.add(e));
        try {
            Robolectric.buildActivity(MutualGameActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
            assertNotNull(StartApp.await(() -> handle.received.contains("{\"name\":\"GameServiceConnected\",\"data\":102}") ? true : null, 5000));

            Thread crashing = new Thread(() -> {
                throw new IllegalStateException("game crashed");
            });
            crashing.start();
            crashing.join();
            assertEquals(1, system.size());
            assertNotNull(StartApp.await(() -> handle.received.stream()
                    .anyMatch(m -> m.contains("Subprocess.Error.Log") && m.contains("game crashed")) ? true : null, 5000));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    /** From the game's store: a stone count too long for a number leaves the exchange dialog's total as it was. */
    @Test
    public void aTooLongStoneCountIsIgnored() throws Exception {
        GameHostExample.MainProcessHandle handle = new GameHostExample.MainProcessHandle();
        Activity caller = startGame(handle);
        Robolectric.buildActivity(MutualGameActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        assertNotNull(StartApp.await(() -> handle.received.contains("{\"name\":\"GameServiceConnected\",\"data\":102}") ? true : null, 5000));

        // A branch dearer than the user's gold and stones opens the store; its exchange line opens the dialog.
        GameHostExample.buyBranch(2001, 5, 9, 1000000);
        View store = StartApp.await(() -> popupWith(R.id.con_tips), 10000);
        store.performClick();
        View dialog = StartApp.await(() -> popupWith(R.id.et_num), 5000);
        TextView total = dialog.getRootView().findViewById(R.id.tv_glod_num);
        String shown = total.getText().toString();
        ((EditText) dialog).setText("12345678901");
        assertEquals(shown, total.getText().toString());
    }

    /** Another account logged in: back leaves the restart popup up; its button closes the game and asks for the restart. */
    @Test
    public void backLeavesTheAccountChangeUp() throws Exception {
        GameHostExample.MainProcessHandle handle = new GameHostExample.MainProcessHandle();
        Activity caller = startGame(handle);
        MutualGameActivity game = Robolectric.buildActivity(MutualGameActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        assertNotNull(StartApp.await(() -> handle.received.contains("{\"name\":\"GameServiceConnected\",\"data\":102}") ? true : null, 5000));

        User other = new User();
        other.setUser_id(game.mUser.getUser_id() + 1);
        game.updateUser(other);
        // Drawn before the player can press anything.
        shadowOf(Looper.getMainLooper()).idle();
        View ok = popupWith(R.id.tv_ok);
        ShadowUiAutomation.injectInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowUiAutomation.injectInputEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(ok, popupWith(R.id.tv_ok));
        assertFalse(game.isFinishing());

        ok.performClick();
        assertTrue(game.isFinishing());
        assertNotNull(StartApp.await(() -> handle.received.stream().anyMatch(m -> m.contains("ReStartGameReq")) ? true : null, 5000));
    }

    /** A signed-in user's caller screen that has asked for work 102 (as the first test does); the game is not built yet. */
    private Activity startGame(GameHostExample.MainProcessHandle handle) throws Exception {
        StoryPlayTest.loggedIn(server, app);
        GameMainProcessService service = Robolectric.buildService(GameMainProcessService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, GameMainProcessService.class),
                service.onBind(new Intent(app, GameMainProcessService.class)));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GameHostExample.startGame(caller, GameHostExample.work(102, 2001, "雾港", URL), handle);
        return caller;
    }

    /** The view of that id in the latest popup shown, or null. */
    private View popupWith(int id) {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup.getContentView().findViewById(id) : null;
    }

    /** What Unity was sent, one call a line, as its stand-in logs it. */
    private static String sentToUnity() {
        StringBuilder sent = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            sent.append(item.msg).append('\n');
        }
        return sent.toString();
    }

    /** The GamePurchaseRsp Unity was sent last, or null. */
    private static String answered() {
        String last = null;
        for (String line : sentToUnity().split("\n")) {
            last = line.contains("GamePurchaseRsp") ? line : last;
        }
        return last;
    }
}
