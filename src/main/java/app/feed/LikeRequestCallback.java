/*
 * Receives the result of one like or unlike request. Either way it clears the view model's loading
 * flag so the next tap can send. Only on success does it post a LikeFeedBundle carrying the
 * requested state and feed id, for observers to update that item.
 */
package app.feed;

import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.net.bean.LikeFeedBundle;
import com.belratro.xcommunity.net.config.HttpData;

public final class LikeRequestCallback extends HttpCallbackProxy<HttpData<Object>> {
    public final int feedId;
    public final boolean liked;
    public final FeedViewModel viewModel;

    public LikeRequestCallback(FeedViewModel viewModel, boolean liked, int feedId) {
        super(null);
        this.viewModel = viewModel;
        this.liked = liked;
        this.feedId = feedId;
    }

    @Override
    public final void onHttpFail(Exception e) {
        super.onHttpFail(e);
        this.viewModel.loading = false;
    }

    @Override
    public final void onHttpSuccess(HttpData<Object> result) {
        super.onHttpSuccess(result);
        this.viewModel.loading = false;
        this.viewModel.likeResult.postValue(new LikeFeedBundle(this.liked, this.feedId));
    }
}
