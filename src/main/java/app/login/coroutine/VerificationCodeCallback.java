/*
 * Receives the reply to the request made by LoginViewModel.requestVerificationCode. A success
 * shows a code-sent toast built from the application context and posts the returned
 * VerificationCodeBean to verificationCode. A failure posts its message, or null, to errorMessage.
 */
package app.login.coroutine;

import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.CommunityApplication;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.net.bean.VerificationCodeBean;
import com.belratro.xcommunity.net.config.HttpData;

import app.ui.layout.ToastHelper;

public final class VerificationCodeCallback extends HttpCallbackProxy<HttpData<VerificationCodeBean>> {

    public final LoginViewModel viewModel;

    @Override
    public final void onHttpFail(Exception exception) {
        super.onHttpFail(exception);
        this.viewModel.errorMessage.postValue(exception != null ? exception.getMessage() : null);
    }

    @Override
    public final void onHttpSuccess(HttpData<VerificationCodeBean> obj) {
        HttpData<VerificationCodeBean> httpData = obj;
        super.onHttpSuccess(httpData);
        // The toast is shown before the body is checked, so it appears even when the reply has no
        // data.
        ToastHelper.show(CommunityApplication.Companion.getContext().getString(R.string.message_verification_code_sent));
        if (httpData != null) {
            VerificationCodeBean code = httpData.getData();
            if (code != null) {
                viewModel.verificationCode.postValue(code);
            }
        }
    }

    public VerificationCodeCallback(LoginViewModel loginViewModel) {
        super(null);
        this.viewModel = loginViewModel;
    }
}
