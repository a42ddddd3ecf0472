/*
 * After a request with an untyped result succeeds, it fetches user info again; on failure it posts
 * the exception message to the view model's errorMessage.
 */
package topup;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.net.config.HttpData;

public final class UserInfoRetryCallback extends HttpCallbackProxy<HttpData<Object>> {
    public final TopupViewModel viewModel;
    public final LifecycleOwner owner;

    public UserInfoRetryCallback(TopupViewModel viewModel, LifecycleOwner owner) {
        super(null);
        this.viewModel = viewModel;
        this.owner = owner;
    }

    @Override
    public void onHttpSuccess(HttpData<Object> o) {
        super.onHttpSuccess(o);
        TopupViewModel.fetchUserInfo(this.viewModel, this.owner);
    }

    @Override
    public void onHttpFail(Exception e) {
        super.onHttpFail(e);
        // A null exception posts a null message.
        this.viewModel.errorMessage.postValue(e != null ? e.getMessage(): null);
    }
}
