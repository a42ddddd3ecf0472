/*
 * Receives the user-info response. A non-null user is posted to the shared user LiveData in
 * SessionPrefs, and a failure calls ZhiFuBaoActivity.requestUserInfo again after ten seconds.
 */
package app.pay;

import android.os.Handler;

import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.net.bean.User;
import com.belratro.xcommunity.net.config.HttpData;
import com.belratro.xcommunity.zhifubao.ZhiFuBaoActivity;

import app.ui.layout.SessionPrefs;

/* 自定义回调 */
public final class UserInfoCallback extends HttpCallbackProxy<HttpData<User>> {

    public UserInfoCallback(ZhiFuBaoActivity activity) {
        super(null);
        this.activity = activity;
    }

    @Override
    public final void onHttpFail(Exception e) {
        super.onHttpFail(e);
        // The no-argument Handler binds to the current thread's Looper. Failures keep retrying at
        // ten-second intervals with no limit.
        new Handler().postDelayed( () -> ZhiFuBaoActivity.requestUserInfo(activity) ,10000L);
    }

    @Override
    public final void onHttpSuccess(HttpData<User> result) {
        super.onHttpSuccess(result);
        User data = result.getData();
        // A null user leaves the LiveData unchanged and is not retried.
        if (data != null) {
            SessionPrefs.INSTANCE.getUserLiveData().postValue(data);
        }
    }

    public final ZhiFuBaoActivity activity;

}
