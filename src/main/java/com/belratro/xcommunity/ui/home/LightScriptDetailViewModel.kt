/*
 * Holds the light script detail state: detail, error and collect-state LiveData fed by EasyHttp
 * requests. Collect toggles are guarded by an in-flight flag and report their own results. Detail
 * loading hands off to LightScriptDetailCallback, which writes back into this model's LiveData.
 * The outcome of a play report is not surfaced.
 */
package com.belratro.xcommunity.ui.home

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.belratro.xcommunity.net.api.CollectApi
import com.belratro.xcommunity.net.api.LightScriptDetailApi
import com.belratro.xcommunity.net.api.ReportPlayApi
import com.belratro.xcommunity.net.api.UnCollectApi
import com.belratro.xcommunity.net.bean.LightScriptDetailBean
import com.belratro.xcommunity.net.config.HttpData

class LightScriptDetailViewModel : ViewModel() {

    val detailLiveData= MutableLiveData<LightScriptDetailBean>()
    val errorLiveData= MutableLiveData<String?>()
    val mCollectLiveData =MutableLiveData<Boolean>()
    /**
     * True between sending a collect or uncollect request and either of its callbacks.
     */
    private var requesting = false


    fun toggleCollect(lifecycleOwner: LifecycleOwner, gameId: Int, collect: Boolean) {
        // A second toggle while one is pending is ignored and produces no event.
        if(requesting){
           return
        }
        val post = if (collect) {
            EasyHttp.post(lifecycleOwner)
                .api(CollectApi().apply { setFeedId(gameId) })
        } else {
            EasyHttp.post(lifecycleOwner)
                .api(UnCollectApi().apply { setFeedId(gameId) })
        }
        requesting = true
        post.request(object : HttpCallbackProxy<HttpData<Any>?>(null) {
            override fun onHttpFail(e: Exception?) {
                super.onHttpFail(e)
                requesting = false
                errorLiveData.postValue(e?.message)
            }

            override fun onHttpSuccess(data: HttpData<Any>?) {
                super.onHttpSuccess(data)
                requesting = false
                mCollectLiveData.postValue(collect)
            }

        })
    }

    fun loadDetail(lifecycleOwner: LifecycleOwner,feedId:Int,projectId:Int,projectType:Int,siblingType:LightScriptDetailApi.SiblingType){
        // The callback gets this model and the requested feedId, so results land in detailLiveData
        // or errorLiveData here.
        EasyHttp.get(lifecycleOwner)
            .api(LightScriptDetailApi().apply { setFeedChannel(feedId, projectId, projectType, siblingType) })
            .request(LightScriptDetailCallback(feedId,this))
    }

    fun reportPlay(lifecycleOwner: LifecycleOwner,feedId:Int){

        // The report result is not surfaced; LightScriptReportCallback only delegates to its base
        // class.
        EasyHttp.post(lifecycleOwner)
            .api(ReportPlayApi().apply { resetPlayReport(feedId) })
            .request(
                LightScriptReportCallback()
            )
    }


}
