/*
 * Backs a moment detail screen by sending EasyHttp requests and turning their replies into
 * LiveData updates. Publishing a comment or a reply builds the new bean locally from the id the
 * server returns, the text that was sent and the current user, so the screen can show it without
 * reloading. Loading the moment and paging comments both read commentsPage, and only a successful
 * comment load advances it. Like and unlike requests for the moment and for comments each use an
 * in-progress flag, set before sending and cleared in both callbacks, so a second tap while one is
 * pending is dropped.
 */
package com.belratro.xcommunity.ui.msg

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.request.BodyRequest
import com.belratro.xcommunity.net.api.CharacterMomentsApi
import com.belratro.xcommunity.net.api.CommentsListApi
import com.belratro.xcommunity.net.api.LikeApi
import com.belratro.xcommunity.net.api.PublishCommentApi
import com.belratro.xcommunity.net.api.ReplyCommentApi
import com.belratro.xcommunity.net.api.UnLikeApi
import com.belratro.xcommunity.net.bean.CommentBean
import com.belratro.xcommunity.net.bean.CommentReplyBean
import com.belratro.xcommunity.net.bean.CommentsBundle
import com.belratro.xcommunity.net.bean.LikeCommentsBundle
import com.belratro.xcommunity.net.bean.LikeFeedBundle
import com.belratro.xcommunity.net.bean.MomentsBean
import com.belratro.xcommunity.net.bean.PublishCommentBean
import com.belratro.xcommunity.net.bean.PublishCommentReplyBean
import com.belratro.xcommunity.net.bean.User
import com.belratro.xcommunity.net.config.HttpData
import com.belratro.xcommunity.ui.home.ContentDetailViewModel
import app.ui.layout.ToastHelper
import user.UserManager

class MomentsDetailViewModel : ContentDetailViewModel() {
    /**
     * Holds the first moment from the detail response; nothing is posted when the response has no
     * moments.
     */
    val momentItem = MutableLiveData<MomentsBean.MomentsItem>()
    /**
     * Posted only after a moment like or unlike succeeds, and carries the requested state and the
     * moment id.
     */
    val likeFeed = MutableLiveData<LikeFeedBundle>()

    override fun publishComment(
        lifecycle: LifecycleOwner,
        targetId: Int?,
        targetFlag: Boolean,
        targetKind: Int,
        content: String,
        metaData: String?
    ) {
        // targetId may be null and is passed on as is; the comment only appears locally after the
        // server confirms it.
        val api = PublishCommentApi().apply { setComment(targetId, targetKind, content, metaData) }
        EasyHttp.post(lifecycle)
            .api(api)
            .request(object : HttpCallbackProxy<HttpData<PublishCommentBean>>(null) {
                override fun onHttpSuccess(data: HttpData<PublishCommentBean>?) {
                    super.onHttpSuccess(data)
                    // A null body or null data leaves newComment untouched, so a success without
                    // data shows nothing.
                    data?.getData()?.let {
                        val commentId = it.comment_id
                        val now = System.currentTimeMillis()
                        // The local bean starts with zero counts, false flags and null nested
                        // fields, and its time is the device clock at the moment of success. The
                        // cast requires the current user LiveData to hold a value when the
                        // response arrives.
                        val comment = CommentBean(
                            commentId,
                            content,
                            now,
                            false,
                            0,
                            null,
                            0,
                            null,
                            metaData,
                            UserManager.instance.userLiveData().value as User
                        )
                        // postValue delivers on the main thread, so observers see the comment
                        // after this callback returns.
                        newComment.postValue(comment)
                    }
                }

                override fun onHttpFail(e: java.lang.Exception?) {
                    super.onHttpFail(e)
                    // Only the exception message is forwarded; a null exception or message posts
                    // null.
                    errorMessage.postValue(e?.message)
                }
            })
    }

    override fun replyToComment(
        lifecycle: LifecycleOwner,
        targetUser: User,
        targetFlag: Boolean,
        targetId: Int,
        replyingTo: Int,
        content: String,
        replyType: Int,
        metaData: String?
    ) {
        // Only the target user's id is sent; the whole User object is kept for the local reply
        // bean.
        val api = ReplyCommentApi().apply { setReply(
            targetUser.user_id, targetId, replyingTo, content, replyType, metaData
        ) }
        EasyHttp.post(lifecycle)
            .api(api)
            .request(object : HttpCallbackProxy<HttpData<PublishCommentReplyBean>>(null) {
                override fun onHttpSuccess(data: HttpData<PublishCommentReplyBean>?) {
                    super.onHttpSuccess(data)
                    data?.getData()?.let {
                        val replyId = it.reply_id
                        val now = System.currentTimeMillis()
                        // One field folds replyType into a flag: 0 stays 0 and any other type, for
                        // example 2, becomes 1, while the raw replyType is also stored last, after
                        // replyingTo.
                        val reply = CommentReplyBean(
                            replyId,
                            content,
                            now,
                            false,
                            0,
                            null,
                            UserManager.instance.userLiveData().value as User,
                            metaData,
                            targetUser,
                            if (replyType == 0) 0 else 1,
                            replyingTo,
                            replyType
                        )
                        newReply.postValue(reply)
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    errorMessage.postValue(e?.message)
                }
            })
    }

    /**
     * Takes an activity rather than a LifecycleOwner because a failure finishes it. The page index
     * sent is the shared commentsPage, which this method never advances.
     */
    fun loadCharacterMoments(
        activity: AppCompatActivity,
        momentId: Int,
        targetUserId: Int
    ) {
        val api = CharacterMomentsApi().setMomentIdTargetUserIdAndPageIndex(
            momentId, targetUserId, getCommentsPage()
        )
        EasyHttp.get(activity)
            .api(api)
            .request(object : HttpCallbackProxy<HttpData<MomentsBean>>(null) {
                override fun onHttpSuccess(data: HttpData<MomentsBean>?) {
                    super.onHttpSuccess(data)
                    data?.getData()?.let { bean ->
                        bean.moments?.let {
                            // Only the first moment in the list is used; an empty or null list
                            // posts nothing.
                            if (it.isNotEmpty()) momentItem.postValue(it[0])
                        }
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    // A failed load leaves nothing to show, so the error is toasted and the screen
                    // is closed.
                    ToastHelper.show(e?.message)
                    activity.finish()
                }
            })
    }

    /**
     * like=true sends a like with the character and moment ids; false sends an unlike with only
     * the moment id.
     */
    fun toggleMomentLike(
        lifecycle: LifecycleOwner,
        characterId: Int,
        momentId: Int,
        like: Boolean
    ) {
        // Drops the call while an earlier moment like request from this method is still pending.
        if (isReplyLikeInProgress()) return
        val postLike = if (like) EasyHttp.post(lifecycle).api(LikeApi().apply { setFeedTarget(momentId, characterId) })
        else EasyHttp.post(lifecycle).api(UnLikeApi().apply { setFeedId(momentId) })
        // Set after the request is built and before it is sent, and cleared in both callbacks, so
        // the next tap is accepted only once the server has answered.
        setReplyLikeInProgress(true)
        postLike.request(object : HttpCallbackProxy<HttpData<Any>>(null) {
            override fun onHttpSuccess(data: HttpData<Any>?) {
                super.onHttpSuccess(data)
                setReplyLikeInProgress(false)
                likeFeed.postValue(LikeFeedBundle(like, momentId))
            }

            override fun onHttpFail(e: Exception?) {
                super.onHttpFail(e)
                setReplyLikeInProgress(false)
                errorMessage.postValue(e?.message)
            }
        })
    }

    /**
     * Each success consumes one page: commentsPage goes up by one, and commentsEnded is set once a
     * page comes back short.
     */
    override fun getCommentsList(
        lifecycle: LifecycleOwner,
        targetId: Int,
        targetKind: Int,
        targetFlag: Int
    ) {
        commentsFeedId = targetId
        val api = CommentsListApi().apply { setFeedIdAndPageIndex(
            targetId, getCommentsPage()
        ) }
        EasyHttp.get(lifecycle)
            .api(api)
            .request(object : HttpCallbackProxy<HttpData<CommentsBundle>>(null) {
                override fun onHttpSuccess(data: HttpData<CommentsBundle>?) {
                    super.onHttpSuccess(data)
                    data?.let {
                        it.getData()?.let { bundle ->
                            // A page shorter than 20 items is the last one
                            if (bundle.comments.size < 20) setCommentsEnded(true)
                            // For example, starting at page 1, a full page of 20 moves to 2; a
                            // later page of 7 sets commentsEnded and moves to 3. Only this page's
                            // items are posted, not an accumulated list.
                            setCommentsPage(getCommentsPage() + 1)
                            comments.postValue(bundle.comments)
                        }
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    errorMessage.postValue(e?.message)
                }
            })
    }

    /**
     * Either comment or reply is used: comment wins when both are given. targetId is sent with
     * every request.
     */
    override fun likeComment(
        lifecycle: LifecycleOwner,
        targetId: Int,
        like: Boolean,
        comment: CommentBean?,
        reply: CommentReplyBean?
    ) {
        if (isCommentLikeInProgress()) return
        // Like calls send the author's user id along with targetId and the item id; unlike calls
        // send only targetId and the item id.
        val postLike: BodyRequest<*>? = if (like) when {
            comment != null -> {
                EasyHttp.post(lifecycle).api(
                    LikeApi().apply { setCommentTarget(
                        comment.user.user_id, targetId, comment.comment_id
                    ) }
                )
            }
            reply != null -> {
                EasyHttp.post(lifecycle).api(
                    LikeApi().apply { setReplyTarget(
                        reply.user.user_id, targetId, reply.reply_id
                    ) }
                )
            }
            else -> null
        } else when {
            comment != null -> {
                EasyHttp.post(lifecycle).api(
                    UnLikeApi().apply { setFeedComment(targetId, comment.comment_id) }
                )
            }
            reply != null -> {
                EasyHttp.post(lifecycle).api(
                    UnLikeApi().apply { setFeedReply(targetId, reply.reply_id) }
                )
            }
            else -> null
        }
        // Set before sending and cleared in both callbacks, so only one comment or reply like
        // request runs at a time.
        setCommentLikeInProgress(true)
        postLike?.request(object : HttpCallbackProxy<HttpData<Any>>(null) {
            override fun onHttpSuccess(data: HttpData<Any>?) {
                super.onHttpSuccess(data)
                setCommentLikeInProgress(false)
                // The bundle carries the id of whichever item was used; the other id is null.
                commentLikeBundle.postValue(
                    LikeCommentsBundle(like, comment?.comment_id, reply?.reply_id)
                )
            }

            override fun onHttpFail(e: Exception?) {
                super.onHttpFail(e)
                setCommentLikeInProgress(false)
                errorMessage.postValue(e?.message)
            }
        })
    }
}
