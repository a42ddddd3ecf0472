/*
 * Backs the square feed by loading pages of moments and sending like or unlike requests for a
 * feed, a comment or a reply. Every failure from these calls goes to the single errorMessage
 * field. Both like methods share the loading flag, so only one like request is in flight at a time
 * and calls made meanwhile return without doing anything. Like results echo the caller's own liked
 * flag and ids rather than anything from the server.
 */
package com.belratro.xcommunity.ui.home

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.request.BodyRequest
import com.hjq.http.request.GetRequest
import com.hjq.http.request.PostRequest
import com.belratro.xcommunity.net.api.LikeApi
import com.belratro.xcommunity.net.api.SquareListApi
import com.belratro.xcommunity.net.api.UnLikeApi
import com.belratro.xcommunity.net.bean.LikeCommentsBundle
import com.belratro.xcommunity.net.bean.LikeFeedBundle
import com.belratro.xcommunity.net.bean.MomentsBean
import com.belratro.xcommunity.net.config.HttpData

class SquareViewModel : ViewModel() {

    val momentsData = MutableLiveData<List<MomentsBean.MomentsItem>>()
    val likeCommentsData = MutableLiveData<LikeCommentsBundle>()
    val likeFeedData = MutableLiveData<LikeFeedBundle>()

    /**
     * Next page to request. It starts at 1 and grows by one after each successful load.
     */
    var page = 1

    var hasMore = false

    val errorMessage = MutableLiveData<String>()

    private var loading: Boolean = false

    fun loadMoments(lifecycleOwner: LifecycleOwner){
        (EasyHttp.get(lifecycleOwner) as GetRequest).api(SquareListApi().setPageIndex(page))
            .request(object :HttpCallbackProxy<HttpData<MomentsBean>>(null){
                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    errorMessage.postValue(e?.message)
                }

                override fun onHttpSuccess(data: HttpData<MomentsBean>?) {
                    super.onHttpSuccess(data)
                    val momentBean = data?.getData()?:return
                    hasMore = (momentBean.moments?.size ?: 0) < 20
                    // The page advances even when moments is null, and postValue then sends null
                    // to observers.
                    page++
                    momentsData.postValue(momentBean.moments)
                }
            })
    }


    /**
     * The liked flag picks the call. True sends LikeApi with the user and feed ids, and false
     * sends UnLikeApi with only the feed id.
     */
    fun sendFeedLike(lifecycleOwner: LifecycleOwner,user_id:Int,feed_id: Int,liked: Boolean){
        if (loading) return
        var request: BodyRequest<*>? = null
        if (liked){
            request = EasyHttp.post(lifecycleOwner) as PostRequest?
            request!!.api(LikeApi().apply { setFeedTarget(feed_id, user_id) })
        }else{
            request = EasyHttp.post(lifecycleOwner)  as PostRequest?
            request!!.api(UnLikeApi().apply { setFeedId(feed_id) })
        }
        loading = true
        request?.request(object :HttpCallbackProxy<HttpData<Any>>(null){
            override fun onHttpFail(e: Exception?) {
                super.onHttpFail(e)
                loading = false
                errorMessage.postValue(e?.message)
            }

            override fun onHttpSuccess(data: HttpData<Any>?) {
                super.onHttpSuccess(data)
                loading = false
                // The bundle records the state that was requested, for example
                // LikeFeedBundle(false, 42) after unliking feed 42.
                likeFeedData.postValue(LikeFeedBundle(liked,feed_id))
            }
        })
    }

    /**
     * comment_id is checked before reply_id, so with comment_id 5 and reply_id 9 the comment is
     * the target and the reply id is ignored. An id of 0 means not given.
     */
    fun sendLike(lifecycleOwner: LifecycleOwner,feed_id: Int,liked: Boolean,user_id:Int,comment_id:Int = 0,reply_id:Int = 0){
        if (loading) return
        var request: BodyRequest<*>? = null
        if (liked){
            if (comment_id != 0){
                request = EasyHttp.post(lifecycleOwner) as PostRequest?
                request!!.api(LikeApi().apply { setCommentTarget(user_id, feed_id, comment_id) })
            }else if (reply_id != 0){
                request = EasyHttp.post(lifecycleOwner) as PostRequest?
                request!!.api(LikeApi().apply { setReplyTarget(user_id, feed_id, reply_id) })
            }
        }else{
            if (comment_id != 0){
                request = EasyHttp.post(lifecycleOwner) as PostRequest?
                request!!.api(UnLikeApi().apply { setFeedComment(feed_id, comment_id) })
            }else if (reply_id != 0){
                request = EasyHttp.post(lifecycleOwner) as PostRequest?
                request!!.api(UnLikeApi().apply { setFeedReply(feed_id, reply_id) })
            }
        }
        loading = true
        request?.request(object :HttpCallbackProxy<HttpData<Any>>(null){
            override fun onHttpFail(e: Exception?) {
                super.onHttpFail(e)
                loading = false
                errorMessage.postValue(e?.message)
            }

            override fun onHttpSuccess(data: HttpData<Any>?) {
                super.onHttpSuccess(data)
                loading = false
                // Both ids are passed back as given, so observers see the same pair, zeros
                // included, that chose the target.
                likeCommentsData.postValue(LikeCommentsBundle(liked,comment_id,reply_id))
            }
        })
    }
}
