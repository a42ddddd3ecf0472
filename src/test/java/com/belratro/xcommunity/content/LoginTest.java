/*
 * Checks phone login. The first test goes through flow.login and then reads the stored user id and
 * the name shown in the Home header. The second test opens login from the header avatar. It checks
 * that a seven-digit number only shows a toast, and that a valid number with the agreement
 * unticked only shows the agreement popup. Neither sends a code request. Agreeing in the popup
 * ticks the box, and the server then issues a code and the code input appears.
 */
package com.belratro.xcommunity.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.StartApp;
import com.belratro.xcommunity.databinding.ActivityLoginBinding;
import com.belratro.xcommunity.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.ui.layout.SessionPrefs;

/** Phone login from the Home header, and the mistakes its screen checks before sending anything. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = ContentFlow.TALL_SCREEN)
public class LoginTest {
    private final ContentFlow flow;

    public LoginTest() throws Exception {
        flow = new ContentFlow();
    }

    @After
    public void stop() {
        flow.stop();
    }

    @Test
    public void phoneAndCodeLogIn() throws Exception {
        flow.start();
        flow.login("13800000001");
        // SessionPrefs holds the logged-in user's id once flow.login returns.
        assertEquals(1, SessionPrefs.getUserId());
        // The Home header now shows the account instead of the guest label.
        ContentFlow.text(flow.main.findViewById(R.id.tv_user_name), "青柚");
    }

    @Test
    public void shortNumberAndUntickedAgreementSendNothing() throws Exception {
        flow.start();
        flow.main.findViewById(R.id.img_head).performClick();
        LoginActivity login = (LoginActivity) flow.open(flow.main, LoginActivity.class);
        ActivityLoginBinding binding = (ActivityLoginBinding) login.getBinding();
        // Seven digits fail the phone check, so the only result is the invalid-number toast.
        binding.etPhoneNum.setText("1380000");
        binding.tvGetcode.performClick();
        ContentFlow.text(ShadowToast.getLatestToast().getView(), login.getString(R.string.login_phone_not_valid));
        binding.etPhoneNum.setText("13800000002");
        binding.tvGetcode.performClick();
        // The agreement popup is the latest popup window recorded by the application's shadow.
        PopupWindow agreement = shadowOf(flow.app).getLatestPopupWindow();
        assertTrue(agreement.isShowing());
        // The supplier never gives a value, so this is a plain pause that gives any stray request
        // time to reach the server.
        StartApp.await(() -> null, 300);
        assertFalse(flow.server.requests().contains("GET user/v1/smsCode"));
        // The server holds no code for the number, so no request reached it by another path.
        assertNull(flow.server.smsCode("13800000002"));
        // Agreeing in the dialog ticks the box and asks for the code.
        agreement.getContentView().findViewById(R.id.tvAgree).performClick();
        // Waits until the server has issued a code for the number, which shows the request went
        // out after agreeing.
        StartApp.await(() -> flow.server.smsCode("13800000002"), 5000);
        assertTrue(binding.imgSel.isSelected());
        assertEquals(View.VISIBLE, binding.linInputCode.getVisibility());
    }
}
