package app.feed;

import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.net.bean.User;
import com.belratro.xcommunity.net.config.HttpData;

public final class UserInfoCallback extends HttpCallbackProxy {

    public final UserInfoViewModel viewModel;

    public UserInfoCallback(UserInfoViewModel viewModel) {
        super(null);
        this.viewModel = viewModel;
    }

    @Override
    public void onHttpFail(Exception e) {
        super.onHttpFail(e);
        // postValue is used so the callback can run off the main thread. A null exception posts a
        // null message.
        viewModel.errorLiveData.postValue(e != null ? e.getMessage() : null);
    }

    @Override
    public void onHttpSuccess(
            Object obj
    ) {
        HttpData httpData = (HttpData) obj;
        super.onHttpSuccess(httpData);
        User user = (User) httpData.getData();
        // A response without a user posts nothing, so observers keep the last user.
        if (user == null) {
            return;
        }
        // postValue is used so the callback can run off the main thread.
        viewModel.userLiveData.postValue(user);
    }
}
