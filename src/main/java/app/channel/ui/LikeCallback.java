/*
 * Completes a feed like or unlike request started by LikeClickHandler. Both outcomes clear the
 * view model's liking flag so that the next tap can send a request.
 */
package app.channel.ui;

import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.net.bean.LikeFeedBundle;
import com.belratro.xcommunity.net.config.HttpData;

public final class LikeCallback extends HttpCallbackProxy<HttpData<Object>> {
    public final FeedsViewModel viewModel;
    /**
     * Requested state: true for a like, false for an unlike.
     */
    public final boolean like;
    public final int feedId;

    public LikeCallback(FeedsViewModel feedsViewModel, boolean like, int feedId) {
        super(null);
        this.viewModel = feedsViewModel;
        this.like = like;
        this.feedId = feedId;
    }

    @Override
    public final void onHttpFail(Exception exc) {
        super.onHttpFail(exc);
        // A failure posts nothing, so the UI keeps its previous like state.
        this.viewModel.liking = false;
    }

    @Override
    public final void onHttpSuccess(HttpData<Object> obj) {
        super.onHttpSuccess(obj);
        FeedsViewModel feedsViewModel = this.viewModel;
        feedsViewModel.liking = false;
        // Success reports the requested state and the feed id, for example (true, 42) after liking
        // feed 42.
        feedsViewModel.likeLiveData.postValue(new LikeFeedBundle(this.like, this.feedId));
    }
}
