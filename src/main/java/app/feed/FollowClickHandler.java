/*
 * Handles a click on a row of the follow list by sending a follow or unfollow request for that
 * row's user. The click position selects a FollowBean from the fragment's adapter, and the bean's
 * current state decides which API to call. The fragment's UserListViewModel is shared state: its
 * loading flag is set before the request goes out, and FollowCallback receives the result.
 */
package app.feed;

import com.hjq.http.EasyHttp;
import com.hjq.http.request.HttpRequest;
import com.hjq.http.request.PostRequest;
import com.belratro.xcommunity.net.api.BaseApi;
import com.belratro.xcommunity.net.api.FollowApi;
import com.belratro.xcommunity.net.api.UnFollowApi;
import com.belratro.xcommunity.net.bean.FollowBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;

public final class FollowClickHandler extends FunctionReference implements Function1 {
    public FollowClickHandler(FollowListFragment fragment) {
        // Binds this one-argument function to the fragment as its receiver, named as the
        // fragment's followAction taking an int.
        super(1, fragment, FollowListFragment.class, "followAction", "followAction(I)V", 0);
    }
    
    // Toggles following of the user at the clicked position.
    @Override
    public final Object invoke(Object obj) {
        // The argument is the adapter position of the clicked row.
        int i = ((Number) obj).intValue();
        FollowListFragment fragment = (FollowListFragment) receiver;
        FollowBean item = fragment.getAdapter().getItem(i);
        // A missing item or the signed-in user's own row does nothing.
        if (item != null && !item.getCurrent_user()) {
            fragment.showLoading(true);
            UserListViewModel viewModel = fragment.mFansListViewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mFansListViewModel");
                throw null;
            }
            // The request is the opposite of the current state, so a user already followed gets an
            // unfollow request.
            boolean actionFollow = !item.getFollowed_by_current_user();
            // While a request is in flight, further clicks send nothing.
            if (!viewModel.loading) {
                HttpRequest post = EasyHttp.post(fragment);
                BaseApi baseApi;
                if (actionFollow) {
                    FollowApi followApi = new FollowApi();
                    baseApi = followApi;
                    followApi.setTargetUserId(item.getUser_id());
                } else {
                    UnFollowApi unFollowApi = new UnFollowApi();
                    baseApi = unFollowApi;
                    unFollowApi.setTargetUserId(item.getUser_id());
                }
                PostRequest request = (PostRequest) post.api(baseApi);
                // Set before sending, so a quick second click reaches the check above and is
                // ignored.
                viewModel.loading = true;
                request.request(new FollowCallback(viewModel, item, actionFollow));
            }
        }
        return Unit.INSTANCE;
    }
}
