/*
 * Clickable text span that opens the user service agreement page in WebActivity, titled with the
 * user_agreement string. Its text is drawn without an underline.
 */
package app.login.coroutine;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.net.BaseServer;
import com.belratro.xcommunity.ui.WebActivity;
import com.belratro.xcommunity.ui.login.LoginActivity;

public final class UserAgreementSpan extends ClickableSpan {
    public final LoginActivity activity;

    public UserAgreementSpan(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View widget) {
        LoginActivity act = this.activity;
        String userServiceAgreementUrl = BaseServer.getUserServiceAgreementUrl();
        String string = activity.getResources().getString(R.string.user_agreement);
        act.startActivity(WebActivity.IntentFactory.createIntent(act, userServiceAgreementUrl, string));
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // Because super is not called, the span keeps the surrounding text color instead of
        // ClickableSpan's default link color, and the underline is turned off.
        ds.setUnderlineText(false);
    }
}
