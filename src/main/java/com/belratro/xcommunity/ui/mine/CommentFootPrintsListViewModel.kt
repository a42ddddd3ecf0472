/*
 * Holds the paging state and network calls behind the footprint list. loadFootPrints requests the
 * current page for a user and type, posts foot_print_types and foot_prints, advances page and sets
 * noMore when fewer than 20 items arrive. likeOrUnlike picks LikeApi or UnLikeApi from isLike and
 * whichever of comment or reply id is non-zero, and on success posts a LikeCommentsBundle with the
 * same ids. The fragment reads and resets page and noMore directly, so these are public vars.
 */
package com.belratro.xcommunity.ui.mine

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.request.BodyRequest
import com.belratro.xcommunity.net.api.GetFootPrintsApi
import com.belratro.xcommunity.net.api.LikeApi
import com.belratro.xcommunity.net.api.UnLikeApi
import com.belratro.xcommunity.net.bean.FootPrintsBean
import com.belratro.xcommunity.net.bean.LikeCommentsBundle
import com.belratro.xcommunity.net.config.HttpData
import app.ui.layout.ToastHelper

class CommentFootPrintsListViewModel : ViewModel() {
    /**
     * Posted on every successful load that has data; null when the response carries no types.
     */
    val footPrintTypes: MutableLiveData<MutableList<FootPrintsBean.FootPrintTypeBean>> = MutableLiveData()
    val footPrints: MutableLiveData<MutableList<FootPrintsBean.FootPrintItem>> = MutableLiveData()
    val likeResult: MutableLiveData<LikeCommentsBundle> = MutableLiveData()
    /**
     * Next page to request, starting at 1; it only grows when a response contains a foot_prints
     * list.
     */
    var page = 1
    var noMore = false
    /**
     * Blocks a second like or unlike call while one is in flight; loadFootPrints does not check
     * it.
     */
    private var isLoading = false

    fun loadFootPrints(lifecycleOwner: LifecycleOwner, targetUserId: Int, footPrintType: String) {
        EasyHttp.get(lifecycleOwner)
            .api(GetFootPrintsApi().setTargetUserIdFootPrintTypeAndPageIndex(targetUserId, footPrintType, page))
            .request(object : HttpCallbackProxy<HttpData<FootPrintsBean>>(null) {
                // A failure leaves page and noMore untouched, so the next call asks for the same
                // page again.
                override fun onHttpFail(e: java.lang.Exception?) {
                    super.onHttpFail(e)
                    footPrints.postValue(mutableListOf())
                }

                override fun onHttpSuccess(result: HttpData<FootPrintsBean>?) {
                    super.onHttpSuccess(result)
                    // 请求一次 20条
                    // 判断是否还有更多页
                    result?.let { httpData ->
                        run {
                            val baseData = httpData.data
                            baseData?.let {
                                // A null list counts as 0; a page of 13 items sets noMore, while a
                                // full page of 20 leaves it false, so the next load may come back
                                // empty.
                                if ((it.foot_prints?.size ?: 0) < 20) {
                                    noMore = true
                                }
                                // 发布type
                                footPrintTypes.postValue(it.foot_print_types?.toMutableList())
                                // page goes up before posting, so after the first page arrives
                                // page is 2.
                                it.foot_prints?.let { footPrints ->
                                    page ++
                                    this@CommentFootPrintsListViewModel.footPrints.postValue(footPrints.toMutableList())
                                }
                            }
                        }
                    }

                }
            })
    }


    fun likeOrUnlike(lifecycleOwner: LifecycleOwner, feedId: Int, isLike: Boolean, userId: Int, commentId: Int, replyId: Int) {
        if (isLoading) return
        // A non-zero commentId wins over replyId; when both are 0 the request is null and nothing
        // is sent.
        val request: BodyRequest<*>? = if (isLike) { // 评论点赞
            if (commentId != 0) {
                EasyHttp.post(lifecycleOwner).api(LikeApi().apply { setCommentTarget(userId, feedId, commentId) })
            } else if (replyId != 0) { // 点赞回复
                EasyHttp.post(lifecycleOwner).api(LikeApi().apply { setReplyTarget(userId, feedId, replyId) })
            } else null
        } else {
            if (commentId != 0) {
                EasyHttp.post(lifecycleOwner).api(UnLikeApi().apply { setFeedComment(feedId, commentId) })
            } else if (replyId != 0) { // 取消点赞回复
                EasyHttp.post(lifecycleOwner).api(UnLikeApi().apply { setFeedReply(feedId, replyId) })
            } else null
        }
        isLoading = true
        request?.request(object : HttpCallbackProxy<HttpData<Any>>(null) {
            override fun onHttpFail(e: java.lang.Exception?) {
                super.onHttpFail(e)
                // The flag is cleared before the toast so the user can try again at once.
                isLoading = false
                ToastHelper.show(e?.message)
            }

            override fun onHttpSuccess(result: HttpData<Any>?) {
                super.onHttpSuccess(result)
                isLoading = false
                // The posted ids are the ones passed in, which the fragment's likeResult observer
                // matches against its items.
                likeResult.postValue(LikeCommentsBundle(isLike, commentId, replyId))

            }
        })
    }
}
