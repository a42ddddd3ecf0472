/*
 * Backs a character profile screen: it loads the character's info and paged moments, and likes or
 * unlikes moments, comments and replies. Every result goes out through private MutableLiveData
 * exposed by getters, so the screen observes those rather than callback returns. The like methods
 * share the requesting flag, so only one like or unlike call of either kind is in flight at a
 * time. A call made while one is pending is dropped without notice. Moment paging state lives in
 * momentsPage and isNoMoreMoments and advances only on a successful response with data.
 */
package com.belratro.xcommunity.ui.msg

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.request.BodyRequest
import com.belratro.xcommunity.net.api.CharacterMomentsApi
import com.belratro.xcommunity.net.api.CharacterUserInfoApi
import com.belratro.xcommunity.net.api.LikeApi
import com.belratro.xcommunity.net.api.UnLikeApi
import com.belratro.xcommunity.net.bean.CharacterInfoBean
import com.belratro.xcommunity.net.bean.LikeCommentsBundle
import com.belratro.xcommunity.net.bean.LikeFeedBundle
import com.belratro.xcommunity.net.bean.MomentsBean
import com.belratro.xcommunity.net.config.HttpData
import app.ui.layout.ToastHelper

class CharacterPageViewModel : ViewModel() {

    private val characterInfo = MutableLiveData<CharacterInfoBean?>()

    private val moments = MutableLiveData<List<MomentsBean.MomentsItem>>()

    private val likeFeed = MutableLiveData<LikeFeedBundle>()

    /**
     * Set before a like request starts and cleared in both its success and failure callbacks; both
     * like methods check it at the top.
     */
    private var requesting = false

    private val likeComments = MutableLiveData<LikeCommentsBundle>()

    /**
     * Becomes true once a moments page returns fewer than 10 items, and nothing here resets it or
     * momentsPage.
     */
    var isNoMoreMoments = false

    var momentsPage = 1

    /**
     * Fed by likeMoment and loadMoments failures, since comment like failures are toasted instead.
     */
    private val errorMessage = MutableLiveData<String?>()

    /**
     * Likes or unlikes a comment (commentId) or a reply (replyId) of a moment.
     */
    fun likeOrUnlikeComment(
        lifecycleOwner: LifecycleOwner,
        momentId: Int,
        like: Boolean,
        userId: Int,
        commentId: Int = 0,
        replyId: Int = 0,
    ) {
        if (requesting) return
        var request: BodyRequest<*>? = null
        if (like) {
            // commentId is checked first, so when both ids are non-zero the comment is targeted
            // and replyId is ignored. When both are zero the request is null and nothing is sent.
            request = when {
                commentId!=0 -> {
                    EasyHttp.post(lifecycleOwner).api(LikeApi().apply { setCommentTarget(userId, momentId, commentId) })
                }
                replyId!=0 -> {
                    EasyHttp.post(lifecycleOwner).api(LikeApi().apply { setReplyTarget(userId, momentId, replyId) })
                }
                else -> {
                    null
                }
            }
        } else {
            request = when {
                commentId!=0 -> {
                    EasyHttp.post(lifecycleOwner).api(UnLikeApi().apply { setFeedComment(momentId, commentId) })

                }
                replyId!=0 -> {
                    EasyHttp.post(lifecycleOwner).api(UnLikeApi().apply { setFeedReply(momentId, replyId) })

                }
                else -> {
                    null
                }
            }
        }
        if (request != null) requesting = true
        request?.request(object : HttpCallbackProxy<HttpData<Any>>(null) {
            override fun onHttpSuccess(data: HttpData<Any>?) {
                super.onHttpSuccess(data)
                requesting = false
                // The bundle echoes the like flag and both ids so the observer can find which
                // comment or reply to update.
                likeComments.postValue(LikeCommentsBundle(like, commentId, replyId))
            }

            override fun onHttpFail(e: Exception?) {
                super.onHttpFail(e)
                requesting = false
                ToastHelper.show(e?.message)
            }


        })
    }

    fun loadCharacterInfo(lifecycleOwner: LifecycleOwner, userId: Int) {
        EasyHttp.get(lifecycleOwner)
            .api(CharacterUserInfoApi().setTargetUserId(userId))
            .request(object : HttpCallbackProxy<HttpData<CharacterInfoBean>>(null) {
                override fun onHttpSuccess(data: HttpData<CharacterInfoBean>?) {
                    super.onHttpSuccess(data)
                    val characterInfoBean = data?.data
                    // Posts even when the response has no data, so observers can receive null.
                    characterInfo.postValue(characterInfoBean)
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                }
            })


    }

    fun getMoments(): MutableLiveData<List<MomentsBean.MomentsItem>> {
        return moments
    }

    fun getCharacterInfo(): MutableLiveData<CharacterInfoBean?> {
        return characterInfo
    }

    fun getLikeComments(): MutableLiveData<LikeCommentsBundle> {
        return likeComments
    }

    fun getLikeFeed(): MutableLiveData<LikeFeedBundle> {
        return likeFeed
    }

    fun getErrorMessage(): MutableLiveData<String?> {
        return errorMessage
    }

    fun loadMoments(lifecycleOwner: LifecycleOwner, userId: Int) {
        EasyHttp.get(lifecycleOwner)
            .api(CharacterMomentsApi().setTargetUserIdAndPageIndex(userId, momentsPage))
            .request(object : HttpCallbackProxy<HttpData<MomentsBean>>(null) {
                override fun onHttpSuccess(data: HttpData<MomentsBean>?) {
                    super.onHttpSuccess(data)
                    data?.data?.let { momentsBean ->
                        if (momentsBean.moments?.size ?: 0 < 10) {
                            isNoMoreMoments = true
                        }
                        momentsPage ++
                        moments.postValue(momentsBean.moments)
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    errorMessage.postValue(e?.message)
                }
            })
    }

    fun likeMoment(lifecycleOwner: LifecycleOwner, userId: Int, momentId: Int, like: Boolean) {
        if (requesting) return
        val request = if (like) {
            EasyHttp.post(lifecycleOwner).api(LikeApi().apply { setFeedTarget(momentId, userId) })
        } else {
            EasyHttp.post(lifecycleOwner).api(UnLikeApi().apply { setFeedId(momentId) })
        }
        requesting = true
        request!!.request(object : HttpCallbackProxy<HttpData<Any>>(null) {
            override fun onHttpSuccess(data: HttpData<Any>?) {
                super.onHttpSuccess(data)
                requesting = false
                // Success posts the like flag with momentId so the observer can update that
                // moment's like state.
                likeFeed.postValue(LikeFeedBundle(like, momentId))
            }

            override fun onHttpFail(e: Exception?) {
                super.onHttpFail(e)
                requesting = false
                errorMessage.postValue(e?.message)
            }

        })
    }

}
