/*
 * Handles the user-info response: a success with data replaces the session user in SessionPrefs,
 * and a failure schedules the same fetch again after ten seconds.
 */
package topup;

import android.os.Handler;

import androidx.lifecycle.LifecycleOwner;

import app.ui.layout.SessionPrefs;

import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.net.bean.User;
import com.belratro.xcommunity.net.config.HttpData;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfoCallback extends HttpCallbackProxy<HttpData<User>> {
    public final TopupViewModel viewModel;
    public final LifecycleOwner owner;

    public UserInfoCallback(TopupViewModel viewModel, LifecycleOwner owner) {
        super(null);
        this.viewModel = viewModel;
        this.owner = owner;
    }

    @Override
    public void onHttpSuccess(HttpData<User> o) {
        HttpData<User> result = o;
        // Rejects a null result object before its data is read.
        Intrinsics.checkNotNullParameter(result, "result");
        super.onHttpSuccess(result);
        User user = result.getData();
        // A response with no data leaves the current session user unchanged.
        if (user != null) {
            SessionPrefs.INSTANCE.getUserLiveData().postValue(user);
        }
    }

    @Override
    public void onHttpFail(Exception e) {
        // Each failure schedules one more attempt, so failures repeat every 10000 ms until a
        // request succeeds; new Handler() binds to the calling thread's Looper.
        super.onHttpFail(e);
        (new Handler()).postDelayed(() -> TopupViewModel.fetchUserInfo(this.viewModel, this.owner), 10000L);
    }
}
