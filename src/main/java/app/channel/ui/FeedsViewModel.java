/*
 * Holds a channel's banners and paged feed list as LiveData, filled by network requests bound to a
 * caller's lifecycle owner. loadFeeds tracks the next page to request and whether the last page
 * has been reached. LikeClickHandler and LikeCallback use the liking flag and likeLiveData to run
 * one like request at a time and report its outcome.
 */
package app.channel.ui;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.HttpRequest;
import com.belratro.xcommunity.net.api.ChannelBannerApi;
import com.belratro.xcommunity.net.api.FeedsListApi;
import com.belratro.xcommunity.net.bean.ChannelBanner;
import com.belratro.xcommunity.net.bean.ChannelBannerBundle;
import com.belratro.xcommunity.net.bean.FeedsBundle;
import com.belratro.xcommunity.net.bean.FeedsItemBean;
import com.belratro.xcommunity.net.bean.LikeFeedBundle;
import com.belratro.xcommunity.net.config.HttpData;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FeedsViewModel extends ViewModel {
    /**
     * Banner list from the latest successful banner request.
     */
    public final MutableLiveData<List<ChannelBanner>> bannersLiveData = new MutableLiveData<>();
    /**
     * Each successful load posts only that page's feeds, not an accumulated list, so observers
     * must append them themselves.
     */
    public final MutableLiveData<List<FeedsItemBean>> feedsLiveData = new MutableLiveData<>();
    /**
     * Posted by LikeCallback with the requested like state and the feed id after a like or unlike
     * succeeds.
     */
    public final MutableLiveData<LikeFeedBundle> likeLiveData = new MutableLiveData<>();
    /**
     * True while a like or unlike request is in flight. LikeClickHandler sets it, and LikeCallback
     * clears it on success and on failure.
     */
    public boolean liking;
    /**
     * Set once a page comes back with fewer than 20 feeds. Nothing here resets it, and loadFeeds
     * does not read it, so callers decide whether to request again.
     */
    public boolean noMoreFeeds;
    /**
     * One-based number of the next page to request.
     */
    public int page = 1;

    public final void loadBanners(LifecycleOwner lifecycleOwner, int channelId, int subChannelId) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        // EasyHttp binds the request to the given lifecycle owner.
        HttpRequest httpRequest = EasyHttp.get(lifecycleOwner);
        ChannelBannerApi channelBannerApi = new ChannelBannerApi();
        channelBannerApi.setChannelId(channelId);
        ((GetRequest) httpRequest.api(channelBannerApi)).request(new HttpCallbackProxy<HttpData<ChannelBannerBundle>>(null) {
            @Override
            public final void onHttpSuccess(HttpData<ChannelBannerBundle> obj) {
                HttpData<ChannelBannerBundle> httpData = obj;
                super.onHttpSuccess(httpData);
                if (httpData != null) {
                    ChannelBannerBundle channelBannerBundle = httpData.getData();
                    if (channelBannerBundle != null) {
                        // A null response or a null bundle posts nothing, so observers keep the
                        // previous banners.
                        FeedsViewModel.this.bannersLiveData.postValue(channelBannerBundle.getBanners());
                    }
                }
            }

            @Override
            public final void onHttpFail(Exception exc) {
                // A failure is only passed to the base proxy, and no LiveData changes.
                super.onHttpFail(exc);
            }
        });
    }

    public final void loadFeeds(LifecycleOwner lifecycleOwner, int channelId, int subChannelId) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        HttpRequest httpRequest = EasyHttp.get(lifecycleOwner);
        FeedsListApi feedsListApi = new FeedsListApi();
        // The query carries the current page number, which advances only on success.
        feedsListApi.setFeedsQuery(channelId, subChannelId, this.page);
        ((GetRequest) httpRequest.api(feedsListApi)).request(new HttpCallbackProxy<HttpData<FeedsBundle>>(null) {
            @Override
            public final void onHttpSuccess(HttpData<FeedsBundle> obj) {
                HttpData<FeedsBundle> httpData = obj;
                super.onHttpSuccess(httpData);
                if (httpData != null) {
                    FeedsBundle feedsBundle = httpData.getData();
                    if (feedsBundle != null) {
                        List<FeedsItemBean> feeds = feedsBundle.getFeeds();
                        // A null feed list counts as zero items.
                        int size = feeds != null ? feeds.size() : 0;
                        FeedsViewModel feedsViewModel = FeedsViewModel.this;
                        // A page with fewer than 20 feeds is the last one
                        if (size < 20) {
                            // Example: a full page of 20 leaves the flag false, while 7 items or a
                            // null list set it.
                            feedsViewModel.noMoreFeeds = true;
                        }
                        // The page advances after every non-null bundle, including a short last
                        // page, so after page 1 loads the next call asks for page 2.
                        feedsViewModel.page++;
                        feedsViewModel.feedsLiveData.postValue(feedsBundle.getFeeds());
                    }
                }
            }

            @Override
            public final void onHttpFail(Exception exc) {
                // A failure leaves page unchanged, so a retry asks for the same page again.
                super.onHttpFail(exc);
            }
        });
    }

}
