/*
 * Drives a short-drama play feed: it loads drama details by episode id or by feed id, and adds or
 * removes a collection. Each request goes through EasyHttp bound to the caller's LifecycleOwner.
 * Results go to separate LiveData fields via postValue, and all failures go to one shared
 * errorLiveData. Only the collect toggle guards against overlap; the two loaders can run at the
 * same time, and each posts its result when its response arrives.
 */
package com.belratro.xcommunity.ui.home

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.request.PostRequest
import com.belratro.xcommunity.net.api.CollectApi
import com.belratro.xcommunity.net.api.DramaDetailForEpisodeIdApi
import com.belratro.xcommunity.net.api.DramaDetailForFeedIdApi
import com.belratro.xcommunity.net.api.UnCollectApi
import com.belratro.xcommunity.net.bean.CollectActionBean
import com.belratro.xcommunity.net.bean.DramaBeanBeanForEpisodeId
import com.belratro.xcommunity.net.bean.DramaBeanForFeedID
import com.belratro.xcommunity.net.config.HttpData

/**
 * 短剧播放 Feed：详情拉取 + 收藏。
 */
class EpisodePlayViewModel : ViewModel() {

    val feedDramaLiveData = MutableLiveData<DramaBeanForFeedID?>()
    val episodeDramaLiveData = MutableLiveData<DramaBeanBeanForEpisodeId?>()
    /**
     * Carries a collect outcome: the requested state, a locally derived count, and isPublic passed
     * through unchanged.
     */
    val mCollectLiveData = MutableLiveData<CollectActionBean?>()
    val errorLiveData = MutableLiveData<String?>()

    private var collectInFlight = false

    /**
     * The new count comes from the caller's collectCount, not from the response. For example, 5
     * becomes 6 after collecting and 4 after uncollecting. No lower bound is applied, so 0 with
     * like false posts -1.
     */
    fun toggleCollect(
        lifecycleOwner: LifecycleOwner,
        id: Int,
        like: Boolean,
        collectCount: Int,
        isPublic: Boolean,
    ) {
        if (collectInFlight) return
        val request: PostRequest =
            if (like) {
                EasyHttp.post(lifecycleOwner).api(CollectApi().apply { setFeedId(id) }) as PostRequest
            } else {
                EasyHttp.post(lifecycleOwner).api(UnCollectApi().apply { setFeedId(id) }) as PostRequest
            }
        // The flag is set before sending and cleared in both callbacks. A call made while it is
        // set returns with no feedback.
        collectInFlight = true
        request.request(object : HttpCallbackProxy<HttpData<Any?>?>(null) {
            override fun onHttpFail(e: Exception?) {
                super.onHttpFail(e)
                collectInFlight = false
                errorLiveData.postValue(e?.message)
            }

            override fun onHttpSuccess(data: HttpData<Any?>?) {
                super.onHttpSuccess(data)
                collectInFlight = false
                val newCount = if (like) collectCount + 1 else collectCount - 1
                mCollectLiveData.postValue(CollectActionBean(like, newCount, isPublic))
            }
        })
    }

    fun loadEpisodeDrama(lifecycleOwner: LifecycleOwner, id: Int) {
        EasyHttp.get(lifecycleOwner)
            .api(DramaDetailForEpisodeIdApi().apply { setEpisodeId(id) })
            .request(object : HttpCallbackProxy<HttpData<DramaBeanBeanForEpisodeId>?>(null) {
                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    errorLiveData.postValue(e?.message)
                }

                override fun onHttpSuccess(data: HttpData<DramaBeanBeanForEpisodeId>?) {
                    super.onHttpSuccess(data)
                    // A success whose HttpData is null posts nothing, so observers keep the
                    // previous value.
                    if (data != null) {
                        episodeDramaLiveData.postValue(data.getData())
                    }
                }
            })
    }

    /**
     * Follows the same flow as loadEpisodeDrama but is keyed by feed id, and the posted payload
     * itself may be null.
     */
    fun loadFeedDrama(lifecycleOwner: LifecycleOwner, id: Int) {
        EasyHttp.get(lifecycleOwner)
            .api(DramaDetailForFeedIdApi().apply { setFeedId(id) })
            .request(object : HttpCallbackProxy<HttpData<DramaBeanForFeedID?>?>(null) {
                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    errorLiveData.postValue(e?.message)
                }

                override fun onHttpSuccess(data: HttpData<DramaBeanForFeedID?>?) {
                    super.onHttpSuccess(data)
                    if (data != null) {
                        feedDramaLiveData.postValue(data.getData())
                    }
                }
            })
    }
}
