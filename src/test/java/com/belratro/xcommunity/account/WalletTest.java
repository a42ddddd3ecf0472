/*
 * Covers the gold mall and the two bill lists on Robolectric, with a server that each test starts.
 * topup(phone) signs a phone in and opens TopupAcivity from Mine's charge text. goldMall selects
 * tab 0 and waits for the gold products. Phone 13800000001 starts with 200 gold and 30 stones,
 * while 13800000002 has too few stones for the first product. Exchanges are checked on screen and
 * through user/v1/info and the request log.
 */
package com.belratro.xcommunity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.StartApp;
import com.belratro.xcommunity.databinding.FragmentGoldTopupBinding;
import com.belratro.xcommunity.databinding.FragmentMineBinding;
import com.belratro.xcommunity.databinding.FragmentStoneTopupBinding;
import com.belratro.xcommunity.ui.MainActivity;
import com.belratro.xcommunity.ui.mine.topup.GemBillingDetailsAcivity;
import com.belratro.xcommunity.ui.mine.topup.GoldBillingDetailsAcivity;
import com.belratro.xcommunity.ui.mine.topup.GoldTopupFragment;
import com.belratro.xcommunity.ui.mine.topup.TopupAcivity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.ui.layout.SessionPrefs;
import server.ApiServer;
import topup.TopupFragment;

/**
 * From Mine's charge button: the gold mall exchanges stones for gold (refused when the stones
 * are too few), and each mall's bill link lists the bills of gold/v1/golds and stone/v1/stones.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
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
     * Signs in before the main screen is created, so the mall opens with that session.
     */
    private TopupAcivity topup(String phone) throws Exception {
        AccountSteps.loggedInBefore(server, phone, app);
        MainActivity main = AccountSteps.openMainScreen(app, server);
        AccountSteps.click(((FragmentMineBinding) AccountSteps.mineTab(main).getBinding()).tvCharge);
        return AccountSteps.opened(main, TopupAcivity.class);
    }

    private FragmentGoldTopupBinding goldMall(TopupAcivity topup) throws Exception {
        // Tab 0 is the gold mall; clicking the tab's view, as a user taps it, brings
        // GoldTopupFragment up.
        AccountSteps.click(topup.getBinding().tabLayout.getTabAt(0).view);
        FragmentGoldTopupBinding gold = (FragmentGoldTopupBinding)
                AccountSteps.fragment(topup, GoldTopupFragment.class).getBinding();
        // Waits up to 5 s for the two gold products; there is no assert here, so a timeout shows
        // in the caller's checks.
        StartApp.await(() -> gold.vTopup.mAdapter.getItemCount() == 2 ? Boolean.TRUE : null, 5000);
        return gold;
    }

    @Test
    public void stonesExchangeForGold() throws Exception {
        FragmentGoldTopupBinding gold = goldMall(topup("13800000001"));
        // Balances as the server holds them for this phone: 200 gold, 30 stones.
        assertEquals("200", gold.tvGoldBalance.getText().toString());
        assertEquals("30", gold.tvGemBalance.getText().toString());
        AccountSteps.click(gold.vTopup.mTvTopup);

        // The first product, 10 stones, at app/v1/config's 10 gold a stone: the server takes the stones and adds
        // the gold, the toast names the gold gained and the mall shows the balances reloaded.
        String gained = app.getString(R.string.res_gain_coin, 100);
        // The toast names 100 gold: 10 stones at 10 gold each.
        StartApp.await(() -> gained.equals(AccountSteps.toast()) ? Boolean.TRUE : null, 5000);
        assertEquals(gained, AccountSteps.toast());
        JsonObject user = AccountSteps.call(server, "GET", "user/v1/info", null, SessionPrefs.getLoginToken())
                .getAsJsonObject("data");
        // 30 − 10 leaves 20 stones on the server.
        assertEquals(20, user.get("stone_balance").getAsInt());
        // The gold total is taken from the server rather than computed, and then awaited on screen
        // while the mall reloads.
        String golds = user.get("gold_balance").getAsString();
        StartApp.await(() -> golds.equals(gold.tvGoldBalance.getText().toString()) ? Boolean.TRUE : null, 5000);
        assertEquals(golds, gold.tvGoldBalance.getText().toString());
        assertEquals("20", gold.tvGemBalance.getText().toString());
    }

    /** An exchange writes its bills: the stones taken in the stone bills, the gold gained in the gold bills. */
    @Test
    public void exchangeIsBilled() throws Exception {
        TopupAcivity topup = topup("13800000001");
        FragmentGoldTopupBinding gold = goldMall(topup);
        AccountSteps.click(gold.vTopup.mTvTopup);
        // Stones reading 20 marks the exchange as done before the bill list opens.
        StartApp.await(() -> "20".equals(gold.tvGemBalance.getText().toString()) ? Boolean.TRUE : null, 5000);
        AccountSteps.click(gold.tvDetail);
        GoldBillingDetailsAcivity golds = AccountSteps.opened(topup, GoldBillingDetailsAcivity.class);
        // Four gold bills, against three before any exchange in billsOfGoldAndStones: the exchange
        // adds one, listed first with +100.
        StartApp.await(() -> golds.adapter.getItemCount() == 4 ? Boolean.TRUE : null, 5000);
        assertEquals(100, golds.adapter.getItem(0).getNum());

        // Tab 1 is the stone mall.
        AccountSteps.click(topup.getBinding().tabLayout.getTabAt(1).view);
        TopupFragment stoneMall = AccountSteps.fragment(topup, TopupFragment.class);
        AccountSteps.click(((FragmentStoneTopupBinding) stoneMall.getBinding()).tvDetail);
        GemBillingDetailsAcivity stones = AccountSteps.opened(topup, GemBillingDetailsAcivity.class);
        // Two stone bills, the 30 received and the exchange's −10, with the newest first.
        StartApp.await(() -> stones.adapter.getItemCount() == 2 ? Boolean.TRUE : null, 5000);
        assertEquals(-10, stones.adapter.getItem(0).getNum());
    }

    @Test
    public void tooFewStonesAreRefused() throws Exception {
        // This phone's stones are fewer than the first product's 10.
        FragmentGoldTopupBinding gold = goldMall(topup("13800000002"));
        AccountSteps.click(gold.vTopup.mTvTopup);

        // Refused in the app: the not-enough toast shows, and no exchange request is sent.
        assertEquals(app.getString(R.string.not_enough_stone), AccountSteps.toast());
        assertFalse(server.requests().contains("POST stone/v1/exchange"));
    }

    @Test
    public void billsOfGoldAndStones() throws Exception {
        TopupAcivity topup = topup("13800000001");
        AccountSteps.click(goldMall(topup).tvDetail);
        GoldBillingDetailsAcivity golds = AccountSteps.opened(topup, GoldBillingDetailsAcivity.class);
        // The day's login reward came first.
        StartApp.await(() -> golds.adapter.getItemCount() == 3 ? Boolean.TRUE : null, 5000);
        // Index 1, after the login reward, holds the seeded unlock bill.
        assertEquals("解锁《雾港》", golds.adapter.getItem(1).getDesc());

        AccountSteps.click(topup.getBinding().tabLayout.getTabAt(1).view);
        TopupFragment stoneMall = AccountSteps.fragment(topup, TopupFragment.class);
        AccountSteps.click(((FragmentStoneTopupBinding) stoneMall.getBinding()).tvDetail);
        GemBillingDetailsAcivity stones = AccountSteps.opened(topup, GemBillingDetailsAcivity.class);
        StartApp.await(() -> stones.adapter.getItemCount() == 1 ? Boolean.TRUE : null, 5000);
        // One stone bill of +30, matching the 30 stones the mall shows.
        assertEquals(30, stones.adapter.getItem(0).getNum());

        // A bill page that fails to load still ends the loading.
        server.stop();
        // The server is stopped, so opening the stone bills again makes their load fail.
        AccountSteps.click(((FragmentStoneTopupBinding) stoneMall.getBinding()).tvDetail);
        AccountSteps.opened(topup, GemBillingDetailsAcivity.class);
        StartApp.await(() -> ShadowDialog.getLatestDialog().isShowing() ? null : Boolean.TRUE, 5000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
