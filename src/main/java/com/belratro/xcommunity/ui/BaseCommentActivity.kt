/*
 * Shared base for detail screens that list a feed's comments with nested replies and let the user
 * post, reply, like, report and delete. initView builds the adapter, subscribes to the
 * ContentDetailViewModel's LiveData streams, then wires the list and refresh layout in setupViews.
 * User actions call the view model, and its results come back through those observers. The
 * observers patch the adapter's CommentBean entries in place, re-bind the changed rows and pass
 * each like, add or delete to EventBus.getDefault().post. Subclasses must assign mContentViewModel before initView
 * runs and implement onCommentPosted, which is called after each successful comment or reply.
 */
package com.belratro.xcommunity.ui

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belratro.xcommunity.R
import com.belratro.xcommunity.event.bean.CommentOrReplyActionBean
import com.belratro.xcommunity.net.bean.CommentBean
import com.belratro.xcommunity.net.bean.CommentReplyBean
import com.belratro.xcommunity.net.bean.LikeCommentsBundle
import com.belratro.xcommunity.ui.adapter.CommentListAdapter
import com.belratro.xcommunity.ui.dialog.CommentActionDialog
import com.belratro.xcommunity.ui.home.AvgDetailActivity
import com.belratro.xcommunity.ui.home.ComplaintActivity
import com.belratro.xcommunity.ui.home.ContentDetailViewModel
import com.belratro.xcommunity.ui.home.PostImgDetailActivity
import com.belratro.xcommunity.ui.widget.PublishCommentView
import app.ui.layout.ToastHelper
import com.belratro.xcommunity.ui.login.LoginLauncher
import user.UserManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference

abstract class BaseCommentActivity<VB : ViewBinding> : BaseActivity<VB>() {

    /**
     * Must be assigned by the subclass before initView, since initView subscribes to its streams
     * and the setupViews callbacks call it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContentViewModel: ContentDetailViewModel
    /**
     * Created in initView; setupViews and every observer read it, so none of them may run before
     * initView.
     */
    lateinit var mCommentListAdapter: CommentListAdapter

    /**
     * Read once from the launching intent on first access and 0 when the extra is absent; it is
     * passed to every load, reply and like request.
     */
    val feedId by lazy {
        intent.getIntExtra("exra.details.feeds.id", 0)
    }

    val feedTitle by lazy {
        intent.getStringExtra("exra.details.feeds.title") ?: ""
    }

    /**
     * Handed to the adapter together with topCommentId, and 0 when the extra is absent.
     */
    val topReplyId by lazy {
        intent.getIntExtra("exra.details.top_reply_id", 0)
    }

    /**
     * Set from the intent in initView; the comments observer scrolls to the matching comment once
     * and then resets this to 0, so later pages do not scroll again.
     */
    var topCommentId = 0

    val publishView by lazy {
        findViewById<PublishCommentView>(R.id.publish_view)
    }

    private val refreshLayout by lazy {
        // The found view is cast to RefreshLayout, so a ClassCastException follows if the layout's
        // refreshLayout is of another type.
        findViewById<View>(R.id.refreshLayout) as RefreshLayout
    }

    private val recyclerView by lazy {
        findViewById<RecyclerView>(R.id.state_recyclerView)
    }

    /**
     * Starts at 0, and only the new-comment and new-reply observers raise it, by one each;
     * postValue delivers the new value on a later main-thread dispatch.
     */
    val commentCount = MutableLiveData<Int>(0)

    fun setupViews() {
        refreshLayout.setEnableRefresh(false)
        // Callback given to setOnLoadMoreListener: when the view model reports the comments ended, finishLoadMoreWithNoMoreData is called;
        // otherwise the next page is requested, and the comments observer later calls finishLoadMore.
        refreshLayout.setOnLoadMoreListener {
            if (mContentViewModel.isCommentsEnded()) {
                refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                mContentViewModel.getCommentsList(this, feedId)
            }
        }

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mCommentListAdapter
        // A "more" click passes the comment id and its total to loadMoreReply; a reply click opens
        // the input aimed at that comment or reply.
        mCommentListAdapter.moreClickListener = { commentId, commentTotal ->
            loadMoreReply(commentId!!, commentTotal)
        }
        mCommentListAdapter.replyClickListener = { commentBean, replyBean ->
            replyClickListener(commentBean, replyBean)
        }
    }

    fun loadMoreReply(commentId: Int, commentTotal: Int?) {
        // Results come back through the replyComments observer, which appends them to the matching
        // comment; the last argument is always null here.
        mContentViewModel.loadReplies(this, commentId, commentTotal, null)
    }

    /**
     * Applies a like or unlike to local data. A commentId adjusts that comment, and a replyId
     * searches every comment's replies; if both are set, both are handled. Example: likes_num 4
     * becomes 5 when isLike is true and 3 when it is false. Each matched row is re-bound, then the
     * bundle goes to EventBus.getDefault().post.
     */
    fun onLikeResult(commentsBundle: LikeCommentsBundle) {
        //点赞评论
        commentsBundle.commentId?.let { commentId ->
            mCommentListAdapter.items.forEachIndexed { index, bean ->
                if (bean is CommentBean) {
                    if (bean.comment_id == commentId) {
                        bean.liked = commentsBundle.isLike
                        bean.likes_num = if (commentsBundle.isLike) bean.likes_num + 1 else bean.likes_num - 1
                        mCommentListAdapter.notifyItemChanged(index)
                    }
                }
            }
        }

        //点赞回复
        commentsBundle.replyId?.let { replyId ->
            mCommentListAdapter.items.forEachIndexed { commentIndex, bean ->
                if (bean is CommentBean) {
                    val replies = bean.replies
                    if (replies != null) {
                        // find stops at the first reply with this id inside one comment, but the
                        // outer loop still visits every comment.
                        val reply = replies.find { it.reply_id == replyId }
                        if (reply != null) {
                            reply.liked = commentsBundle.isLike
                            reply.likes_num = if (commentsBundle.isLike) reply.likes_num + 1 else reply.likes_num - 1
                            mCommentListAdapter.notifyItemChanged(commentIndex)
                        }
                    }
                }
            }
        }

        EventBus.getDefault().post(commentsBundle)
    }

    fun replyClickListener(commentBean: CommentBean?, commentReplyBean: CommentReplyBean?) {
        // The agent flag comes from the comment's user when a comment is given, otherwise from the
        // reply's user, and defaults to false. The submitted text, optional image string and
        // closed flag go on to submitComment.
        showPublishView(commentBean?.user?.is_agent ?: commentReplyBean?.user?.is_agent ?: false) { inputContent, pic64, isClosed ->
            submitComment(commentBean, commentReplyBean, inputContent, pic64, isClosed)
        }
    }

    fun submitComment(commentBean: CommentBean?, commentReplyBean: CommentReplyBean?, input: String, pic64: String?, isClosed: Boolean) {
        // Login is checked at submit time rather than when the input opens, so a logged-out user
        // is sent to login and the typed text is not sent.
        if (!UserManager.isLogin()) {
            LoginLauncher.launch(this)
            return
        }
        // 发送评论
        showLoadDialog("", true)
        // With a CommentBean the reply targets that comment with replyId 0; otherwise it targets
        // the reply's rootCommentId and its reply_id. If both beans are null, the !! throws
        // NullPointerException.
        val noCommentBean = commentBean == null
        val user = if (noCommentBean) commentReplyBean!!.user else commentBean!!.user
        val commentId = if (noCommentBean) commentReplyBean!!.rootCommentId else commentBean!!.comment_id
        val replyId = if (noCommentBean) commentReplyBean!!.reply_id else 0
        // The loading dialog shown above is dismissed by the newComment, newReply or errorMessage
        // observer.
        mContentViewModel.replyToComment(this, user, isClosed, feedId, commentId!!, input, replyId, pic64)
    }

    /**
     * Builds the action dialog for a long-pressed comment or reply, preferring the comment when
     * both are given. Reply reuses submitComment, report opens ComplaintActivity with a comment or
     * reply intent depending on which bean was given, and delete goes to deleteComment.
     */
    fun commentLongClick(commentBean: CommentBean?, commentReplyBean: CommentReplyBean?) {
        val user = commentBean?.user ?: commentReplyBean!!.user
        val commentOrReplyId = commentBean?.comment_id ?: commentReplyBean!!.reply_id
        val showText = commentBean?.content ?: commentReplyBean!!.content
        val dialog = CommentActionDialog(this, user, showText ?: "")
        dialog.replyCallback = {
            showPublishView(commentReplyBean?.user?.is_agent ?: false) { inputContent, pic64, isClosed ->
                submitComment(commentBean, commentReplyBean, inputContent, pic64, isClosed)
            }
        }
        dialog.complainCallback = {
            val intent = if (commentBean != null) {
                ComplaintActivity.newIntentForComment(this, user!!.user_id, commentOrReplyId)
            } else {
                ComplaintActivity.newIntentForReply(this, user!!.user_id, commentOrReplyId)
            }
            startActivity(intent)
        }
        dialog.deleteCallback = {
            deleteComment(commentBean, commentReplyBean)
        }
        dialog.showPopupWindow()
    }

    fun deleteComment(commentBean: CommentBean?, commentReplyBean: CommentReplyBean?) {
        showLoadDialog("", true)
        // Either id may be null; the deleteResult observer removes the matching comment, or
        // failing that the matching reply.
        mContentViewModel.deleteComment(this, commentBean?.comment_id, commentReplyBean?.reply_id)
    }

    fun commentLikeClick(commentBean: CommentBean?, commentReplyBean: CommentReplyBean?, isLike: Boolean) {
        if (!UserManager.isLogin()) {
            LoginLauncher.launch(this)
            return
        }
        // The result returns through commentLikeBundle into onLikeResult, which updates counts
        // only after the request reports back.
        mContentViewModel.likeComment(this, feedId, isLike, commentBean, commentReplyBean)
    }

    /**
     * Order matters: topCommentId is read before the adapter is built because the adapter receives
     * it, and all observers are attached before setupViews lets the user trigger loads.
     */
    override fun initView() {
        topCommentId = intent.getIntExtra("exra.details.top_comment_id", 0)
        mCommentListAdapter = CommentListAdapter(
            listOf(),
            this,
            { commentBean, commentReplyBean ->
                commentLongClick(commentBean, commentReplyBean)
            },
            { commentBean, commentReplyBean, isLike ->
                commentLikeClick(commentBean, commentReplyBean, isLike)
            }, topCommentId, topReplyId
        )
        // Each page is appended with addAll; if topCommentId is still set and the list now holds
        // that comment, the list scrolls to it once.
        mContentViewModel.comments.observe(this, Observer {
            dismissLoadDialog()
            refreshLayout.finishLoadMore()
            mCommentListAdapter.addAll(it)
            if (topCommentId != 0) {
                mCommentListAdapter.items.forEachIndexed { index, bean ->
                    if (bean is CommentBean) {
                        if (bean.comment_id == topCommentId) {
                            recyclerView.scrollToPosition(index)
                            topCommentId = 0
                        }
                    }
                }
            }
        })

        mContentViewModel.replyComments.observe(this, Observer {
            mCommentListAdapter.items.forEachIndexed { index, bean ->
                if (bean is CommentBean) {
                    if (bean.comment_id == it.commentId) {
                        //直接在当前的列表End处追加
                        bean.replies!!.addAll(it.replies)
                        mCommentListAdapter.notifyItemChanged(index)
                    }
                }
            }
        })

        mContentViewModel.newComment.observe(this, Observer {
            dismissLoadDialog()
            // Example: a current value of 3 posts 4, and a null value counts as 0, so 1 is posted.
            commentCount.postValue((commentCount.value ?: 0) + 1)
            publishView.reset()
            //评论成功
            if (this is AvgDetailActivity){
                mCommentListAdapter.add(2, it)
                mCommentListAdapter.recyclerView.scrollToPosition(2)
            }else if (this is PostImgDetailActivity){
                mCommentListAdapter.add(1, it)
                mCommentListAdapter.recyclerView.scrollToPosition(1)
            }else {
                mCommentListAdapter.add(0, it)
                recyclerView.scrollToPosition(0)
            }

            EventBus.getDefault().post(CommentOrReplyActionBean(it.comment_id, 0, CommentOrReplyActionBean.ActionType.ADD))

            onCommentPosted(commentId = it.comment_id, replyId = null)
        })

        mContentViewModel.newReply.observe(this, Observer {
            dismissLoadDialog()
            commentCount.postValue((commentCount.value ?: 0) + 1)
            publishView.reset()
            //回复成功
            mCommentListAdapter.items.forEachIndexed { index, bean ->
                if (bean is CommentBean) {
                    if (bean.comment_id == it.rootCommentId) {
                        // relatedReplyId 0 means a reply to the root comment: it goes to the
                        // front, and replies is created if null. Otherwise it is inserted right
                        // after the reply it answers; e.g. answering the reply at index 1 places
                        // it at index 2. If that reply is not held locally, nothing changes,
                        // including replies_num.
                        when (it.relatedReplyId) {
                            0 -> { //回复Root评论
                                bean.replies_num += 1
                                if (bean.replies == null) {
                                    bean.replies = mutableListOf()
                                }
                                //直接在当前的列表Start处追加
                                bean.replies!!.add(0, it)
                                mCommentListAdapter.notifyItemChanged(index)
                            }
                            else -> { //回复一个Reply
                                val replies = bean.replies
                                if (replies != null) {
                                    for ((replyIdx, reply) in replies.withIndex()) {
                                        if (it.relatedReplyId == reply.reply_id) {
                                            bean.replies_num += 1
                                            //直接在当前的列表追加
                                            bean.replies!!.add(replyIdx + 1, it)
                                            mCommentListAdapter.notifyItemChanged(index)
                                            // Stops after the first match, so iteration does not
                                            // go on over the list that was just changed.
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            EventBus.getDefault().post(CommentOrReplyActionBean(0, it.reply_id, CommentOrReplyActionBean.ActionType.ADD))

            onCommentPosted(commentId = null, replyId = it.reply_id)
        })

        mContentViewModel.deleteResult.observe(this, Observer {
            dismissLoadDialog()
            // A comment id takes precedence: when found, the row is removed via removeAt and the observer
            // returns, skipping the reply branch. If the comment id is set but not found, the
            // reply id is still tried.
            if (it.commentId != null) {
                mCommentListAdapter.items.forEachIndexed { index, bean ->
                    if (bean is CommentBean) {
                        if (it.commentId == bean.comment_id) {
                            mCommentListAdapter.removeAt(index)
                            EventBus.getDefault().post(CommentOrReplyActionBean(it.commentId, 0, CommentOrReplyActionBean.ActionType.DEL))
                            return@Observer
                        }
                    }
                }
            }
            val replyId = it.reply_id
            if (replyId != null) {
                mCommentListAdapter.items.forEachIndexed { index, bean ->
                    if (bean is CommentBean) {
                        // An iterator is used so the reply can be removed during the scan; only
                        // the first match is removed, and replies_num drops by one.
                        val iterator = bean.replies?.iterator()
                        if (iterator != null) {
                            while (iterator.hasNext()) {
                                if (iterator.next().reply_id == replyId) {
                                    iterator.remove()
                                    bean.replies_num -= 1
                                    mCommentListAdapter.notifyItemChanged(index)
                                    EventBus.getDefault().post(CommentOrReplyActionBean(0, replyId, CommentOrReplyActionBean.ActionType.DEL))
                                    return@Observer
                                }
                            }
                        }

                    }
                }
            }
        })

        mContentViewModel.errorMessage.observe(this, Observer {
            dismissLoadDialog()
            // Any failed request ends the loading dialog and shows the message as a toast.
            refreshLayout.finishLoadMore()
            ToastHelper.show(it)
        })

        mContentViewModel.commentLikeBundle.observe(this, Observer {
            onLikeResult(it)
        })

        setupViews()
    }

    /**
     * Called after the list is updated and the event is sent; from the shown callers, exactly one
     * of the two ids is non-null.
     */
    abstract fun onCommentPosted(commentId: Int?, replyId: Int?)

    /**
     * Open for subclasses; showEnd receives the text, optional image string and closed flag on
     * submit, and the activity reaches the view only as a WeakReference.
     */
    open fun showPublishView(isAgent: Boolean, showEnd: (String, String?, Boolean) -> Unit) {
        // This version's input has no private-reply switch for agents: isAgent is not used and
        // the closed flag is always false.
        publishView.mActivity = WeakReference(this)
        publishView.toPublish = { content, pic -> showEnd(content, pic, false) }
        publishView.showWithAnimation()
    }

    companion object

}
