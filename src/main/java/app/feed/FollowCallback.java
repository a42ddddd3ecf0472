/*
 * Completes a follow or unfollow request for UserListViewModel. Either outcome clears the model's
 * loading flag. A failure posts the exception message to errorLiveData. A success writes the
 * requested state into the FollowBean and posts that same bean to followLiveData.
 */
package app.feed;

import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.net.bean.FollowBean;
import com.belratro.xcommunity.net.config.HttpData;

public final class FollowCallback extends HttpCallbackProxy<HttpData<Object>> {

    public final UserListViewModel viewModel;
    public final FollowBean follow;
    public final boolean followed;

    public FollowCallback(UserListViewModel viewModel, FollowBean follow, boolean followed) {
        super(null);
        this.viewModel = viewModel;
        this.follow = follow;
        this.followed = followed;
    }

    @Override
    public void onHttpFail(Exception e) {
        super.onHttpFail(e);
        viewModel.loading = false;
        // A null exception posts a null message.
        viewModel.errorLiveData.postValue(e != null ? e.getMessage() : null);
    }

    @Override
    public void onHttpSuccess(HttpData<Object> httpData) {
        super.onHttpSuccess(httpData);
        viewModel.loading = false;
        // The bean changes only after the server accepts the request, so a failed request leaves
        // the shown follow state as it was.
        follow.setFollowed_by_current_user(followed);
        viewModel.followLiveData.postValue(follow);
    }

}
