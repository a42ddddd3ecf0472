/*
 * Drives a user's moments list: it loads moments page by page, deletes a moment, and likes or
 * unlikes either a comment or a feed, reporting each outcome through LiveData. Paging works like
 * the content list but ends when a page holds fewer than 10 moments. The two like methods share
 * one loading flag, so a comment like and a feed like cannot run at the same time. Failures reach
 * the user as a direct toast or through errorMessage, depending on the method.
 */
package com.belratro.xcommunity.ui.mine

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.request.BodyRequest
import com.belratro.xcommunity.net.api.CharacterMomentsApi
import com.belratro.xcommunity.net.api.DelMomentsApi
import com.belratro.xcommunity.net.api.LikeApi
import com.belratro.xcommunity.net.api.UnLikeApi
import com.belratro.xcommunity.net.bean.LikeCommentsBundle
import com.belratro.xcommunity.net.bean.LikeFeedBundle
import com.belratro.xcommunity.net.bean.MomentsBean
import com.belratro.xcommunity.net.config.HttpData
import app.ui.layout.ToastHelper

class PrivateDynamicListViewModel : ViewModel() {
    /**
     * Shared by sendCommentLike and sendFeedLike; while it is true, both return at once without
     * sending anything.
     */
    private var loading = false

    fun sendCommentLike(
        lifecycleOwner: LifecycleOwner,
        ownerId: Int,
        like: Boolean,
        type: Int,
        commentId: Int = 0,
        feedId: Int = 0
    ) {
        if (loading) return
        var request: BodyRequest<*>? = null
        // commentId wins over feedId: when both are non-zero the request targets the comment, and
        // when both stay at their default 0 no request is built.
        if (like) {
            if (commentId != 0) {
                request = EasyHttp.post(lifecycleOwner)
                    .api(LikeApi().apply { setCommentTarget(ownerId, feedId, commentId) })
            } else if (feedId != 0) {
                request = EasyHttp.post(lifecycleOwner)
                    .api(LikeApi().apply { setFeedTarget(feedId, ownerId) })
            }
        } else {
            if (commentId != 0) {
                request = EasyHttp.post(lifecycleOwner)
                    .api(UnLikeApi().apply { setFeedComment(feedId, commentId) })
            } else if (feedId != 0) {
                request = EasyHttp.post(lifecycleOwner)
                    .api(UnLikeApi().apply { setFeedId(feedId) })
            }
        }
        loading = request != null
        request?.request(object : HttpCallbackProxy<HttpData<Any>>(null) {
            override fun onHttpFail(e: Exception?) {
                super.onHttpFail(e)
                loading = false
                // Unlike the other methods here, this one shows the error directly as a toast
                // rather than posting it to errorMessage.
                ToastHelper.show(e?.message)
            }

            override fun onHttpSuccess(result: HttpData<Any>?) {
                super.onHttpSuccess(result)
                loading = false
                // The comment id is passed back as given, so an observer can tell a comment like
                // (non-zero commentId) from a feed like.
                likeCommentsResult.postValue(
                    LikeCommentsBundle(
                        isLike = like,
                        commentId = commentId,
                        replyId = null
                    )
                )
            }
        })
    }

    /**
     * Not gated by loading; on success deletedId receives the requested momentId so that item can
     * be removed, and on failure errorMessage receives the exception text.
     */
    fun deleteMoments(lifecycleOwner: LifecycleOwner, momentId: Int) {
        EasyHttp.deleteBody(lifecycleOwner)
            .api(
                DelMomentsApi().setMomentId(momentId)
            ).request(object : HttpCallbackProxy<HttpData<Any>>(null) {
                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    errorMessage.postValue(e?.message)
                }

                override fun onHttpSuccess(result: HttpData<Any>?) {
                    super.onHttpSuccess(result)
                    deletedId.postValue(momentId)
                }
            })
    }

    fun loadCharacterMoments(lifecycleOwner: LifecycleOwner, targetUserId: Int) {
        EasyHttp.get(lifecycleOwner)
            .api(
                CharacterMomentsApi().setTargetUserIdAndPageIndex(targetUserId, page)
            ).request(object : HttpCallbackProxy<HttpData<MomentsBean>>(null) {
                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    errorMessage.postValue(e?.message)
                }

                override fun onHttpSuccess(result: HttpData<MomentsBean>?) {
                    super.onHttpSuccess(result)
                    result?.data?.let {
                        // Example: 10 moments keeps paging open and the next call asks for page 2;
                        // 3 moments, or a null list counted as 0, sets endReached.
                        if ((it.moments?.size ?: 0) < 10) endReached = true
                        page++
                        moments.postValue(it.moments)
                    }
                }

            })
    }

    /**
     * A like sends the type and moment id; an unlike sends only the id. Success posts the
     * requested state to likeResult.
     */
    fun sendFeedLike(lifecycleOwner: LifecycleOwner, type: Int, feedId: Int, like: Boolean) {
        if (loading) return
        val request: BodyRequest<*> = if (like) {
            EasyHttp.post(lifecycleOwner)
                .api(LikeApi().apply { setFeedTarget(feedId, null) })
        } else {
            EasyHttp.post(lifecycleOwner)
                .api(UnLikeApi().apply { setFeedId(feedId) })
        }
        loading = true
        request.request(object : HttpCallbackProxy<HttpData<Any>>(null) {
            override fun onHttpFail(e: Exception?) {
                super.onHttpFail(e)
                loading = false
                errorMessage.postValue(e?.message)
            }

            override fun onHttpSuccess(result: HttpData<Any>?) {
                super.onHttpSuccess(result)
                loading = false
                likeResult.postValue(
                    LikeFeedBundle(
                        isLike = like,
                        feedId = feedId
                    )
                )
            }
        })
    }

    /**
     * Receives only the latest page of moments on each success, not the accumulated list.
     */
    val moments = MutableLiveData<List<MomentsBean.MomentsItem>>()
    val errorMessage = MutableLiveData<String>()
    val deletedId = MutableLiveData<Int>()
    val likeResult = MutableLiveData<LikeFeedBundle>()
    val likeCommentsResult = MutableLiveData<LikeCommentsBundle>()
    /**
     * One-based page index for loadCharacterMoments; it rises only on success, so a failed load
     * retries the same page.
     */
    var page = 1
    var endReached = false
}
