/*
 * Loads the current user's info from the server and passes the response to UserInfoCallback, which
 * publishes it to SessionPrefs.
 */
package topup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.ui.layout.SessionPrefs;

import com.hjq.http.EasyHttp;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.HttpRequest;
import com.belratro.xcommunity.net.api.GetUserInfoApi;
import com.belratro.xcommunity.net.bean.User;

import kotlin.jvm.internal.Intrinsics;

/**
 * 拉取用户信息
 */
public final class TopupViewModel extends ViewModel {
    /**
     * Receives failure messages posted by UserInfoRetryCallback.
     */
    public final MutableLiveData<String> errorMessage = new MutableLiveData();

    /**
     * Static, with the view model passed in, so callbacks can call it again to retry; owner is
     * handed to EasyHttp for the request.
     */
    public static void fetchUserInfo(final TopupViewModel viewModel, final LifecycleOwner owner) {
        HttpRequest request = EasyHttp.get(owner);
        GetUserInfoApi api = new GetUserInfoApi();
        Object value = SessionPrefs.INSTANCE.getUserLiveData().getValue();
        // Requires a user already in SessionPrefs; a null value throws NullPointerException here
        // before any request is sent.
        Intrinsics.checkNotNull(value);
        api.setUserAndTargetUserId(((User)value).getUser_id());
        ((GetRequest)request.api(api)).request(new UserInfoCallback(viewModel, owner));
    }

    public TopupViewModel() {
    }
}
