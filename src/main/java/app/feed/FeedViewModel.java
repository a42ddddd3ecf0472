/*
 * Holds paged list state for the feed screens and loads each page over HTTP. Each load method
 * sends the current page number. On a successful response it advances page, sets endReached when
 * fewer than 20 items arrive, and posts the results to LiveData the UI observes. The collect list
 * and the my-comment list share the feeds and feedTypes outputs, while the playing list posts to
 * playings. The loading flag and likeResult are driven by the like click flow and its callback.
 * Because page is shared, every load on one instance advances the same counter.
 */
package app.feed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.request.GetRequest;
import com.belratro.xcommunity.net.api.GetCollectListApi;
import com.belratro.xcommunity.net.api.GetMyCommentListApi;
import com.belratro.xcommunity.net.api.GetMyPlayongListApi;
import com.belratro.xcommunity.net.bean.FeedsBundle;
import com.belratro.xcommunity.net.bean.FeedsItemBean;
import com.belratro.xcommunity.net.bean.LikeFeedBundle;
import com.belratro.xcommunity.net.bean.MyPlayingBeanList;
import com.belratro.xcommunity.net.config.HttpData;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FeedViewModel extends ViewModel {
    /**
     * Only ever set to true in this class; resetting it, together with page, is left to callers.
     */
    public boolean endReached;

    public final MutableLiveData<List<FeedsItemBean>> feeds = new MutableLiveData<>();

    public final MutableLiveData<List<FeedsItemBean.FeedType>> feedTypes = new MutableLiveData<>();
    /**
     * Keeps like and unlike requests from overlapping. LikeClickFunction sets it just before
     * sending, and LikeRequestCallback clears it on both success and failure.
     */
    public boolean loading;

    public final MutableLiveData<List<MyPlayingBeanList.MyPlayingBean>> playings = new MutableLiveData<>();

    /**
     * Posted by LikeRequestCallback with the requested liked state and the feed id after a like or
     * unlike succeeds.
     */
    public final MutableLiveData<LikeFeedBundle> likeResult = new MutableLiveData<>();
    /**
     * The 1-based page index sent with the next request. Each successful response increments it,
     * so after two successful loads it is 3.
     */
    public int page = 1;

    /**
     * Requests the page numbered by page, filtered by feed type and sub type. The request is bound
     * to lifecycleOwner, and the result arrives asynchronously in the callback below.
     */
    public final void loadCollectList(LifecycleOwner lifecycleOwner, String feedType, String feedSubType) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(feedType, "feedType");
        Intrinsics.checkNotNullParameter(feedSubType, "feedSubType");
        GetCollectListApi getCollectListApi = new GetCollectListApi();
        getCollectListApi.setFeedTypeFilter(this.page, feedType, feedSubType);
        ((GetRequest) EasyHttp.get(lifecycleOwner).api(getCollectListApi)).request(new HttpCallbackProxy<HttpData<FeedsBundle>>(null) {
            @Override
            public final void onHttpSuccess(HttpData<FeedsBundle> data) {
                super.onHttpSuccess(data);
                if (data != null) {
                    FeedsBundle bundle = (FeedsBundle) data.getData();
                    if (bundle != null) {
                        List<FeedsItemBean> feedList = bundle.getFeeds();
                        // A missing feed list counts as 0 items, which marks the end.
                        int size = feedList != null ? feedList.size() : 0;
                        FeedViewModel viewModel = FeedViewModel.this;
                        // a page holds 20 items, fewer means there is nothing more to load
                        if (size < 20) {
                            // For example, a page of 20 items leaves the flag untouched, while 19
                            // or 0 items set it.
                            viewModel.endReached = true;
                        }
                        List<FeedsItemBean.FeedType> feed_types = bundle.getFeed_types();
                        if (feed_types != null) {
                            // toList posts a new list rather than the bundle's own.
                            viewModel.feedTypes.postValue(CollectionsKt.toList(feed_types));
                        }
                        // The page advances even on a short last page. postValue delivers to
                        // observers on the main thread, so they see the lists after this callback
                        // returns.
                        viewModel.page++;
                        viewModel.feeds.postValue(bundle.getFeeds());
                    }
                }
            }

            @Override
            public final void onHttpFail(Exception e) {
                // A failure only runs the base handler. Page and endReached stay unchanged, so a
                // retry asks for the same page again.
                super.onHttpFail(e);
            }
        });
    }

    /**
     * Same paging and posting as loadCollectList, but against the my-comment list request; results
     * go to the same feeds and feedTypes LiveData.
     */
    public final void loadMyCommentList(LifecycleOwner lifecycleOwner, String feedType, String feedSubType) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(feedType, "feedType");
        Intrinsics.checkNotNullParameter(feedSubType, "feedSubType");
        GetMyCommentListApi getMyCommentListApi = new GetMyCommentListApi();
        getMyCommentListApi.setFeedTypeFilter(this.page, feedType, feedSubType);
        ((GetRequest) EasyHttp.get(lifecycleOwner).api(getMyCommentListApi)).request(new HttpCallbackProxy<HttpData<FeedsBundle>>(null) {
            @Override
            public final void onHttpSuccess(HttpData<FeedsBundle> data) {
                super.onHttpSuccess(data);
                if (data != null) {
                    FeedsBundle bundle = (FeedsBundle) data.getData();
                    if (bundle != null) {
                        List<FeedsItemBean> feedList = bundle.getFeeds();
                        int size = feedList != null ? feedList.size() : 0;
                        FeedViewModel viewModel = FeedViewModel.this;
                        // a page holds 20 items, fewer means there is nothing more to load
                        if (size < 20) {
                            viewModel.endReached = true;
                        }
                        List<FeedsItemBean.FeedType> feed_types = bundle.getFeed_types();
                        if (feed_types != null) {
                            viewModel.feedTypes.postValue(CollectionsKt.toList(feed_types));
                        }
                        viewModel.page++;
                        viewModel.feeds.postValue(bundle.getFeeds());
                    }
                }
            }

            @Override
            public final void onHttpFail(Exception e) {
                super.onHttpFail(e);
            }
        });
    }

    /**
     * Loads the playing list by page index alone, with no type filter and no feed types in the
     * response.
     */
    public final void loadMyPlayingList(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        GetMyPlayongListApi getMyPlayongListApi = new GetMyPlayongListApi();
        getMyPlayongListApi.setPageIndex(this.page);
        ((GetRequest) EasyHttp.get(lifecycleOwner).api(getMyPlayongListApi)).request(new HttpCallbackProxy<HttpData<MyPlayingBeanList>>(null) {
            @Override
            public final void onHttpSuccess(HttpData<MyPlayingBeanList> data) {
                super.onHttpSuccess(data);
                if (data != null) {
                    MyPlayingBeanList list = (MyPlayingBeanList) data.getData();
                    if (list != null) {
                        int size = list.getPlayings().size();
                        FeedViewModel viewModel = FeedViewModel.this;
                        // a page holds 20 items, fewer means there is nothing more to load
                        if (size < 20) {
                            viewModel.endReached = true;
                        }
                        viewModel.page++;
                        // Results go to playings, not feeds.
                        viewModel.playings.postValue(list.getPlayings());
                    }
                }
            }

            @Override
            public final void onHttpFail(Exception e) {
                super.onHttpFail(e);
            }
        });
    }

}
