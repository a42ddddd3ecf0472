/*
 * Handles the reply to the login POST sent by LoginViewModel.login. A failure posts its message to
 * the view model's errorMessage. A success that carries login data stores the token in
 * SessionPrefs, then issues a GET for the user's profile owned by the same activity.
 * UserInfoCallback receives that reply together with the LoginBean. The full login is saved only
 * later, in UserInfoCallback, once the profile arrives.
 */
package app.login.coroutine;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.HttpRequest;
import com.belratro.xcommunity.net.api.GetUserInfoApi;
import com.belratro.xcommunity.net.bean.LoginBean;
import com.belratro.xcommunity.net.config.HttpData;
import com.belratro.xcommunity.ui.login.LoginActivity;

import app.ui.layout.SessionPrefs;

public final class LoginCallback extends HttpCallbackProxy<HttpData<LoginBean>> {
    public final LoginViewModel viewModel;
    public final LifecycleOwner lifecycleOwner;
    public LoginCallback(LoginViewModel loginViewModel, LoginActivity activity) {
        super(null);
        this.viewModel = loginViewModel;
        this.lifecycleOwner = activity;
    }

    @Override
    public final void onHttpFail(Exception exception) {
        super.onHttpFail(exception);
        viewModel.errorMessage.postValue(exception != null ? exception.getMessage() : null);
    }

    @Override
    public final void onHttpSuccess(HttpData<LoginBean> obj) {
        HttpData<LoginBean> httpData = obj;
        super.onHttpSuccess(httpData);
        // A null response or null data ends here with nothing posted to errorMessage.
        if (httpData != null) {
            LoginBean loginBean = httpData.getData();
            if (loginBean != null) {
                // The token is stored at once. UserInfoCallback does nothing to undo it if the
                // profile request then fails.
                SessionPrefs.INSTANCE.setLoginToken(loginBean.getToken());
                // load the profile of the user who just logged in
                LoginViewModel loginViewModel = this.viewModel;
                // The activity passed to the constructor is the lifecycle owner of this follow-up
                // request, as it was for the login request.
                HttpRequest request = EasyHttp.get(lifecycleOwner);
                GetUserInfoApi getUserInfoApi = new GetUserInfoApi();
                getUserInfoApi.setUserAndTargetUserId(loginBean.getUser_id());
                ((GetRequest) request.api(getUserInfoApi)).request(new UserInfoCallback(loginBean, loginViewModel));
            }
        }
    }
}
