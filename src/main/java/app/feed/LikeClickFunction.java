/*
 * Adapts the fragment's likeClick into a two-argument function taking the wanted liked state and
 * the item. A signed-out user is sent to the login screen instead. Otherwise, unless a like
 * request is already in flight, it sends a like or unlike POST for the item's feed. The outcome is
 * left to LikeRequestCallback, which clears FeedViewModel.loading and posts the result.
 */
package app.feed;

import android.content.Context;
import android.content.Intent;

import com.hjq.http.EasyHttp;
import com.hjq.http.request.PostRequest;
import com.belratro.xcommunity.net.api.LikeApi;
import com.belratro.xcommunity.net.api.UnLikeApi;
import com.belratro.xcommunity.net.bean.FeedsItemBean;
import com.belratro.xcommunity.net.bean.User;
import com.belratro.xcommunity.ui.login.LoginActivity;

import kotlin.Unit;
import app.ui.layout.SessionPrefs;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class LikeClickFunction extends FunctionReferenceImpl implements Function2 {
    public LikeClickFunction(Object feedListFragment) {
        super(2, feedListFragment, ChannelBannerFragment.class, "likeClick", "likeClick(ZLcom/belratro/xcommunity/net/bean/FeedsItemBean;)V", 0);
    }

    @Override
    public final Object invoke(Object liked, Object item) {
        Integer user_id;
        // The first argument is the new state: true to like, false to unlike.
        boolean booleanValue = ((Boolean) liked).booleanValue();
        FeedsItemBean feedsItemBean = (FeedsItemBean) item;
        Intrinsics.checkNotNullParameter(feedsItemBean, "p1");
        //点赞请求
        ChannelBannerFragment feedListFragment = (ChannelBannerFragment) this.receiver;
        feedListFragment.getClass();
        if (!SessionPrefs.INSTANCE.isLoggedIn()) {
            Context requireContext = feedListFragment.requireContext();
            Intent intent = new Intent(requireContext, LoginActivity.class);
            feedListFragment.startActivity(intent);
        } else {
            FeedViewModel feedViewModel = feedListFragment.getMViewModel();
            // If the view model has not yet been set on the fragment, an uninitialized-property
            // exception is thrown rather than the click being dropped.
            if (feedViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                throw null;
            }
            User author = feedsItemBean.getAuthor();
            // The author id falls back to 0 when the item has no author or the author has no id.
            // Only the like request sends it.
            int intValue = (author == null || (user_id = author.getUser_id()) == null) ? 0 : user_id.intValue();
            int feed_id = feedsItemBean.getFeed_id();
            // While a request is in flight the click is ignored, so rapid taps send at most one
            // request until the callback clears the flag.
            if (!feedViewModel.loading) {
                LikeRequestCallback likeRequestCallback = new LikeRequestCallback(feedViewModel, booleanValue, feed_id);
                PostRequest postRequest = null;
                if (booleanValue) {
                    LikeApi likeApi = new LikeApi();
                    likeApi.setFeedTarget(feed_id, intValue);
                    PostRequest request = EasyHttp.post(feedListFragment).api(likeApi);
                    Intrinsics.checkNotNullExpressionValue(request, "{\n            EasyHttp.p\u2026serId, feedId))\n        }");
                    postRequest = request;
                } else {
                    UnLikeApi unLikeApi = new UnLikeApi();
                    unLikeApi.setFeedId(feed_id);
                    PostRequest request2 = EasyHttp.post(feedListFragment).api(unLikeApi);
                    Intrinsics.checkNotNullExpressionValue(request2, "{\n            EasyHttp.p\u2026arams(feedId))\n\n        }");
                    postRequest = request2;
                }
                // The flag is set before the request starts, so it is already in place when a
                // further click arrives.
                feedViewModel.loading = true;
                postRequest.request(likeRequestCallback);
            }
        }
        return Unit.INSTANCE;
    }
}
