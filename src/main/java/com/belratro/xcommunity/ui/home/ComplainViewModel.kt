/*
 * Fetches the complaint reasons and exposes them through the reasons LiveData, which the complaint
 * screen observes. The response arrives in a network callback, so the list is posted rather than
 * set, and a failed request posts nothing.
 */
package com.belratro.xcommunity.ui.home

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.belratro.xcommunity.net.api.GetComplaintReaonsApi
import com.belratro.xcommunity.net.bean.ComplaintReaonsBean
import com.belratro.xcommunity.net.config.HttpData

class ComplainViewModel : ViewModel() {
    val reasons = MutableLiveData<List<String>>()

    fun loadReasons(lifecycleOwner: LifecycleOwner) {


        EasyHttp.get(lifecycleOwner)
            .api(GetComplaintReaonsApi())
            .request(object :
                HttpCallbackProxy<HttpData<ComplaintReaonsBean>>(null) {
                override fun onHttpFail(e: java.lang.Exception?) {
                    super.onHttpFail(e)
                }

                override fun onHttpSuccess(result: HttpData<ComplaintReaonsBean>) {
                    super.onHttpSuccess(result)
                    // A response without data leaves reasons unchanged, so observers keep the list
                    // they already had, or have none.
                    result.data?.let {
                        reasons.postValue(it.reasons)
                    }


                }
            })
    }
}
