package listener;

import com.belratro.xcommunity.ui.login.LoginActivity;
import com.maning.pswedittextlibrary.MNPasswordEditText;

/**
 * SMS code input of the login screen: as soon as all codeLength digits are in, logs in with the
 * phone number the code was sent to.
 */
public final class LoginCodeChangeListener implements MNPasswordEditText.OnTextChangeListener {
    public final LoginActivity activity;
    public final int codeLength;

    public LoginCodeChangeListener(LoginActivity activity, int codeLength) {
        this.activity = activity;
        this.codeLength = codeLength;
    }

    @Override
    public final void onTextChange(String text, boolean isComplete) {
        if (!isComplete || text == null || text.length() != this.codeLength) {
            return;
        }
        this.activity.showLoading(true);
        this.activity.mLoginViewModel.login(this.activity, this.activity.mRequestPhoneNum, text);
    }
}
