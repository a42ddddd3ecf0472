/*
 * Each kind expects its own target activity type, and the constructor does not check the pairing;
 * the cast inside that kind's branch fails when they do not match.
 */
package app.click;

import android.view.View;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.net.BaseServer;
import com.belratro.xcommunity.net.api.EditPrivacySetApi;
import com.belratro.xcommunity.ui.WebActivity;
import com.belratro.xcommunity.ui.mine.setting.AboutAcivity;
import com.belratro.xcommunity.ui.mine.setting.PrivacySetAcivity;

/**
 * Rows of the settings screens keyed by kind (a click-handler group of its own numbering): 14 opens
 * the account-cancellation agreement from About, 15 switches the "comments" privacy setting.
 */
public final class SwitchClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SwitchClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Opens the web page through WebActivity's intent factory, using the URL from
            // BaseServer and a title from string resources.
            case 14: {
                AboutAcivity activity = (AboutAcivity) this.target;
                String title = activity.getResources().getString(R.string.user_logout_agreement);
                activity.startActivity(WebActivity.IntentFactory.createIntent(activity, BaseServer.getAccountCancellUrl(), title));
                return;
            }
            case 15: {
                PrivacySetAcivity activity = (PrivacySetAcivity) this.target;
                // The loading indicator goes up before the view model is asked to change the
                // setting.
                activity.showLoading(true);
                activity.viewModel.updatePrivacySet(activity, EditPrivacySetApi.PrivacyType.COMMENT);
                return;
            }
            default:
                // Any other kind fails at once, with an exception that names the kind.
                throw new IllegalStateException("SwitchClickListener kind " + this.kind);
        }
    }
}
