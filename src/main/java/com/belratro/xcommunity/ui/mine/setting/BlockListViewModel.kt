/*
 * Fetches the blocked-user list one page at a time and publishes each page, not the accumulated
 * list, through blockUsers. The activity reads and resets page and noMoreData.
 */
package com.belratro.xcommunity.ui.mine.setting

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.belratro.xcommunity.net.api.BlockListApi
import com.belratro.xcommunity.net.bean.BlockListBean
import com.belratro.xcommunity.net.config.HttpData
import app.ui.layout.ToastHelper

class BlockListViewModel : ViewModel() {
    val blockUsers = MutableLiveData<List<BlockListBean.BlockUserBean>>()

    var page = 1
    var noMoreData = false

    fun loadBlockList(lifecycleOwner: LifecycleOwner) {
        EasyHttp.get(lifecycleOwner)
            .api(BlockListApi().setPageIndex(page))
            .request(object : HttpCallbackProxy<HttpData<BlockListBean>>(null) {
                override fun onHttpSuccess(result: HttpData<BlockListBean>) {
                    super.onHttpSuccess(result)
                    result.getData()?.let {
                        // A page with fewer than 10 entries, say 7, marks the end; a response
                        // without data changes neither the flag nor page.
                        if (it.block.size < 10) {
                            noMoreData = true
                        }
                        blockUsers.postValue(it.block)
                        page += 1
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    ToastHelper.show(e?.message)
                }
            })
    }
}
