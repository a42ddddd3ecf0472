/*
 * Checks an interactive fiction's detail screen, opened from the second Home channel by tapping
 * its title. The first test logs in and goes through the roles popup, collect, the comments tab, a
 * gold unlock and reading, which opens a web page and reports a play. The second test rebuilds the
 * screen and lets the main looper run past a delay, then checks the detail text is still there.
 * The third test stays a guest and expects the comment input to start the login screen. Each test
 * calls flow.start() before openFiction(), because the helper reads flow.main.
 */
package com.belratro.xcommunity.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.StartApp;
import com.belratro.xcommunity.ui.WebActivity;
import com.belratro.xcommunity.ui.home.InteractiveFictionDetailActivity;
import com.belratro.xcommunity.ui.login.LoginActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * An interactive fiction from the Home feed: its roles, collect, comments, unlock with gold and start
 * reading; a guest's comment bar asks for a login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ContentFlow.TALL_SCREEN)
public class FictionTest {
    /**
     * JUnit 4 builds a new instance for each test method, so each test gets its own flow, which
     * stop() ends after the test.
     */
    private final ContentFlow flow;

    public FictionTest() throws Exception {
        flow = new ContentFlow();
    }

    @After
    public void stop() {
        flow.stop();
    }

    /**
     * Selects Home's second channel and taps the fiction's title in the pager. It returns the
     * detail activity that flow.open finds started from the main screen.
     */
    private InteractiveFictionDetailActivity openFiction() throws Exception {
        ((TabLayout) flow.main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        ContentFlow.tap(flow.main.findViewById(R.id.viewPager), "雾港");
        return (InteractiveFictionDetailActivity) flow.open(flow.main, InteractiveFictionDetailActivity.class);
    }

    @Test
    public void rolesCollectCommentsUnlockAndRead() throws Exception {
        flow.start();
        flow.login("13800000001");
        InteractiveFictionDetailActivity fiction = openFiction();
        View screen = fiction.getWindow().getDecorView();
        ContentFlow.text(screen, "雾港的每个选择都会留下痕迹。");
        // Tapping a role's name shows its description in a popup.
        ContentFlow.tap(screen, "沈雾");
        ContentFlow.text(flow.popup(), "港口的灯塔守望人");

        // The collect label changes to the collected string once the collect goes through.
        fiction.findViewById(R.id.tv_collect_1).performClick();
        ContentFlow.text(fiction.findViewById(R.id.tv_collect_1), fiction.getString(R.string.interactive_collected));
        ((TabLayout) fiction.findViewById(R.id.tabLayout)).getTabAt(1).select();
        ContentFlow.text(screen, "结局想不到");
        ((TabLayout) fiction.findViewById(R.id.tabLayout)).getTabAt(0).select();

        // Locked: 20 gold, of the 200 this user has.
        View bar = fiction.findViewById(R.id.fra_unlock);
        // The first tap unlocks: the bar's label turns to the start-read string, and a gold
        // exchange request must be in the server log.
        bar.performClick();
        ContentFlow.text(bar, fiction.getString(R.string.start_read));
        assertTrue(flow.server.requests().contains("POST gold/v1/exchange"));
        // Once unlocked, the same bar opens the reader instead of unlocking again.
        bar.performClick();
        WebActivity page = (WebActivity) flow.open(fiction, WebActivity.class);
        // The page address is built on the local server's base url, so the story page is served by
        // the test server.
        assertEquals(flow.server.url() + "xcommunity/story/wugang.html", page.getIntent().getStringExtra("exra.load.url.key"));
        // The play report can come after the page opens, so the test waits for it before
        // asserting.
        StartApp.await(() -> flow.server.requests().contains("POST feed/v1/reportPlay") ? true : null, 5000);
        assertTrue(flow.server.requests().contains("POST feed/v1/reportPlay"));
    }

    /** Rebuilt (as on a rotation), the screen keeps its detail page once the pager's grace period is over. */
    @Test
    public void detailStaysAfterTheScreenIsRebuilt() throws Exception {
        flow.start();
        openFiction();
        // The last controller in flow.opened is the detail screen that openFiction just opened.
        ActivityController<?> controller = flow.opened.get(flow.opened.size() - 1);
        controller.recreate();
        View screen = ((InteractiveFictionDetailActivity) controller.get()).getWindow().getDecorView();
        ContentFlow.text(screen, "雾港的每个选择都会留下痕迹。");
        // Runs the main looper 11 seconds ahead, past the grace period, so any delayed pager
        // change has run before the detail text is looked up again.
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertNotNull(ContentFlow.find(screen, "雾港的每个选择都会留下痕迹。"));
    }

    @Test
    public void guestCommentBarAsksForLogin() throws Exception {
        flow.start();
        InteractiveFictionDetailActivity fiction = openFiction();
        ((TabLayout) StartApp.<TabLayout>await(() -> {
            TabLayout tabs = fiction.findViewById(R.id.tabLayout);
            return tabs.getTabCount() > 1 ? tabs : null;
        }, 5000)).getTabAt(1).select();
        fiction.findViewById(R.id.tv_input).performClick();
        // As a guest, tapping the comment input starts an activity; the test waits for the next
        // started intent recorded by Robolectric's shadow.
        Intent next = StartApp.await(() -> org.robolectric.Shadows.shadowOf(fiction).getNextStartedActivity(), 5000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
