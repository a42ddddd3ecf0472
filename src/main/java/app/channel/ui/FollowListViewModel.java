/*
 * Loads the current user's friend list one page at a time and publishes each page to follows. Each
 * page that comes back advances page, so repeated loadFollows calls walk forward. A page with
 * fewer than 20 entries sets reachedEnd, but loadFollows itself never checks that flag. A failure
 * shows a toast and leaves page as it was, so the next call asks for the same page again.
 */
package app.channel.ui;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.HttpRequest;
import com.belratro.xcommunity.net.api.GetUserListApi;
import com.belratro.xcommunity.net.bean.FollowBean;
import com.belratro.xcommunity.net.bean.FollowListBundle;
import com.belratro.xcommunity.net.config.HttpData;

import app.ui.layout.SessionPrefs;
import app.ui.layout.ToastHelper;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FollowListViewModel extends ViewModel {
    public boolean reachedEnd;
    /**
     * Pages start at 1; this holds the next page to request.
     */
    public int page = 1;

    public final MutableLiveData<List<FollowBean>> follows = new MutableLiveData<>();

    public final void loadFollows(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        HttpRequest request = EasyHttp.get(lifecycleOwner);
        GetUserListApi api = new GetUserListApi();
        // The user id comes from the stored session, and the page sent is the current value of
        // page.
        api.setFollowListQuery(SessionPrefs.INSTANCE.getUserId(), GetUserListApi.UserListType.MINE_FRIENGS, this.page);
        ((GetRequest) request.api(api)).request(new HttpCallbackProxy<HttpData<FollowListBundle>>(null) {
            @Override
            public final void onHttpSuccess(HttpData<FollowListBundle> response) {
                super.onHttpSuccess(response);
                // A null response or null data ends the callback without advancing page.
                if (response == null) {
                    return;
                }
                FollowListBundle data = response.getData();
                if (data == null) {
                    return;
                }
                FollowListViewModel followListViewModel = FollowListViewModel.this;
                List<FollowBean> follows = data.getFollows();
                // A page shorter than 20 entries is the last one
                if ((follows != null ? follows.size() : 0) < 20) {
                    followListViewModel.reachedEnd = true;
                }
                List<FollowBean> follows2 = data.getFollows();
                if (follows2 != null) {
                    // Each page replaces the LiveData value instead of being appended, so
                    // observers get only the newest page and must collect the pages themselves.
                    followListViewModel.follows.postValue(follows2);
                }
                // page advances even when follows is null: a reply for page 3 with no list sets
                // reachedEnd and moves page to 4.
                followListViewModel.page++;
            }

            @Override
            public final void onHttpFail(Exception e) {
                super.onHttpFail(e);
                // The toast text is null when e or its message is null.
                ToastHelper.show(e != null ? e.getMessage() : null);
            }
        });
    }
}
