/*
 * Runs the network actions of an episode-playing screen through EasyHttp, each tied to the
 * caller's LifecycleOwner: liking or unliking, loading drama details by episode id, reporting
 * watch progress, and unlocking an episode with gems. Results reach observers only through
 * LiveData, set with postValue so that callbacks on any thread can publish them. A successful gem
 * exchange leads into a detail reload, so the unlocked episode arrives through dramaLiveData.
 */
package com.belratro.xcommunity.ui.home

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.request.PostRequest
import com.belratro.xcommunity.net.api.DramaDetailForEpisodeIdApi
import com.belratro.xcommunity.net.api.GemExChangeApi
import com.belratro.xcommunity.net.api.LikeApi
import com.belratro.xcommunity.net.api.ReportPlayApi
import com.belratro.xcommunity.net.api.UnLikeApi
import com.belratro.xcommunity.net.bean.DramaBeanBeanForEpisodeId
import com.belratro.xcommunity.net.bean.FeedsItemBean
import com.belratro.xcommunity.net.config.HttpData

class EpisodePlayFragmentVM:ViewModel() {

    /**
     * Receives the payload of each successful detail load. A response whose HttpData is null posts
     * nothing.
     */
    val dramaLiveData=MutableLiveData<DramaBeanBeanForEpisodeId>()
     val likeStateLiveData = MutableLiveData<Boolean>()
    /**
     * Like, detail and gem failures all post here. The message can be null when the exception
     * carries none.
     */
    val errorLiveData = MutableLiveData<String?>()

    /**
     * While this is true, loadDramaDetail returns at once. That also drops the reload exchangeGems
     * requests after an unlock.
     */
    var detailLoading = false

    var likeInFlight = false
        private set
    /**
     * On success this posts the like value the caller asked for, not a state read from the
     * response.
     */
    fun toggleLike(lifecycleOwner: LifecycleOwner, id: Int, like: Boolean) {
        if (likeInFlight) return
        val request: PostRequest = if (like) {
            EasyHttp.post(lifecycleOwner).api(LikeApi().apply { setFeedTarget(id, null) }) as PostRequest
        } else {
            EasyHttp.post(lifecycleOwner).api(UnLikeApi().apply { setFeedId(id) }) as PostRequest
        }

        // The flag is raised only after the request is built and is cleared in both callbacks, so
        // a second toggle sent while one is pending is ignored.
        likeInFlight = true
        request.request(object : HttpCallbackProxy<HttpData<Any?>?>(null) {
            override fun onHttpFail(e: Exception?) {
                super.onHttpFail(e)
                likeInFlight = false
                errorLiveData.postValue(e?.message)
            }

            override fun onHttpSuccess(data: HttpData<Any?>?) {
                super.onHttpSuccess(data)
                likeInFlight = false
                likeStateLiveData.postValue(like)
            }
        })
    }

    /**
     * 获取短剧详情
     */

    fun loadDramaDetail(lifecycleOwner: LifecycleOwner, id:Int){
        if (detailLoading) return
        detailLoading = true
        EasyHttp.get(lifecycleOwner)
            .api(DramaDetailForEpisodeIdApi().apply { setEpisodeId(id) })
            .request(object : HttpCallbackProxy<HttpData<DramaBeanBeanForEpisodeId>?>(null) {
                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    detailLoading = false
                    errorLiveData.postValue(e?.message)
                }

                override fun onHttpSuccess(data: HttpData<DramaBeanBeanForEpisodeId>?) {
                    super.onHttpSuccess(data)
                    detailLoading = false
                    if (data != null) {
                        dramaLiveData.postValue(data.getData())
                    }
                }
            })
    }

    /**
     * 上报短剧播放进度
     */
    fun reportPlay(lifecycleOwner: LifecycleOwner,dramaId:Int,episodeNo:Int,watchDuration:Int){
        EasyHttp.post(lifecycleOwner)
            .api(ReportPlayApi().apply { setPlayReport(episodeNo, dramaId, watchDuration) })
            .request(ReportPlayCallback())
    }

    private  class ReportPlayCallback: HttpCallbackProxy<HttpData<Any?>?>(null){
        override fun onHttpFail(e: Exception?) {
            super.onHttpFail(e)
        }

        override fun onHttpSuccess(data: HttpData<Any?>?) {
            super.onHttpSuccess(data)
        }
    }

    /**
     * 解锁短剧剧集接口
     */
    fun exchangeGems(lifecycleOwner: LifecycleOwner,episodeId:Int){
        EasyHttp.post(lifecycleOwner)
            .api(
                GemExChangeApi().apply { setExchangeGoods(FeedsItemBean.ContentSubType.SHORT_DRAMA.value, episodeId.toString()) }
            )
            .request(object : HttpCallbackProxy<HttpData<Any?>?>(null){
                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    errorLiveData.postValue(e?.message)
                }

                override fun onHttpSuccess(data: HttpData<Any?>?) {
                    super.onHttpSuccess(data)
                    //刷新剧集
                    loadDramaDetail(lifecycleOwner,episodeId)
                }
            })

    }

}
