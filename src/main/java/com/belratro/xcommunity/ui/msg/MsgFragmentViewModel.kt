/*
 * Holds a LiveData of unread message items for the message fragment.
 */
package com.belratro.xcommunity.ui.msg

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belratro.xcommunity.net.api.GetUnReadMsgApi
import com.belratro.xcommunity.net.bean.UnReadMsgBean
import com.belratro.xcommunity.net.config.HttpData
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy

class MsgFragmentViewModel : ViewModel() {
    val unreadMsgs = MutableLiveData<List<UnReadMsgBean.UnReadMsg>>()

    /** GET msg/v1/unreadMsgNum; a failure keeps the last counts until the next poll. */
    fun loadUnreadMsgs(owner: LifecycleOwner) {
        EasyHttp.get(owner).api(GetUnReadMsgApi())
            .request(object : HttpCallbackProxy<HttpData<UnReadMsgBean>>(null) {
                override fun onHttpSuccess(result: HttpData<UnReadMsgBean>?) {
                    super.onHttpSuccess(result)
                    result?.data?.unread_msgs?.let { unreadMsgs.postValue(it) }
                }
            })
    }

}
