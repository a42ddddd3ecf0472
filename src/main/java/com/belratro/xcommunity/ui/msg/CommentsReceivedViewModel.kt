package com.belratro.xcommunity.ui.msg

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.layout.ToastHelper
import com.belratro.xcommunity.net.api.GetCommentsReceivedApi
import com.belratro.xcommunity.net.bean.CommentsReceivedList
import com.belratro.xcommunity.net.config.HttpData
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy

/**
 * Pages of the comments and replies other users left on the user's works (GET msg/v1/receivedCommentOrReplies), GetCommentsReceivedApi.PAGE_SIZE a page. Each page goes to liveData; mode tells the screen
 * whether it is the first page (2: replace the rows) or a further one (1: append). noMore is set
 * once a page comes back short.
 */
class CommentsReceivedViewModel : ViewModel() {

    @JvmField
    val liveData = MutableLiveData<List<CommentsReceivedList.CommentsReceivedBean>>()

    /** 2 when the page just posted was the first one, 1 for a further page. */
    @JvmField
    var mode = 2

    @JvmField
    var noMore = false

    /** Next page to ask for; a failed request asks for the same page again next time. */
    private var page = 1

    fun loadData(owner: LifecycleOwner) {
        val api = GetCommentsReceivedApi()
        val requested = page
        api.setPageIndex(requested)
        EasyHttp.get(owner).api(api).request(object : HttpCallbackProxy<HttpData<CommentsReceivedList>>(null) {
            override fun onHttpSuccess(result: HttpData<CommentsReceivedList>) {
                super.onHttpSuccess(result)
                val list = result.data?.received_comment_or_replies ?: emptyList()
                if (list.size < GetCommentsReceivedApi.PAGE_SIZE) {
                    noMore = true
                }
                page = requested + 1
                mode = if (requested == 1) 2 else 1
                liveData.postValue(list)
            }

            override fun onHttpFail(e: Exception?) {
                super.onHttpFail(e)
                ToastHelper.show(e?.message)
            }
        })
    }
}
