/*
 * Holds a channel content list's state and sends its requests through EasyHttp, each tied to the
 * given LifecycleOwner. Replies arrive in HttpCallbackProxy callbacks and reach the UI only
 * through the MutableLiveData fields: feeds and banners for the list, likeLiveData and
 * mCollectLiveData for toggle results, detailLiveData for fiction detail and messageLiveData for
 * error text. page and endReached carry paging state across loadFeeds calls. likeInProgress and
 * collectInProgress let only one like request and one favorite request run at a time.
 */
package com.belratro.xcommunity.ui.home

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.belratro.xcommunity.net.api.ChannelBannerApi
import com.belratro.xcommunity.net.api.CollectApi
import com.belratro.xcommunity.net.api.FeedsListApi
import com.belratro.xcommunity.net.api.InteractiveFictionDetailApi
import com.belratro.xcommunity.net.api.LikeApi
import com.belratro.xcommunity.net.api.ReportPlayApi
import com.belratro.xcommunity.net.api.UnCollectApi
import com.belratro.xcommunity.net.api.UnLikeApi
import com.belratro.xcommunity.net.bean.BannerFeeds
import com.belratro.xcommunity.net.bean.ChannelBanner
import com.belratro.xcommunity.net.bean.ChannelBannerBundle
import com.belratro.xcommunity.net.bean.FeedsBundle
import com.belratro.xcommunity.net.bean.FeedsItemBean
import com.belratro.xcommunity.net.bean.InteractiveFictionDetailBean
import com.belratro.xcommunity.net.bean.LikeFeedBundle
import com.belratro.xcommunity.net.config.HttpData

class ContentListViewModel : ViewModel() {
    /**
     * Set true just before a like or unlike request is sent and cleared in both callbacks; while
     * it is true, toggleLike returns without doing anything.
     */
    private var likeInProgress = false
    /**
     * Same guard for toggleFavorite, shared by collect and uncollect requests.
     */
    private var collectInProgress = false

    val feedsLiveData = MutableLiveData<List<FeedsItemBean>?>()
    val bannerLiveData = MutableLiveData<List<ChannelBanner>?>()

    val likeLiveData = MutableLiveData<LikeFeedBundle>()

    /**
     * 1-based page number sent by loadFeeds; each successful load advances it by one, e.g. from 1
     * to 2, and nothing in this class resets it.
     */
    var page = 1

    /**
     * Only loadFeeds writes this, and only to true, once a page returns fewer than 20 feeds.
     */
    var endReached = false

    //获取 互动小说剧情
    val detailLiveData  = MutableLiveData<InteractiveFictionDetailBean>()
    /**
     * Receives e?.message from favorite and detail failures, so null may be posted.
     */
    val messageLiveData  = MutableLiveData<String?>()

    //收藏
    val mCollectLiveData  = MutableLiveData<BannerFeeds>()

    private fun setLikeInProgress(inProgress: Boolean) {
        likeInProgress = inProgress
    }

    private fun setCollectInProgress(inProgress: Boolean) {
        collectInProgress = inProgress
    }

    fun toggleFavorite(lifecycleOwner: LifecycleOwner, bannerFeeds: BannerFeeds) {
        // A second tap while a request is pending is dropped, not queued.
        if (collectInProgress) return

        // The target state is the opposite of the current flag: favorite false picks CollectApi,
        // and true picks UnCollectApi.
        val favorite = !bannerFeeds.feed.favorite

        val request =
            if (favorite) EasyHttp.post(lifecycleOwner).api(CollectApi().apply { setFeedId(bannerFeeds.feed.feed_id) })
            else EasyHttp.post(lifecycleOwner).api(UnCollectApi().apply { setFeedId(bannerFeeds.feed.feed_id) })
        // Both callbacks below must clear this flag, or every later toggle returns at the guard.
        collectInProgress = true
        request.request(object : HttpCallbackProxy<HttpData<Any>?>(null) {
            override fun onHttpFail(e: Exception?) {
                super.onHttpFail(e)
                setCollectInProgress(false)
                messageLiveData.postValue(e?.message)
            }

            override fun onHttpSuccess(data: HttpData<Any>?) {
                super.onHttpSuccess(data)
                setCollectInProgress(false)
                // The flag changes only after the server succeeds, and the same BannerFeeds
                // instance is mutated and posted, so observers see the new state on the object
                // they already hold.
                bannerFeeds.feed.favorite = favorite
                mCollectLiveData.postValue(bannerFeeds)
            }
        })
    }

    /**
     * 喜欢
     */
    fun toggleLike(lifecycleOwner: LifecycleOwner, type: Int, feedId: Int, isLike: Boolean) {
        if (likeInProgress) return

        // Unlike toggleFavorite, the caller passes the desired state; LikeApi takes type and
        // feedId, while UnLikeApi takes only feedId.
        val request =
            if (isLike) EasyHttp.post(lifecycleOwner)
                .api(LikeApi().apply { setFeedTarget(feedId, null) })
            else EasyHttp.post(lifecycleOwner).api(UnLikeApi().apply { setFeedId(feedId) })

        likeInProgress = true
        request.request(object : HttpCallbackProxy<HttpData<Any>?>(null) {
            override fun onHttpFail(e: Exception?) {
                super.onHttpFail(e)
                // A failure only clears the guard; nothing is posted.
                setLikeInProgress(false)
            }

            override fun onHttpSuccess(data: HttpData<Any>?) {
                super.onHttpSuccess(data)
                setLikeInProgress(false)
                // Posts the requested state with the feed id; no item object is changed here.
                likeLiveData.postValue(
                    LikeFeedBundle(isLike, feedId)
                )
            }
        })
    }

    /**
     * 获取频道banner
     */
    fun loadChannelBanners(
        lifecycleOwner: LifecycleOwner,
        channelId: Int,
        kind: Int
    ) {
        EasyHttp.get(lifecycleOwner)
            .api(
                ChannelBannerApi().apply { setChannelId(channelId) }
            )
            .request(object : HttpCallbackProxy<HttpData<ChannelBannerBundle?>?>(null) {

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                }

                override fun onHttpSuccess(data: HttpData<ChannelBannerBundle?>?) {
                    super.onHttpSuccess(data)

                    // Posts only when data and data.getData() are both non-null; a null banner_feeds
                    // list is still posted.
                    data?.getData()?.let {
                        bannerLiveData.postValue(it.banners)
                    }
                }
            })
    }

    /**
     * 获取频道下的各类frame
     */
    fun loadFeeds(lifecycleOwner: LifecycleOwner, channel_id: Int, frame_type: Int) {
        EasyHttp.get(lifecycleOwner)
            .api(
                FeedsListApi().apply { setFeedsQuery(channel_id, frame_type, page) }
            )
            .request(object : HttpCallbackProxy<HttpData<FeedsBundle?>?>(null) {

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                }

                override fun onHttpSuccess(data: HttpData<FeedsBundle?>?) {
                    super.onHttpSuccess(data)

                    data?.getData()?.let {
                        // Fewer than 20 items marks the last page: 20 items leave endReached
                        // false, while 12 items or a null list (counted as 0) set it true.
                        if ((it.feeds?.size ?: 0) < 20) {
                            endReached = true
                        }
                        // page advances even on the last page, and only this page's list is
                        // posted, not a merge with earlier pages.
                        page++
                        feedsLiveData.postValue(it.feeds)
                    }
                }
            })
    }


    // 获取互动小说详情
    fun loadInteractiveFictionDetail(lifecycleOwner: LifecycleOwner,feeds_id:Int){
        // Result handling goes to InteractiveFictionDetailCallback, which gets this ViewModel for
        // posting and the id to stamp on the result.
        EasyHttp.get(lifecycleOwner)
            .api(
                InteractiveFictionDetailApi().apply { setFeedId(feeds_id) }
            )
            .request(InteractiveFictionDetailCallback(feeds_id,this))

    }

    //上报播放
    fun reportPlay(lifecycleOwner: LifecycleOwner,feeds_id:Int){
        // ReportPlayCallback only calls through to its base class, so neither outcome posts
        // anything.
        EasyHttp.post(lifecycleOwner)
            .api(
                ReportPlayApi().apply { resetPlayReport(feeds_id) }
            )
            .request(ReportPlayCallback())
    }

}
