/*
 * Runs a guest login in the background and then loads the resulting user's profile. Each start
 * command calls loginOrRegister, which posts a LoginApi request set up for guest login. On success
 * the token is saved to SessionPrefs, and fetchUserInfo sends a GetUserInfoApi request whose reply
 * goes to LoginCallback with the LoginBean. The loginInProgress flag keeps overlapping starts from
 * sending a second login; on failure the flag is cleared and the login is retried ten seconds
 * later.
 */
package com.belratro.xcommunity.service;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.format.DateUtils;

import app.login.LoginCallback;

import app.ui.layout.SessionPrefs;

import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.lifecycle.LifecycleService;
import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.net.api.GetUserInfoApi;
import com.belratro.xcommunity.net.api.LoginApi;
import com.belratro.xcommunity.net.bean.LoginBean;
import com.belratro.xcommunity.net.config.HttpData;

public final class RegisterService extends LifecycleService {

    public static final int IDLE_STATE = 0;

    /**
     * Set before the request goes out and cleared only by the failure retry, so after a successful
     * login, later starts of this instance return at once.
     */
    public boolean loginInProgress;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start, including those from RequestHandler after a token error, triggers a login
        // attempt before the default start handling runs.
        loginOrRegister();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public void loginOrRegister() {
        if (loginInProgress) {
            return;
        }
        loginInProgress = true;

        LoginApi loginApi = new LoginApi();
        loginApi.setGuestLogin();
        // The request is owned by the application lifecycle, not by this LifecycleService.
        EasyHttp.post(ApplicationLifecycle.getInstance())
                .api(loginApi)
                .request(new HttpCallbackProxy<HttpData<LoginBean>>(null) {
                    @Override
                    public void onHttpSuccess(HttpData<LoginBean> result) {
                        super.onHttpSuccess(result);
                        if (result != null) {
                            LoginBean data = result.getData();
                            if (data != null) {
                                SessionPrefs sessionPrefs = SessionPrefs.INSTANCE;
                                // The token is saved before the profile request is sent.
                                sessionPrefs.setLoginToken(data.getToken());
                                fetchUserInfo(RegisterService.this, data);
                            }
                        }
                    }


                    // 请求失败后 10 秒重试
                    @Override
                    public void onHttpFail(Exception e) {
                        super.onHttpFail(e);
                        new Handler().postDelayed(
                                () -> {
                                    // The flag is cleared inside the delayed task rather than at
                                    // failure time, so starts during the ten-second wait are still
                                    // ignored.
                                    loginInProgress = false;
                                    loginOrRegister();
                                },
                                DateUtils.SECOND_IN_MILLIS * 10);
                    }
                });
    }

    /**
     * Static, with the service passed in explicitly, because LoginCallback needs both the service
     * and the login result. The profile is requested for the user ID taken from that result.
     */
    public static void fetchUserInfo(RegisterService service, LoginBean result) {
        GetUserInfoApi getUserInfoApi = new GetUserInfoApi();
        getUserInfoApi.setUserAndTargetUserId(result.getUser_id());
        EasyHttp.get(ApplicationLifecycle.getInstance())
                .api(getUserInfoApi)
                .request(new LoginCallback(service, result));
    }
}
