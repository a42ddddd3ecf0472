/*
 * Kotlin no-argument callback for the login screen. It marks the imgSel view selected, reads the
 * entered phone number, asks LoginViewModel for a verification code, and shows the loading
 * indicator.
 */
package app.login.coroutine;

import com.belratro.xcommunity.databinding.ActivityLoginBinding;
import com.belratro.xcommunity.ui.login.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoginPrivacyCallback extends Lambda implements Function0 {

    public final LoginActivity activity;

    public LoginPrivacyCallback(LoginActivity loginActivity) {
        super(0);
        this.activity = loginActivity;
    }

    @Override
    public final Object invoke() {
        LoginActivity loginActivity = this.activity;
        ((ActivityLoginBinding) loginActivity.getBinding()).imgSel.setSelected(true);
        // The number is captured into mRequestPhoneNum first, so resends from LoginClickListener
        // reuse exactly this value.
        loginActivity.mRequestPhoneNum = ((ActivityLoginBinding) loginActivity.getBinding()).etPhoneNum.getText().toString();
        LoginViewModel loginViewModel = loginActivity.mLoginViewModel;
        String phoneNum = loginActivity.mRequestPhoneNum;
        loginViewModel.requestVerificationCode(loginActivity, phoneNum);
        loginActivity.showLoading(true);
        // Unit is the Function0 result for a callback that has nothing to return.
        return Unit.INSTANCE;
    }
}
