/*
 * Span whose tap opens the user service agreement URL in the web screen, titled with the user
 * agreement string taken from the dialog's activity.
 */
package ui.dialog.span;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.net.BaseServer;
import com.belratro.xcommunity.ui.WebActivity;
import com.belratro.xcommunity.ui.dialog.SplPrivacyDialog;

public final class UserAgreementLinkSpan extends ClickableSpan {
    public final SplPrivacyDialog dialog;

    public UserAgreementLinkSpan(SplPrivacyDialog splPrivacyDialog) {
        this.dialog = splPrivacyDialog;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.dialog.context;
        String url = BaseServer.getUserServiceAgreementUrl();
        activity.startActivity(WebActivity.IntentFactory.createIntent(activity, url, activity.getResources().getString(R.string.user_agreement)));
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // Because super is not called, the default link color is not applied either, and the text
        // is drawn with neither that color nor an underline.
        textPaint.setUnderlineText(false);
    }
}
