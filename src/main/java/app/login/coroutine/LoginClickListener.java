package app.login.coroutine;

import android.view.View;

import com.belratro.xcommunity.ui.login.LoginActivity;

/**
 * One click listener whose action is fixed by mode at construction.
 */
public final class LoginClickListener implements View.OnClickListener {

    public final int mode;

    public final LoginActivity activity;

    public LoginClickListener(LoginActivity loginActivity, int mode) {
        this.mode = mode;
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        LoginActivity loginActivity = this.activity;
        // 0 closes the screen, anything else requests the verification code again
        switch (mode) {
            case 0:
                loginActivity.finish();
                return;
            default:
                // Uses the stored mRequestPhoneNum, not the current text of the input field, so the
                // code goes to the number first requested.
                LoginViewModel loginViewModel = loginActivity.mLoginViewModel;
                String phoneNum = loginActivity.mRequestPhoneNum;
                loginViewModel.requestVerificationCode(loginActivity, phoneNum);
                loginActivity.showLoading(true);
                return;
        }
    }
}
