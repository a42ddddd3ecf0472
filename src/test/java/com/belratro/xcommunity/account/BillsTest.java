/*
 * Checks the bills screen against the API server. Each test starts the server, stores a phone
 * login for 13800000001 and builds the activity straight from its intent. The gold tab must reach
 * two rows, and switching to the second tab must show one stone row worth 30. After the server
 * logs the session out, a new screen's two tabs must each close their loading dialog. The @After
 * step clears the session and storage statics so that no test inherits the previous one's user.
 */
package com.belratro.xcommunity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.belratro.xcommunity.StartApp;
import com.belratro.xcommunity.databinding.FragmentGemBillingDetailBinding;
import com.belratro.xcommunity.net.bean.GemBillingItemBean;
import com.belratro.xcommunity.ui.BaseFragment;
import com.belratro.xcommunity.ui.mine.topup.BillingDetailsAcivity;
import com.belratro.xcommunity.ui.mine.topup.GemBillingDetailsFragment;
import com.belratro.xcommunity.ui.mine.topup.GoldBillingDetailsFragment;
import com.chad.library.adapter4.BaseQuickAdapter;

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
 * The two-tab bills screen (`BillingDetailsAcivity`), which nothing in the program opens: started by its
 * intent in a user's stored session, its gold and stone tabs list the bills of gold/v1/golds and stone/v1/stones;
 * a page that fails still ends the loading.
 */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {
    private ApiServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        // The server must run first, because loggedInBefore logs in over HTTP against it and
        // stores the token that the screen's requests then carry.
        server = AccountSteps.startServer();
        AccountSteps.loggedInBefore(server, "13800000001", app);
    }

    @After
    public void stop() {
        // Without this, the next test would start with this test's user id and token still in
        // SessionPrefs.
        AccountSteps.stop(server);
    }

    private BillingDetailsAcivity open() {
        // setup() drives create, start and resume, so the tab fragments begin their first page
        // request here.
        return Robolectric.buildActivity(BillingDetailsAcivity.class, new Intent(app, BillingDetailsAcivity.class)).setup().get();
    }

    /** The bill rows of a tab, once it shows that many. */
    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<GemBillingItemBean, ?> rows(Fragment tab, int count) throws InterruptedException {
        // Both tabs use the same FragmentGemBillingDetailBinding layout, so one cast serves the
        // gold fragment and the stone fragment alike.
        BaseQuickAdapter<GemBillingItemBean, ?> adapter = (BaseQuickAdapter<GemBillingItemBean, ?>)
                ((FragmentGemBillingDetailBinding) ((BaseFragment<?>) tab).getBinding()).recyclerView.getAdapter();
        // Polls until the adapter holds exactly count rows, for up to 5000 ms; the assert below
        // turns a timeout into a failure that shows the actual size.
        StartApp.await(() -> adapter.getItems().size() == count ? Boolean.TRUE : null, 5000);
        assertEquals(count, adapter.getItems().size());
        return adapter;
    }

    @Test
    public void goldAndStoneTabs() throws Exception {
        BillingDetailsAcivity bills = open();
        assertEquals("解锁《雾港》", rows(AccountSteps.fragment(bills, GoldBillingDetailsFragment.class), 2).getItem(0).getDesc());
        // Tab 1 is the stone tab; clicking its view, rather than selecting it, goes through the
        // same path as a user's tap.
        AccountSteps.click(bills.getBinding().tabLayout.getTabAt(1).view);
        assertEquals(30, rows(AccountSteps.fragment(bills, GemBillingDetailsFragment.class), 1).getItem(0).getNum());

        // The session ended on the server (logged out elsewhere): the pages fail, and the loading still ends.
        AccountSteps.call(server, "POST", "user/v1/logout", "{}", SessionPrefs.getLoginToken());
        // A fresh screen is needed because the first one has already loaded its pages; this one's
        // requests carry the token the server just ended.
        BillingDetailsAcivity failed = open();
        // Waiting until the gold page has a view makes sure its request has started before the
        // dialog is checked.
        AccountSteps.fragment(failed, GoldBillingDetailsFragment.class);
        // The lambda gives TRUE only once the latest dialog is closed; on a 5000 ms timeout the
        // assert below fails instead.
        StartApp.await(() -> ShadowDialog.getLatestDialog().isShowing() ? null : Boolean.TRUE, 5000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        AccountSteps.click(failed.getBinding().tabLayout.getTabAt(1).view);
        AccountSteps.fragment(failed, GemBillingDetailsFragment.class);
        StartApp.await(() -> ShadowDialog.getLatestDialog().isShowing() ? null : Boolean.TRUE, 5000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
