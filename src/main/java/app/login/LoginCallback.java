/*
 * Handles the HTTP response to a login made for a RegisterService and a LoginBean. On success it
 * clears the service's loginInProgress flag. When user data came back, it saves the bean to
 * SessionPrefs, copies the bean's user_id onto the user and publishes the user through the session
 * LiveData.
 */
package app.login;

import android.os.Handler;

import app.common.DispatchRunnable;

import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.net.bean.LoginBean;
import com.belratro.xcommunity.net.bean.User;
import com.belratro.xcommunity.net.config.HttpData;
import com.belratro.xcommunity.service.RegisterService;

import app.ui.layout.SessionPrefs;

public final class LoginCallback extends HttpCallbackProxy<HttpData<User>> {
    public final RegisterService service;
    public final LoginBean bean;

    public LoginCallback(RegisterService service, LoginBean bean) {
        super(null);
        this.service = service;
        this.bean = bean;
    }

    @Override
    public final void onHttpSuccess(HttpData<User> result) {
        HttpData<User> httpData = result;
        super.onHttpSuccess(httpData);
        service.loginInProgress = false;
        User data = httpData.getData();
        if (data != null) {
            SessionPrefs sessionPrefs = SessionPrefs.INSTANCE;
            sessionPrefs.saveLogin(bean);
            data.setUser_id(bean.getUser_id());
            // postValue may be called from any thread; observers receive the user on the main
            // thread.
            sessionPrefs.getUserLiveData().postValue(data);
        }
    }

    @Override
    public final void onHttpFail(Exception throwable) {
        super.onHttpFail(throwable);
        // new Handler() binds to the calling thread's Looper; a DispatchRunnable built with 7, the
        // service and the bean runs 10000 ms later.
        new Handler().postDelayed(new DispatchRunnable(7, service, bean), 10000L);
    }
}
