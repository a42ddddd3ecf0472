/*
 * Checks that a user who logged in on an earlier run sees, on opening the main screen, both the
 * upgrade prompt and the daily reward popup, gets the app config, and was already credited gold by
 * the server. Tapping the reward's button then toasts the amount. Each test runs against its own
 * local ApiServer, started before and stopped after.
 */
package com.belratro.xcommunity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.PopupWindow;
import android.view.View;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.layout.SessionPrefs;
import server.ApiServer;
import user.UserManager;

/**
 * The main screen asks for the upgrade prompt, the app config and the login activities
 * (MainActivityViewModel); the prompt shows in UpgradeDialog and the day's login reward, which the server
 * credits, in DailyLoginRewardDialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenPromptsTest {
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
    public void upgradePromptAndDailyReward() throws Exception {
        AccountSteps.loggedInBefore(server, "13800000001", app);
        AccountSteps.openMainScreen(app, server);
        // Polls up to 5000 ms: the lambda returns null to keep waiting and TRUE once some popup
        // window's text holds "X5".
        StartApp.await(() -> AccountSteps.windowsText().contains("X5") ? Boolean.TRUE : null, 5000);
        String shown = AccountSteps.windowsText();
        // Both prompts must be up together; the shown text is the failure message.
        assertTrue(shown, shown.contains("新版本 1.0.2：修复已知问题") && shown.contains("X5"));
        // The config's gold-per-stone rate, 10, must have been loaded by the time the popups
        // appear.
        assertEquals(10, UserManager.INSTANCE.getConfig().getGolds_per_stone());
        // Asks the server directly with the session's token, so the balance of 205 shows the
        // reward was credited before any tap.
        String info = AccountSteps.call(server, "GET", "user/v1/info", null, SessionPrefs.getLoginToken()).toString();
        assertTrue(info, info.contains("\"gold_balance\":205"));

        // The get button lives inside a popup window, so it is found among the windows rather than
        // in an activity layout.
        AccountSteps.click(AccountSteps.windowView(R.id.img_get));
        // The expected toast fills gain_channel_num with "5" followed by the gold unit string.
        assertEquals(app.getString(R.string.gain_channel_num, "5" + app.getString(R.string.gold)),
                AccountSteps.toast());
    }
}
