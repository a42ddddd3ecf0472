/*
 * Opens the light script 夏夜来信 from the second Home tab and taps its unlock bar, which shows 10解锁,
 * as two users. For 13800000002 the tap opens TopupAcivity and sends no exchange request; for
 * 13800000001 it sends POST stone/v1/exchange and the bar shows the start label.
 */
package com.belratro.xcommunity.content;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.ui.home.LightScriptDetailActivity;
import com.belratro.xcommunity.ui.mine.topup.TopupAcivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The unlock bar of a light script: too few stones open top-up; enough unlock it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ContentFlow.TALL_SCREEN)
public class UnlockTest {
    private final ContentFlow flow;

    public UnlockTest() throws Exception {
        flow = new ContentFlow();
    }

    @After
    public void stop() {
        flow.stop();
    }

    /**
     * Shared by both tests and called after start and login, since it reads flow.main; it checks
     * the price text before returning the bar.
     */
    private View unlockBar() throws Exception {
        ((TabLayout) flow.main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        ContentFlow.tap(flow.main.findViewById(R.id.viewPager), "夏夜来信");
        LightScriptDetailActivity script = (LightScriptDetailActivity) flow.open(flow.main, LightScriptDetailActivity.class);
        View bar = script.findViewById(R.id.fra_unlock);
        ContentFlow.text(bar, "10解锁");
        return bar;
    }

    @Test
    public void tooFewStonesOpenTopUp() throws Exception {
        flow.start();
        flow.login("13800000002");
        View bar = unlockBar();
        bar.performClick();
        // The bar's context is the script screen, cast to Activity so open can return the top-up
        // screen started from it.
        flow.open((android.app.Activity) bar.getContext(), TopupAcivity.class);
        assertFalse(flow.server.requests().contains("POST stone/v1/exchange"));
    }

    @Test
    public void enoughStonesUnlock() throws Exception {
        flow.start();
        flow.login("13800000001");
        View bar = unlockBar();
        bar.performClick();
        // After the unlock the bar itself shows the start string.
        ContentFlow.text(bar, bar.getContext().getString(R.string.start));
        assertTrue(flow.server.requests().contains("POST stone/v1/exchange"));
    }
}
