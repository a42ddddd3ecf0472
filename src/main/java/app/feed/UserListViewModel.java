/*
 * Pages through a user's follow list. loadUsers asks for the current page of the chosen list type,
 * posts each received list to usersLiveData and moves page on. A page with fewer than 20 entries
 * sets lastPage. Follow toggles report through followLiveData and errorLiveData via
 * FollowCallback. page advances only when a response arrives, so two calls made before it does ask
 * for the same page.
 */
package app.feed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.ui.layout.ToastHelper;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.net.api.GetUserListApi;
import com.belratro.xcommunity.net.bean.FollowBean;
import com.belratro.xcommunity.net.bean.FollowListBundle;
import com.belratro.xcommunity.net.config.HttpData;

import java.util.List;

public final class UserListViewModel extends ViewModel {

    public final MutableLiveData<List<FollowBean>> usersLiveData = new MutableLiveData<>();
    public final MutableLiveData<FollowBean> followLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    /**
     * Starts at 1. It is read when the request is built and raised only after a successful
     * response with a non-null bundle.
     */
    public int page = 1;
    /**
     * Set once a page returns fewer than 20 items and not cleared in this class.
     */
    public boolean lastPage;
    /**
     * FollowCallback clears this on either outcome of a follow request.
     */
    public boolean loading;

    public final void loadUsers(LifecycleOwner lifecycleOwner, GetUserListApi.UserListType type, int userId) {
        GetUserListApi api = new GetUserListApi();
        // The page value is captured now, so the later increment affects only the next call.
        api.setFollowListQuery(userId, type, page);
        EasyHttp.get(lifecycleOwner)
                .api(
                        api
                ).request(new HttpCallbackProxy<HttpData<FollowListBundle>>(null) {
                    @Override
                    public void onHttpFail(Exception e) {
                        super.onHttpFail(e);
                        // A failure only shows a toast. page, lastPage and the LiveData stay
                        // unchanged, so the same page can be requested again.
                        ToastHelper.show(e != null ? e.getMessage() : null);
                    }

                    @Override
                    public void onHttpSuccess(HttpData<FollowListBundle> httpData) {
                        super.onHttpSuccess(httpData);
                        if (httpData == null) {
                            return;
                        }
                        FollowListBundle bundle = httpData.getData();
                        if (bundle == null) {
                            return;
                        }
                        int i;
                        List<FollowBean> follows = bundle.getFollows();
                        if (follows != null) {
                            i = follows.size();
                        } else {
                            i = 0;
                        }
                        // A null list counts as 0 items. For example, 20 items keep paging open,
                        // while 7 items or a null list set lastPage.
                        if (i < 20) {
                            lastPage = true;
                        }
                        // Each post replaces the previous value, so observers receive one page at
                        // a time and must append it to build the full list.
                        if (follows != null) {
                            usersLiveData.postValue(follows);
                        }

                        // This runs for a null follow list too: any non-null bundle moves on to
                        // the next page.
                        page += 1;

                    }
                });

    }

}
