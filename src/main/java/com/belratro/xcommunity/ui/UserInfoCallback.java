/*
 * Receives the user-info response started by SplashActivity.fetchUserInfo. On success it writes
 * the requested id into the returned user and posts it to the SessionPrefs user live data that the
 * splash screen observes. On failure it schedules a SplashRetryTask with the same id and activity
 * after 5000 ms.
 */
package com.belratro.xcommunity.ui;

import android.os.Handler;

import app.base.SplashRetryTask;
import app.ui.layout.SessionPrefs;

import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.net.bean.User;
import com.belratro.xcommunity.net.config.HttpData;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfoCallback extends HttpCallbackProxy<HttpData<User>> {

    public final int userId;
    public final SplashActivity activity;

    public UserInfoCallback(int userId, SplashActivity activity) {
        super(null);
        this.userId = userId;
        this.activity = activity;
    }

    @Override
    public final void onHttpFail(Exception e) {
        super.onHttpFail(e);
        // The no-argument Handler is tied to the looper of the thread running this method, and the
        // task runs 5000 ms later.
        new Handler().postDelayed(new SplashRetryTask(userId, activity), 5000);
    }

    @Override
    public final void onHttpSuccess(HttpData<User> result) {
        Intrinsics.checkNotNullParameter(result, "result");
        super.onHttpSuccess(result);
        User user = result.getData();
        // Null data posts nothing and schedules nothing, so observers see no new value.
        if (user != null) {
            // The id from the request replaces whatever id the response carried.
            user.setUser_id(userId);
            // postValue can be called from any thread, and observers receive the user on the main
            // thread.
            SessionPrefs.INSTANCE.getUserLiveData().postValue(user);
        }
    }

}
