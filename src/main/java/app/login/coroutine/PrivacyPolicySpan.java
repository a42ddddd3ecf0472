/*
 * Clickable text span that opens the privacy agreement page in WebActivity, titled with the
 * privacy_protection_agreement string. Its text is drawn without an underline.
 */
package app.login.coroutine;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.net.BaseServer;
import com.belratro.xcommunity.ui.WebActivity;
import com.belratro.xcommunity.ui.login.LoginActivity;

public final class PrivacyPolicySpan extends ClickableSpan {
    public final LoginActivity activity;

    public PrivacyPolicySpan(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View widget) {
        LoginActivity act = this.activity;
        String privateAgreementUrl = BaseServer.getPrivateAgreementUrl();
        String string = activity.getResources().getString(R.string.privacy_protection_agreement);
        act.startActivity(WebActivity.IntentFactory.createIntent(act, privateAgreementUrl, string));
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // Because super is not called, the span keeps the surrounding text color instead of
        // ClickableSpan's default link color, and the underline is turned off.
        ds.setUnderlineText(false);
    }
}
