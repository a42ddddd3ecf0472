/*
 * Completes login when the profile request sent by LoginCallback answers. With profile data, it
 * saves the LoginBean through SessionPrefs and stamps the login's user id onto the User. It then
 * posts that User to SessionPrefs' user LiveData and to the view model's loginUser. A failure
 * posts its message, or null, to errorMessage.
 */
package app.login.coroutine;

import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.net.bean.LoginBean;
import com.belratro.xcommunity.net.bean.User;
import com.belratro.xcommunity.net.config.HttpData;

import app.ui.layout.SessionPrefs;

public final class UserInfoCallback extends HttpCallbackProxy<HttpData<User>> {
    public final LoginBean bean;
    public final LoginViewModel viewModel;

    public UserInfoCallback(LoginBean loginBean, LoginViewModel loginViewModel) {
        super(null);
        this.bean = loginBean;
        this.viewModel = loginViewModel;
    }

    @Override
    public final void onHttpFail(Exception exception) {
        super.onHttpFail(exception);
        this.viewModel.errorMessage.postValue(exception != null ? exception.getMessage() : null);
    }

    @Override
    public final void onHttpSuccess(HttpData<User> obj) {
        HttpData<User> httpData = obj;
        super.onHttpSuccess(httpData);
        User user = httpData.getData();
        // With no User in the reply, nothing is saved or posted, though the token stored by
        // LoginCallback remains.
        if (user != null) {
            SessionPrefs.INSTANCE.saveLogin(this.bean);
            LoginBean loginBean = this.bean;
            // The id from the login response overrides whatever id the profile carried.
            user.setUser_id(loginBean.getUser_id());
            SessionPrefs.INSTANCE.getUserLiveData().postValue(user);
            viewModel.loginUser.postValue(user);
        }
    }
}
