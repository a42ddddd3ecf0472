/*
 * Drives the stone top-up screen on Robolectric against a server that each test starts. stoneMall
 * opens the main screen and taps Mine's charge text. It then finds the TopupFragment inside
 * TopupAcivity and waits for the product list. A test that needs a signed-in user calls
 * loggedInBefore before stoneMall, so the mall opens with that session. Each test taps pay and
 * then checks the result on the server, through its request log and through order and user queries
 * made with the token in SessionPrefs.
 */
package com.belratro.xcommunity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.StartApp;
import com.belratro.xcommunity.databinding.FragmentMineBinding;
import com.belratro.xcommunity.databinding.FragmentStoneTopupBinding;
import com.belratro.xcommunity.ui.MainActivity;
import com.belratro.xcommunity.ui.login.LoginActivity;
import com.belratro.xcommunity.ui.mine.topup.TopupAcivity;
import com.belratro.xcommunity.ui.widget.TopUpStoneView;
import com.belratro.xcommunity.zhifubao.ZhiFuBaoActivity;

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
 * Top-up: Mine's charge button opens the stone mall with the products of product/v1/stones. A guest is
 * sent to log in; a user's WeChat order is created and handed to the WeChat SDK (no WeChat app here: not
 * delivered), the Alipay stand-in answers cancelled, and the orders stay unpaid; an order the server refuses ends
 * the payment screen and its loading.
 */
@RunWith(RobolectricTestRunner.class)
public class TopupTest {
    /**
     * Request log and accounts are read back through this after each payment attempt.
     */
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
     * Works for guest and user alike; the session in force when the main screen is created decides
     * which one the mall serves.
     */
    private TopupFragment stoneMall() throws Exception {
        MainActivity main = AccountSteps.openMainScreen(app, server);
        AccountSteps.click(((FragmentMineBinding) AccountSteps.mineTab(main).getBinding()).tvCharge);
        TopupAcivity topup = AccountSteps.opened(main, TopupAcivity.class);
        TopupFragment stones = AccountSteps.fragment(topup, TopupFragment.class);
        TopUpStoneView products = ((FragmentStoneTopupBinding) stones.getBinding()).vTopup;
        // Polls up to 5 s for the three products the server lists; the assert after it turns a
        // timeout into a failure.
        StartApp.await(() -> products.mAdapter.getItemCount() == 3 ? Boolean.TRUE : null, 5000);
        assertEquals(3, products.mAdapter.getItemCount());
        return stones;
    }

    @Test
    public void guestIsSentToLogInBeforePaying() throws Exception {
        TopupFragment stones = stoneMall();
        // No login in this test, so pay is tapped as the guest created at startup.
        AccountSteps.click(((FragmentStoneTopupBinding) stones.getBinding()).vTopup.mTvTopup);

        // Robolectric records started activities; the next one must be LoginActivity.
        Intent next = shadowOf(stones.requireActivity()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // No request beginning with "POST order/" was made, so no order exists.
        assertTrue(server.requests().stream().noneMatch(r -> r.startsWith("POST order/")));
    }

    @Test
    public void ordersStayUnpaidWithWeChatAndAlipay() throws Exception {
        AccountSteps.loggedInBefore(server, "13800000001", app);
        TopupFragment stones = stoneMall();
        FragmentStoneTopupBinding binding = (FragmentStoneTopupBinding) stones.getBinding();
        // The mall shows the 30 stones the account holds on the server.
        assertEquals("30", binding.tvGemBalance.getText().toString());

        AccountSteps.click(binding.vTopup.mTvTopup);
        // The first tap uses the default method; the wait holds until its order request has
        // reached the server.
        StartApp.await(() -> server.requests().contains("POST order/v1/order") ? Boolean.TRUE : null, 5000);
        // Switching to Alipay and paying again opens ZhiFuBaoActivity, which must finish by
        // itself.
        AccountSteps.click(binding.vTopup.mConzhifubao);
        AccountSteps.click(binding.vTopup.mTvTopup);
        ZhiFuBaoActivity alipay = AccountSteps.opened(stones.requireActivity(), ZhiFuBaoActivity.class);
        StartApp.await(() -> alipay.isFinishing() ? Boolean.TRUE : null, 5000);

        assertTrue(alipay.isFinishing());
        // The cancel answer surfaces as the pay-cancel toast.
        assertEquals(app.getString(R.string.notice_pay_cancel), AccountSteps.toast());
        // The two orders placed above are looked up by ids 1 and 2, and each must still be
        // NOT_PAY.
        for (String order : new String[] {"1", "2"}) {
            String status = AccountSteps.call(server, "GET", "order/v1/order?order_id=" + order, null,
                    SessionPrefs.getLoginToken()).getAsJsonObject("data").get("status").getAsString();
            assertEquals("NOT_PAY", status);
        }
        String info = AccountSteps.call(server, "GET", "user/v1/info", null, SessionPrefs.getLoginToken()).toString();
        // Balance unchanged at 30; on failure the whole info text is the assert message.
        assertTrue(info, info.contains("\"stone_balance\":30"));
    }

    @Test
    public void failedOrderEndsTheLoading() throws Exception {
        AccountSteps.loggedInBefore(server, "13800000001", app);
        TopupFragment stones = stoneMall();
        FragmentStoneTopupBinding binding = (FragmentStoneTopupBinding) stones.getBinding();
        // The session ends on the server (logged out elsewhere): the order is refused.
        AccountSteps.call(server, "POST", "user/v1/logout", "{}", SessionPrefs.getLoginToken());
        // Alipay is chosen so that the refusal ends ZhiFuBaoActivity, which the test can wait on.
        AccountSteps.click(binding.vTopup.mConzhifubao);
        AccountSteps.click(binding.vTopup.mTvTopup);
        ZhiFuBaoActivity alipay = AccountSteps.opened(stones.requireActivity(), ZhiFuBaoActivity.class);
        StartApp.await(() -> alipay.isFinishing() ? Boolean.TRUE : null, 5000);

        assertTrue(alipay.isFinishing());
        // The loading dialog shown for the order is hidden again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.requests().contains("POST order/v1/order"));
        // After the refusal SessionPrefs holds user id 0, the same value ContentFlow's reset
        // writes for no user.
        assertEquals(0, SessionPrefs.getUserId());
    }
}
