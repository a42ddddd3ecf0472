/*
 * Drives a content detail screen by sending EasyHttp requests bound to a LifecycleOwner for
 * comments, replies, likes, collecting, deleting and gem exchange, and publishing each outcome
 * through its own MutableLiveData fields, with most failures going to errorMessage. Paging state
 * for top-level comments (commentsPage, commentsEnded) and for each comment's replies
 * (replyPageMap) lives here and advances only after a successful response. Collect, comment-like
 * and reply-like actions each set an in-progress flag before sending and clear it in both
 * callbacks, so a repeat call while one is pending returns at once. Newly published comments and
 * replies are built locally from the submitted text, the id the server returns and the current
 * user from UserManager.
 */
package com.belratro.xcommunity.ui.home

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.request.PostRequest
import com.belratro.xcommunity.net.api.AVGDetailApi
import com.belratro.xcommunity.net.api.BaseApi
import com.belratro.xcommunity.net.api.CollectApi
import com.belratro.xcommunity.net.api.CommentsListApi
import com.belratro.xcommunity.net.api.DelCommentApi
import com.belratro.xcommunity.net.api.DelReplyApi
import com.belratro.xcommunity.net.api.GemExChangeApi
import com.belratro.xcommunity.net.api.LikeApi
import com.belratro.xcommunity.net.api.PostDetailApi
import com.belratro.xcommunity.net.api.PublishCommentApi
import com.belratro.xcommunity.net.api.ReplyCommentApi
import com.belratro.xcommunity.net.api.ReplyCommentsListApi
import com.belratro.xcommunity.net.api.UnCollectApi
import com.belratro.xcommunity.net.api.UnLikeApi
import com.belratro.xcommunity.net.bean.AVGDetailBean
import com.belratro.xcommunity.net.bean.CommentBean
import com.belratro.xcommunity.net.bean.CommentReplyBean
import com.belratro.xcommunity.net.bean.CommentsBundle
import com.belratro.xcommunity.net.bean.DelCommentReplyBean
import com.belratro.xcommunity.net.bean.FeedsDetailBean
import com.belratro.xcommunity.net.bean.LikeCommentsBundle
import com.belratro.xcommunity.net.bean.PostDetailBean
import com.belratro.xcommunity.net.bean.PublishCommentBean
import com.belratro.xcommunity.net.bean.PublishCommentReplyBean
import com.belratro.xcommunity.net.bean.ReplyCommentsBundle
import com.belratro.xcommunity.net.bean.User
import com.belratro.xcommunity.net.config.HttpData
import user.UserManager

/**
 * The class and several request methods are open, so a subclass can replace how comments are
 * published, liked, deleted or loaded while still feeding the same LiveData fields.
 */
open class ContentDetailViewModel : ViewModel() {

    /**
     * Sent with every getCommentsList call and raised by one after each successful page, so the
     * first load asks for page 1 and the next for page 2.
     */
    private var commentsPage = 1

    /**
     * Set to true when a returned page holds fewer than 20 comments. It is exposed through
     * isCommentsEnded, and getCommentsList itself never reads it.
     */
    private var commentsEnded = false

    /**
     * The feed whose comments getCommentsList last asked for; reply lists and reply likes are
     * requested for it.
     */
    protected var commentsFeedId = 0

    /**
     * Holds only the most recently posted page of comments, not an accumulated list.
     */
    val comments = MutableLiveData<List<CommentBean>>()

    /**
     * Each value is one page of replies, tagged with its commentId in loadReplies so observers can
     * tell which comment it belongs to.
     */
    val replyComments = MutableLiveData<ReplyCommentsBundle>()

    /**
     * Maps a comment id to the reply page to request next. A missing key means page 1.
     */
    val replyPageMap = HashMap<Int, Int>()

    val feedsDetail = MutableLiveData<FeedsDetailBean>()

    val avgDetail = MutableLiveData<AVGDetailBean>()

    val postDetail = MutableLiveData<PostDetailBean>()

    val newComment = MutableLiveData<CommentBean>()

    val newReply = MutableLiveData<CommentReplyBean>()

    /**
     * Posted with both ids exactly as passed to deleteComment, one of which is normally null.
     */
    val deleteResult = MutableLiveData<DelCommentReplyBean>()

    /**
     * Receives the exception message, which may be null. Failures in loadReplies never post here.
     */
    val errorMessage = MutableLiveData<String>()

    val commentLikeStatus = MutableLiveData<Boolean>()

    val replyLikeResult = MutableLiveData<Boolean>()

    /**
     * Kept private and exposed through getMCollectLiveData. After a successful request it receives
     * the requested flag: true for collect, false for uncollect.
     */
    private val collectLiveData = MutableLiveData<Boolean>()

    /**
     * Checked by collectPost and collectItem, and set and cleared only around sendCollectRequest.
     */
    private var collectInProgress = false

    /**
     * Receives a LikeCommentsBundle after each successful likeComment call.
     */
    val commentLikeBundle = MutableLiveData<LikeCommentsBundle>()

    private var commentLikeInProgress = false

    private var replyLikeInProgress = false

    fun isCommentsEnded() = commentsEnded

    fun isCommentLikeInProgress() = commentLikeInProgress

    fun isReplyLikeInProgress() = replyLikeInProgress

    fun getCommentsPage() = commentsPage

    fun setCommentsEnded(b: Boolean) {
        commentsEnded = b
    }

    fun setCollectInProgress(b: Boolean) {
        collectInProgress = b
    }

    fun setCommentLikeInProgress(b: Boolean) {
        commentLikeInProgress = b
    }

    fun setReplyLikeInProgress(b: Boolean) {
        replyLikeInProgress = b
    }

    /**
     * Setting this to 1 and calling setCommentsEnded(false) makes the next getCommentsList start
     * over from the first page.
     */
    fun setCommentsPage(value: Int) {
        commentsPage = value
    }

    /**
     * No in-progress guard applies here, so repeated calls send repeated requests. Content and
     * extra go to the callback because the response supplies only the new comment id.
     */
    open fun publishComment(
        lifecycleOwner: LifecycleOwner,
        targetId: Int?,
        isReply: Boolean,
        type: Int,
        content: String,
        extra: String? = null
    ) {
        EasyHttp.post(lifecycleOwner)
            .api(PublishCommentApi().apply { setComment(targetId, type, content, extra) })
            .request(PublishCommentCallback(content, extra, this))
    }

    /**
     * Only targetUser.user_id is sent. The whole User is kept in the callback so the locally built
     * reply can show who was addressed.
     */
    open fun replyToComment(
        lifecycleOwner: LifecycleOwner,
        targetUser: User,
        isReply: Boolean,
        sourceType: Int,
        parentId: Int,
        content: String,
        type: Int,
        extra: String?
    ) {
        EasyHttp.post(lifecycleOwner)
            .api(
                ReplyCommentApi().apply { setReply(
                    targetUser.user_id,
                    sourceType,
                    parentId,
                    content,
                    type,
                    extra
                ) }
            )
            .request(PublishReplyCallback(content, extra, targetUser, type, parentId, this))
    }

    /**
     * A successful exchange triggers a call to loadAvgDetail, which refreshes avgDetail. A failure
     * only posts the error message.
     */
    fun exchangeGem(lifecycleOwner: LifecycleOwner, amount: Int, subType: String) {
        EasyHttp.post(lifecycleOwner)
            .api(GemExChangeApi().setExchangeParams(amount, 0, GemExChangeApi.GemExChangeSource.MANUAL_EXCHANGE_B))
            .request(object : HttpCallbackProxy<HttpData<Any>>(null) {
                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    errorMessage.postValue(e?.message)
                }

                override fun onHttpSuccess(result: HttpData<Any>?) {
                    super.onHttpSuccess(result)
                    loadAvgDetail(lifecycleOwner, commentsFeedId)
                }
            })
    }

    /**
     * Picks CollectApi or UnCollectApi from the collect flag. If another collect request is still
     * pending, it returns without doing anything.
     */
    fun collectPost(lifecycleOwner: LifecycleOwner, postId: Int, collect: Boolean) {
        if (collectInProgress) return
        val request = if (collect)
            EasyHttp.post(lifecycleOwner).api(CollectApi().apply { setFeedId(postId) })
        else
            EasyHttp.post(lifecycleOwner).api(UnCollectApi().apply { setFeedId(postId) })
        sendCollectRequest(request, collect)
    }

    /**
     * Collecting and uncollecting send only the id (type is not sent).
     */
    fun collectItem(lifecycleOwner: LifecycleOwner, id: Int, type: Int, collect: Boolean) {
        if (collectInProgress) return
        val request = if (collect)
            EasyHttp.post(lifecycleOwner).api(CollectApi().apply { setFeedId(id) })
        else
            EasyHttp.post(lifecycleOwner).api(UnCollectApi().apply { setFeedId(id) })
        sendCollectRequest(request, collect)
    }

    /**
     * Sets the guard before sending, and both callbacks clear it, so a failed request does not
     * block later ones. Because this method is public, calling it directly skips the in-progress
     * check done by its two callers.
     */
    fun sendCollectRequest(request: PostRequest, collect: Boolean) {
        collectInProgress = true
        request.request(object : HttpCallbackProxy<HttpData<Any>>(null) {
            override fun onHttpSuccess(result: HttpData<Any>?) {
                super.onHttpSuccess(result)
                setCollectInProgress(false)
                collectLiveData.postValue(collect)
            }

            override fun onHttpFail(e: Exception?) {
                super.onHttpFail(e)
                setCollectInProgress(false)
                errorMessage.postValue(e?.message)
            }
        })
    }

    fun getMCollectLiveData() = collectLiveData

    /**
     * A non-null comment takes priority over reply. A like also sends the author's user id, while
     * an unlike sends only targetId and the item id.
     */
    open fun likeComment(
        lifecycleOwner: LifecycleOwner,
        targetId: Int,
        like: Boolean,
        comment: CommentBean?,
        reply: CommentReplyBean?
    ) {
        if (commentLikeInProgress) return

        val request = if (like) {
            if (comment != null)
                EasyHttp.post(lifecycleOwner)
                    .api(LikeApi().apply { setCommentTarget(comment.user.user_id, targetId, comment.comment_id) })
            else if (reply != null)
                EasyHttp.post(lifecycleOwner)
                    .api(LikeApi().apply { setReplyTarget(reply.user.user_id, targetId, reply.reply_id) })
            else
                null
        } else {
            if (comment != null)
                EasyHttp.post(lifecycleOwner)
                    .api(UnLikeApi().apply { setFeedComment(targetId, comment.comment_id) })
            else if (reply != null)
                EasyHttp.post(lifecycleOwner)
                    .api(UnLikeApi().apply { setFeedReply(targetId, reply.reply_id) })
            else
                null
        }

        // The flag is set after the request is built and before it is sent, and it is cleared in
        // whichever callback runs.
        commentLikeInProgress = true

        request?.request(object : HttpCallbackProxy<HttpData<Any>>(null) {
            override fun onHttpSuccess(result: HttpData<Any>?) {
                super.onHttpSuccess(result)
                setCommentLikeInProgress(false)
                // Only the id of the item actually used is filled in. Liking reply 7, for example,
                // posts (true, null, 7).
                commentLikeBundle.postValue(
                    LikeCommentsBundle(
                        like,
                        comment?.comment_id,
                        reply?.reply_id
                    )
                )
            }

            override fun onHttpFail(e: Exception?) {
                super.onHttpFail(e)
                setCommentLikeInProgress(false)
                errorMessage.postValue(e?.message)
            }
        })
    }

    /**
     * A non-null commentId selects comment deletion. Otherwise the reply endpoint is called with
     * replyId. Either way the request goes out as a DELETE with a body.
     */
    open fun deleteComment(lifecycleOwner: LifecycleOwner, commentId: Int?, replyId: Int?) {
        val api: BaseApi = if (commentId != null) {
            DelCommentApi().apply { setCommentId(commentId) }
        } else {
            DelReplyApi().setReplyId(replyId)
        }
        EasyHttp.deleteBody(lifecycleOwner)
            .api(api)
            .request(object : HttpCallbackProxy<HttpData<Any>>(null) {
                override fun onHttpSuccess(result: HttpData<Any>?) {
                    super.onHttpSuccess(result)
                    deleteResult.postValue(DelCommentReplyBean(commentId, replyId))
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    errorMessage.postValue(e?.message)
                }
            })
    }

    /**
     * Uses its own flag, separate from likeComment's, so a reply like and a comment like can be
     * pending at the same time.
     */
    fun likeReply(lifecycleOwner: LifecycleOwner, commentId: Int, replyId: Int, like: Boolean) {
        if (replyLikeInProgress) return
        val request = if (like)
            EasyHttp.post(lifecycleOwner).api(LikeApi().apply { setReplyTarget(null, commentsFeedId, replyId) })
        else
            EasyHttp.post(lifecycleOwner).api(UnLikeApi().apply { setFeedReply(commentsFeedId, replyId) })
        replyLikeInProgress = true
        request.request(object : HttpCallbackProxy<HttpData<Any>>(null) {
            override fun onHttpSuccess(result: HttpData<Any>?) {
                super.onHttpSuccess(result)
                setReplyLikeInProgress(false)
                replyLikeResult.postValue(like)
            }

            override fun onHttpFail(e: Exception?) {
                super.onHttpFail(e)
                setReplyLikeInProgress(false)
                errorMessage.postValue(e?.message)
            }

        })
    }

    /**
     * Posts only non-null data. A success with null data changes nothing and reports no error.
     */
    fun loadAvgDetail(lifecycleOwner: LifecycleOwner, id: Int) {
        EasyHttp.get(lifecycleOwner)
            .api(AVGDetailApi().apply { setFeedId(id) })
            .request(object : HttpCallbackProxy<HttpData<AVGDetailBean?>>(null) {
                override fun onHttpSuccess(result: HttpData<AVGDetailBean?>?) {
                    super.onHttpSuccess(result)
                    result?.data?.let { detail -> avgDetail.postValue(detail) }
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    errorMessage.postValue(e?.message)
                }
            })
    }

    /**
     * Works the same way as loadAvgDetail: null data is ignored and failures post their message.
     */
    fun loadPostDetail(lifecycleOwner: LifecycleOwner, postId: Int) {
        EasyHttp.get(lifecycleOwner)
            .api(PostDetailApi().apply { setFeedId(postId) })
            .request(object : HttpCallbackProxy<HttpData<PostDetailBean?>>(null) {
                override fun onHttpSuccess(result: HttpData<PostDetailBean?>?) {
                    super.onHttpSuccess(result)
                    result?.data?.let { detail -> postDetail.postValue(detail) }
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    errorMessage.postValue(e?.message)
                }
            })
    }

    /**
     * The page comes from replyPageMap and defaults to 1, which is recorded for new comments. The
     * replies after replyId are asked for; the list argument is not sent (the API takes none).
     */
    open fun loadReplies(
        lifecycleOwner: LifecycleOwner,
        commentId: Int,
        replyId: Int?,
        list: List<Int>?
    ) {
        val savedPage = replyPageMap[commentId]
        // For example, the first call for comment 5 asks for page 1 and a success stores 2, so the
        // next call asks for page 2. A failure leaves the map untouched, so a retry asks for the
        // same page.
        var page = savedPage ?: 1
        if (savedPage == null) {
            replyPageMap[commentId] = page
        }
        EasyHttp.get(lifecycleOwner)
            .api(ReplyCommentsListApi().apply { setReplyQuery(commentsFeedId, commentId, replyId) })
            .request(object :
                HttpCallbackProxy<HttpData<ReplyCommentsBundle?>>(null) {
                override fun onHttpSuccess(result: HttpData<ReplyCommentsBundle?>?) {
                    super.onHttpSuccess(result)
                    result?.data?.apply {
                        this.commentId = commentId
                        replyComments.postValue(this)
                    }
                    // The next request for this comment loads the following page
                    page++
                    replyPageMap[commentId] = page
                }

                // Reply-loading failures are swallowed, and the page is not advanced.
                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                }
            })
    }

    /**
     * Sort and filter default to 0 and are not sent (the API pages by feed only). Each success
     * moves commentsPage forward whether or not the page was full.
     */
    open fun getCommentsList(lifecycleOwner: LifecycleOwner, postId: Int, sort: Int = 0, filter: Int = 0) {
        commentsFeedId = postId
        EasyHttp.get(lifecycleOwner)
            .api(CommentsListApi().apply { setFeedIdAndPageIndex(postId, commentsPage) })
            .request(object : HttpCallbackProxy<HttpData<CommentsBundle?>>(null) {
                override fun onHttpSuccess(result: HttpData<CommentsBundle?>?) {
                    super.onHttpSuccess(result)
                    result?.data?.apply {
                        // Fewer than a full page means there are no more comments
                        if (comments.size < 20) {
                            setCommentsEnded(true)
                        }
                        setCommentsPage(commentsPage + 1)
                        // Inside apply, the name comments refers to the bundle's list, so the
                        // qualified this is needed to reach this view model's LiveData.
                        this@ContentDetailViewModel.comments.postValue(comments)
                    }

                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    errorMessage.postValue(e?.message)
                }
            })
    }

    /**
     * A nested, not inner, class, so it holds the view model through an explicit constructor
     * parameter and posts to its LiveData fields.
     */
    class PublishCommentCallback(
        private val content: String,
        private val extra: String?,
        private val model: ContentDetailViewModel
    ) :
        HttpCallbackProxy<HttpData<PublishCommentBean?>>(null) {
        override fun onHttpSuccess(result: HttpData<PublishCommentBean?>?) {
            super.onHttpSuccess(result)
            result?.data?.apply {
                // Combines the server's comment_id with the local content, the current time,
                // zeroed counters and the current user. The !! throws if no user is loaded.
                val newCommentItem = CommentBean(
                    this.comment_id,
                    content,
                    System.currentTimeMillis(),
                    false,
                    0,
                    null,
                    0,
                    null,
                    extra,
                    UserManager.getUserLiveData().value!!
                )
                model.newComment.postValue(newCommentItem)
            }
        }

        override fun onHttpFail(e: Exception?) {
            super.onHttpFail(e)
            model.errorMessage.postValue(e?.message)
        }

    }

    /**
     * Keeps every value needed to build the reply locally, since the response supplies only
     * reply_id.
     */
    class PublishReplyCallback(
        private val content: String,
        private val extra: String?,
        private val targetUser: User,
        private val type: Int,
        private val parentId: Int,
        private val model: ContentDetailViewModel
    ) :
        HttpCallbackProxy<HttpData<PublishCommentReplyBean?>>(null) {
        override fun onHttpSuccess(result: HttpData<PublishCommentReplyBean?>?) {
            super.onHttpSuccess(result)
            result?.data?.apply {
                // Any nonzero type is collapsed to 1 in one argument while the raw type is also
                // passed. Type 2, for example, gives 1 and 2. The current user must be loaded, or
                // the !! throws.
                val newReplyItem = CommentReplyBean(
                    this.reply_id,
                    content,
                    System.currentTimeMillis(),
                    false,
                    0,
                    null,
                    UserManager.getUserLiveData().value!!,
                    extra,
                    targetUser,
                    if (type == 0) 0 else 1,
                    parentId,
                    type
                )
                model.newReply.postValue(newReplyItem)
            }
        }

        override fun onHttpFail(e: Exception?) {
            super.onHttpFail(e)
            model.errorMessage.postValue(e?.message)
        }

    }

}
