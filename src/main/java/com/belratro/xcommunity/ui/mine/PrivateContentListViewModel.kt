/*
 * Loads pages of a user's collected or playing feeds and sends like or unlike requests, publishing
 * each result through LiveData for the screen to observe. Both list loaders share page and
 * endReached: each success posts the feed types, advances page by one and posts the new page's
 * items, and a page shorter than 20 marks the end. Nothing in this class resets page or
 * endReached, so starting a fresh load is up to the caller. Like requests are gated by one loading
 * flag, so only one is in flight at a time.
 */
package com.belratro.xcommunity.ui.mine

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.request.BodyRequest
import com.belratro.xcommunity.net.api.GetCollectListApi
import com.belratro.xcommunity.net.api.GetMyPlayingListApi
import com.belratro.xcommunity.net.api.LikeApi
import com.belratro.xcommunity.net.api.UnLikeApi
import com.belratro.xcommunity.net.bean.FeedsBundle
import com.belratro.xcommunity.net.bean.FeedsItemBean
import com.belratro.xcommunity.net.bean.FootPrintsBean
import com.belratro.xcommunity.net.bean.LikeFeedBundle
import com.belratro.xcommunity.net.bean.MyPlayingBeanList
import com.belratro.xcommunity.net.config.HttpData

class PrivateContentListViewModel : ViewModel() {
    /**
     * Set while a like or unlike request is in flight and cleared on success or failure; while
     * set, sendLike returns at once, so a repeated tap is dropped rather than queued.
     */
    private var loading = false

    fun sendLike(lifecycleOwner: LifecycleOwner, typeId: Int, itemId: Int, like: Boolean) {
        if (loading) return
        // A like sends both the type and the item id; an unlike sends only the id.
        val request: BodyRequest<*> = if (like) {
            EasyHttp.post(lifecycleOwner)
                .api(LikeApi().apply { setFeedTarget(itemId, null) })
        } else {
            EasyHttp.post(lifecycleOwner)
                .api(UnLikeApi().apply { setFeedId(itemId) })
        }
        loading = true
        request.request(object : HttpCallbackProxy<HttpData<Any>>(null) {
            override fun onHttpFail(e: Exception?) {
                super.onHttpFail(e)
                loading = false
            }

            override fun onHttpSuccess(result: HttpData<Any>?) {
                super.onHttpSuccess(result)
                loading = false
                // The bundle echoes the requested state and id rather than any server data;
                // postValue delivers it on the main thread whatever thread this callback runs on.
                likeResult.postValue(
                    LikeFeedBundle(
                        isLike = like,
                        feedId = itemId
                    )
                )
            }
        })
    }


    /**
     * Each success replaces the value with just the newly loaded page, holding FeedsItemBean items
     * from the collect list or MyPlayingBean items from the playing list.
     */
    val feeds = MutableLiveData<List<Any>>()
    val feedTypes = MutableLiveData<List<FeedsItemBean.FeedType>>()
    private val footPrintTypes = MutableLiveData<List<FootPrintsBean.FootPrintTypeBean>>()
    private val footPrints = MutableLiveData<List<FootPrintsBean.FootPrintItem>>()
    val likeResult = MutableLiveData<LikeFeedBundle>()

    /**
     * One-based page index sent with the next list request; it rises only on success, so after a
     * failed load the next call asks for the same page again.
     */
    var page = 1
    var endReached = false

    fun loadCollectList(
        lifecycleOwner: LifecycleOwner, userId: Int, feedType: String,
        feedSubType: String
    ) {
        EasyHttp.get(lifecycleOwner)
            .api(
                GetCollectListApi().apply { setFeedTypeFilter(page, feedType, feedSubType); setTargetUserId(userId) }
            ).request(object : HttpCallbackProxy<HttpData<FeedsBundle>>(null) {
                // A failure leaves page, endReached and every LiveData unchanged.
                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                }

                override fun onHttpSuccess(result: HttpData<FeedsBundle>?) {
                    super.onHttpSuccess(result)
                    result?.data?.let {
                        // Example: 20 feeds leaves endReached false and the next call asks for
                        // page 2; 7 feeds, or null feeds counted as 0, sets it true.
                        if ((it.feeds?.size ?: 0) < 20) endReached = true
                        feedTypes.postValue(it.feed_types as MutableList<FeedsItemBean.FeedType>?)
                        page++
                        feeds.postValue(it.feeds)
                    }
                }
            })
    }

    fun loadMyPlayingList(
        lifecycleOwner: LifecycleOwner, userId: Int, feedType: String,
        feedSubType: String
    ) {
        EasyHttp.get(lifecycleOwner)
            .api(
                GetMyPlayingListApi().setPageIndexTargetUserIdFeedTypeAndSubType(
                    page, userId, feedType, feedSubType
                )
            ).request(object : HttpCallbackProxy<HttpData<MyPlayingBeanList>>(null) {
                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                }

                override fun onHttpSuccess(result: HttpData<MyPlayingBeanList>?) {
                    super.onHttpSuccess(result)
                    result?.data?.let {
                        // Same 20-item end rule as the collect list, applied to the playing items.
                        if (it.playings.size < 20) endReached = true
                        feedTypes.postValue(it.feed_types?.toMutableList())
                        page++
                        feeds.postValue(it.playings)
                    }
                }
            })
    }


}
