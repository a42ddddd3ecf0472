/*
 * Runs the settings screen end to end on Robolectric against an ApiServer that each test starts
 * and stops. settings(phone) signs a phone in, opens the main screen, taps Mine's settings icon
 * and returns the SettingAcivity that tap started. Each later screen is taken from the activity
 * that started it. Log-out and account deletion both queue RegisterService, and runRegisterService
 * has to run it by hand. The test then waits until the shared SessionPrefs user shows a guest.
 */
package com.belratro.xcommunity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.StartApp;
import com.belratro.xcommunity.databinding.ActivityAboutBinding;
import com.belratro.xcommunity.databinding.ActivityPrivacySetBinding;
import com.belratro.xcommunity.databinding.ActivitySettingBinding;
import com.belratro.xcommunity.databinding.FragmentMineBinding;
import com.belratro.xcommunity.net.BaseServer;
import com.belratro.xcommunity.service.RegisterService;
import com.belratro.xcommunity.ui.MainActivity;
import com.belratro.xcommunity.ui.WebActivity;
import com.belratro.xcommunity.ui.mine.setting.AboutAcivity;
import com.belratro.xcommunity.ui.mine.setting.PrivacySetAcivity;
import com.belratro.xcommunity.ui.mine.setting.SettingAcivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ui.layout.SessionPrefs;
import server.ApiServer;

/**
 * From Mine's settings button: privacy toggles (PUT user/v1/privacy, then the user reloads; a
 * failed update ends the loading), About and its agreement page in WebActivity, log out and delete account (only
 * with its box ticked), each followed by a new guest login.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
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

    /**
     * Signs the phone in before the main screen is created, so the screen opens with that session
     * already in SessionPrefs.
     */
    private SettingAcivity settings(String phone) throws Exception {
        AccountSteps.loggedInBefore(server, phone, app);
        MainActivity main = AccountSteps.openMainScreen(app, server);
        AccountSteps.click(((FragmentMineBinding) AccountSteps.mineTab(main).getBinding()).imgSetting);
        return AccountSteps.opened(main, SettingAcivity.class);
    }

    /** Runs the guest login the screen started, as Android runs a started service. */
    private void runRegisterService() throws InterruptedException {
        // Robolectric records started services instead of running them: this polls up to 5 s for
        // the queued intent and checks that it names RegisterService.
        Intent register = StartApp.await(() -> shadowOf(app).getNextStartedService(), 5000);
        assertEquals(RegisterService.class.getName(), register.getComponent().getClassName());
        // create() and then startCommand(0, 1) run onStartCommand with no flags and start id 1, as
        // for a first start.
        Robolectric.buildService(RegisterService.class, register).create().startCommand(0, 1);
        // Done only when the session LiveData holds a guest user, so callers may assert on the
        // post-login state right after.
        StartApp.await(() -> Boolean.TRUE.equals(SessionPrefs.getUserLiveData().getValue().is_guest()) ? true : null, 5000);
    }

    @Test
    public void privacyAboutAndLogOut() throws Exception {
        SettingAcivity settings = settings("13800000001");
        ActivitySettingBinding binding = (ActivitySettingBinding) settings.getBinding();
        // The phone shows with its middle four digits masked: 13800000001 becomes 138****0001.
        assertEquals("138****0001", binding.tvPhoneNum.getText().toString());

        AccountSteps.click(binding.conPrivacySet);
        PrivacySetAcivity privacy = AccountSteps.opened(settings, PrivacySetAcivity.class);
        ActivityPrivacySetBinding toggles = (ActivityPrivacySetBinding) privacy.getBinding();
        // The playing toggle reads as selected once the privacy settings have loaded; waiting for
        // that keeps the click below from racing the load.
        StartApp.await(() -> toggles.imgPlayingSel.isSelected() ? Boolean.TRUE : null, 5000);
        AccountSteps.click(toggles.conPlaying);
        // Waits until the tap has flipped it off, not just until the request is sent.
        StartApp.await(() -> toggles.imgPlayingSel.isSelected() ? null : Boolean.TRUE, 5000);
        assertFalse(toggles.imgPlayingSel.isSelected());
        // Only the tapped toggle changes; collect keeps its loaded state.
        assertTrue(toggles.imgCollectSel.isSelected());

        AccountSteps.click(binding.conAbout);
        AboutAcivity about = AccountSteps.opened(settings, AboutAcivity.class);
        AccountSteps.click(((ActivityAboutBinding) about.getBinding()).conUserAgreement);
        WebActivity web = AccountSteps.opened(about, WebActivity.class);
        // The Robolectric WebView shadow records the last URL loaded, which must be BaseServer's
        // user agreement address.
        assertEquals(BaseServer.getUserServiceAgreementUrl(), shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(StartApp.screenText(web).contains(app.getString(R.string.user_agreement)));

        // binding still refers to the settings screen under About and WebActivity; log out asks
        // first, and its sure button is found among the open windows.
        AccountSteps.click(binding.tvLoginout);
        AccountSteps.click(AccountSteps.windowView(R.id.tv_sure));
        runRegisterService();
        assertTrue(server.requests().contains("POST user/v1/logout"));
        // Once the guest login has finished, the settings screen shows its login entry again.
        assertEquals(View.VISIBLE, binding.tvLogin.getVisibility());
    }

    @Test
    public void deleteAccountOnlyWithTheBoxTicked() throws Exception {
        SettingAcivity settings = settings("13800000002");
        AccountSteps.click(((ActivitySettingBinding) settings.getBinding()).delAccount);
        // Sure with the box unticked must not send the unregister request.
        AccountSteps.click(AccountSteps.windowView(R.id.tv_sure));
        assertFalse(server.requests().contains("POST user/v1/unregister"));

        // Ticking img_sel in the same confirm window and then pressing sure starts the deletion
        // and the guest login that follows it.
        AccountSteps.click(AccountSteps.windowView(R.id.img_sel));
        AccountSteps.click(AccountSteps.windowView(R.id.tv_sure));
        runRegisterService();
        assertTrue(server.requests().contains("POST user/v1/unregister"));
        // The number is free again: its next code login makes a new user.
        assertTrue(AccountSteps.call(server, "GET", "user/v1/info?target_user_id=2", null, SessionPrefs.getLoginToken())
                .toString().contains("\"unregistered\":true"));
    }

    @Test
    public void failedPrivacyUpdateEndsTheLoading() throws Exception {
        // Same phone as the first test; each test has its own server, so the account starts as it
        // was seeded.
        SettingAcivity settings = settings("13800000001");
        AccountSteps.click(((ActivitySettingBinding) settings.getBinding()).conPrivacySet);
        PrivacySetAcivity privacy = AccountSteps.opened(settings, PrivacySetAcivity.class);
        // The server is stopped once the privacy page is open, so the update that the toggle sends
        // fails.
        server.stop();
        AccountSteps.click(((ActivityPrivacySetBinding) privacy.getBinding()).conComment);
        // Polls up to 5 s for the latest dialog, the loading, to be hidden; the assert turns a
        // timeout into a failure.
        StartApp.await(() -> ShadowDialog.getLatestDialog().isShowing() ? null : Boolean.TRUE, 5000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
