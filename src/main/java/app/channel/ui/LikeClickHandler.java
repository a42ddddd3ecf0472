/*
 * Kotlin function reference that handles a like or unlike tap on a feed in ContentListFragment.
 * Logged-out users are sent to login. Otherwise a LikeApi or UnLikeApi POST is sent through the
 * fragment's FeedsViewModel, guarded by its liking flag, and LikeCallback reports the result.
 */
package app.channel.ui;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import android.content.Intent;

import app.ui.layout.SessionPrefs;

import com.hjq.http.EasyHttp;
import com.hjq.http.request.HttpRequest;
import com.hjq.http.request.PostRequest;
import com.belratro.xcommunity.net.api.LikeApi;
import com.belratro.xcommunity.net.api.UnLikeApi;
import com.belratro.xcommunity.net.bean.FeedsItemBean;
import com.belratro.xcommunity.net.bean.User;
import com.belratro.xcommunity.ui.home.ContentListFragment;
import com.belratro.xcommunity.ui.login.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LikeClickHandler extends FunctionReferenceImpl implements Function2 {
    public LikeClickHandler(Object obj) {
        super(2, obj, ContentListFragment.class, "likeClick", "likeClick(ZLcom/belratro/xcommunity/net/bean/FeedsItemBean;)V", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is true to like and false to unlike.
        boolean like = ((Boolean) obj).booleanValue();
        FeedsItemBean feedsItemBean = (FeedsItemBean) obj2;
        // A null feed throws here, before login is checked.
        Intrinsics.checkNotNullParameter(feedsItemBean, "p1");
        ContentListFragment contentListFragment = (ContentListFragment) this.receiver;
        contentListFragment.getClass();
        if (!SessionPrefs.INSTANCE.isLoggedIn()) {
            contentListFragment.startActivity(new Intent(contentListFragment.requireContext(), LoginActivity.class));
        } else {
            FeedsViewModel feedsViewModel = contentListFragment.mViewModel;
            if (feedsViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                throw null;
            }
            User author = feedsItemBean.getAuthor();
            Integer authorId;
            // The author's user id, or 0 when the feed has no author or the author has no id.
            int userId = (author == null || (authorId = author.getUser_id()) == null) ? 0 : authorId.intValue();
            int feedId = feedsItemBean.getFeed_id();
            // A like request already in flight blocks further ones
            if (!feedsViewModel.liking) {
                HttpRequest post = EasyHttp.post(contentListFragment);
                HttpRequest apiRequest;
                if (like) {
                    LikeApi likeApi = new LikeApi();
                    // Liking sends the feed id and its author's id, while unliking needs only the
                    // feed id.
                    likeApi.setFeedTarget(feedId, userId);
                    apiRequest = post.api(likeApi);
                } else {
                    UnLikeApi unLikeApi = new UnLikeApi();
                    unLikeApi.setFeedId(feedId);
                    apiRequest = post.api(unLikeApi);
                }
                // The flag is raised before the request is sent. Taps made while it is true are
                // dropped silently rather than queued, and LikeCallback lowers it again.
                feedsViewModel.liking = true;
                ((PostRequest) apiRequest).request(new LikeCallback(feedsViewModel, like, feedId));
            }
        }
        return Unit.INSTANCE;
    }
}
