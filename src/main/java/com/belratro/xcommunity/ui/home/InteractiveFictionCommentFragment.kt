/*
 * Shows one interactive-fiction feed's comments as a list and keeps that list in step with the
 * results of comment actions. The feed id, the title and the ids of a comment and a reply to put
 * on top come in through the arguments Bundle. initView wires observers on a fragment-scoped
 * ContentDetailViewModel, sets up the list and then asks for the first page. Likes, replies,
 * deletes and new comments go to the view model, and each LiveData result edits the adapter's
 * items in place. Replies are stored inside their root CommentBean, so any reply change redraws
 * the parent comment's row.
 */
package com.belratro.xcommunity.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.FragmentInteractiveFictionCommentBinding
import com.belratro.xcommunity.databinding.LayoutEmptyBinding
import com.belratro.xcommunity.event.bean.CommentOrReplyActionBean
import com.belratro.xcommunity.net.bean.CommentBean
import com.belratro.xcommunity.net.bean.CommentReplyBean
import com.belratro.xcommunity.net.bean.FeedsItemBean
import com.belratro.xcommunity.net.bean.LikeCommentsBundle
import com.belratro.xcommunity.report.bean.CommentEvent
import com.belratro.xcommunity.ui.BaseFragment
import com.belratro.xcommunity.ui.adapter.CommentListAdapter
import com.belratro.xcommunity.ui.dialog.CommentActionDialog
import analytics.AnalyticsTracker
import com.belratro.xcommunity.ui.login.LoginLauncher
import org.greenrobot.eventbus.EventBus
import app.ui.layout.ToastHelper
import user.UserManager

class InteractiveFictionCommentFragment : BaseFragment<FragmentInteractiveFictionCommentBinding>() {

    /**
     * Assigned only in initView; any handler that runs before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContentViewModel: ContentDetailViewModel

    companion object {
        /**
         * The keys here must match the ones the lazy properties below read; a mismatched int key
         * reads back as 0 and a mismatched title reads back as "".
         */
        fun newInstance(feedId: Int, feedTitle: String, topCommentId: Int, topReplyId: Int): InteractiveFictionCommentFragment {
            val fragment = InteractiveFictionCommentFragment()
            val args = Bundle().apply {
                putInt("exra.fragment.feed.id", feedId)
                putString("exra.fragment.feed.title", feedTitle)
                putInt("exra.in.details.fragment.top_comment_id", topCommentId)
                putInt("exra.in.details.fragment.top_reply_id", topReplyId)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentInteractiveFictionCommentBinding.inflate(inflater, container, false)

    /**
     * Built on first use, and it reads topCommentId and topReplyId at that moment, so arguments
     * must already be set. The method references let the adapter call back into this fragment for
     * long presses and likes.
     */
    private val adapter by lazy {
        CommentListAdapter(
            emptyList(),
            this,
            this::commentLongClick,
            this::commentLikeClick,
            topCommentId,
            topReplyId
        )
    }

    /**
     * getInt falls back to 0 when the key is absent; the !! only throws when arguments itself is
     * null.
     */
    private val feedId by lazy { arguments?.getInt("exra.fragment.feed.id", 0)!! }
    private val feedTitle by lazy { arguments?.getString("exra.fragment.feed.title") ?: "" }
    private val topCommentId by lazy { arguments?.getInt("exra.in.details.fragment.top_comment_id", 0)!! }
    private val topReplyId by lazy { arguments?.getInt("exra.in.details.fragment.top_reply_id", 0)!! }

    private fun setupRecyclerView() {
        // The load-more callback calls finishLoadMoreWithNoMoreData() once the view model reports the comments have ended.
        // Otherwise it asks again with only the feed id, unlike the first request in initView,
        // which also passes the top ids.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener {
            if (mContentViewModel.isCommentsEnded()) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                mContentViewModel.getCommentsList(this, feedId)
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Inflated without a parent, with retry hidden and the no_data text, then handed to the
        // adapter.
        val emptyBinding = LayoutEmptyBinding.inflate(layoutInflater)
        emptyBinding.tvRetry.visibility = View.GONE
        emptyBinding.tvEmpty.text = resources.getString(R.string.no_data)
        adapter.stateView = emptyBinding.root
        adapter.isStateViewEnable = true
        binding.recyclerView.adapter = adapter
        adapter.moreClickListener = { commentId, nextId -> loadMoreReply(commentId!!, nextId) }
        adapter.replyClickListener = this::replyClickListener
    }

    /**
     * nextId is passed through even when null; the loaded replies come back through the
     * replyComments observer.
     */
    private fun loadMoreReply(commentId: Int, nextId: Int?) {
        mContentViewModel.loadReplies(this, commentId, nextId, null)
    }

    /**
     * Only a logged-in user reaches the view model; otherwise login starts and nothing changes
     * locally. A successful result comes back through commentLikeBundle into onLikeResult.
     */
    private fun commentLikeClick(comment: CommentBean?, reply: CommentReplyBean?, isLiked: Boolean) {
        if (UserManager.isLogin()) {
            mContentViewModel.likeComment(this, feedId, isLiked, comment, reply)
        } else {
            LoginLauncher.launch(requireContext())
        }
    }

    /**
     * The load dialog shown here stays up until an observer such as newComment or errorMessage
     * dismisses it. opusType is always 0.
     */
    fun sendComment(inputContent: String, thumb: String?, isVideo: Boolean) {
        showLoadDialog("", true)
        mContentViewModel.publishComment(this,
            0,
            isVideo,
            feedId,
            inputContent,
            thumb
        )
    }

    /**
     * Both blocks run when the bundle carries both ids. Example: a comment with likes_num 5
     * becomes 6 with liked true when isLike is true, or 4 when it is false. The reply search stops
     * at the first match inside each comment but keeps scanning the other comments.
     */
    private fun onLikeResult(bundle: LikeCommentsBundle) {
        bundle.commentId?.let { targetCommentId ->
            adapter.items.forEachIndexed { index, item ->
                if (item is CommentBean && item.comment_id == targetCommentId) {
                    item.liked = bundle.isLike
                    item.likes_num = if (bundle.isLike) item.likes_num + 1 else item.likes_num - 1
                    adapter.notifyItemChanged(index)
                }
            }
        }
        bundle.replyId?.let { targetReplyId ->
            adapter.items.forEachIndexed { index, item ->
                if (item is CommentBean) {
                    val replies = item.replies
                    if (replies != null) {
                        for (reply in replies) {
                            if (reply.reply_id == targetReplyId) {
                                reply.liked = bundle.isLike
                                reply.likes_num = if (bundle.isLike) reply.likes_num + 1 else reply.likes_num - 1
                                adapter.notifyItemChanged(index)
                                break
                            }
                        }
                    }
                }
            }
        }
        // The bundle is passed on whether or not any loaded item matched.
        EventBus.getDefault().post(bundle)
    }

    /**
     * comment takes priority; when it is null, reply must be non-null or the !! throws. replyId
     * holds the comment id when a comment was pressed, so the report screen gets whichever id
     * applies. Delete goes through loadCommentDetail.
     */
    private fun commentLongClick(comment: CommentBean?, reply: CommentReplyBean?) {
        val user = comment?.user ?: reply!!.user
        val replyId = comment?.comment_id ?: reply!!.reply_id
        val content = comment?.content ?: reply!!.content
        CommentActionDialog(requireContext(), user, content ?: "").apply {
            replyCallback = {
                replyClickListener(comment, reply)
            }
            complainCallback = {
                startActivity(ComplaintActivity.newIntentForReply(requireContext(), user.user_id, replyId))
            }
            deleteCallback = {
                // 删除这条评论
                loadCommentDetail(comment, reply)
            }
            showPopupWindow()
        }
    }

    /**
     * The host activity must be an InteractiveFictionDetailActivity or the cast throws. The lambda
     * captures comment and reply, so the text typed later still reaches submitReply with its
     * original target.
     */
    private fun replyClickListener(comment: CommentBean?, reply: CommentReplyBean?) {
        (activity as InteractiveFictionDetailActivity).showPublishComment { inputContent, thumb ->
            submitReply(inputContent, thumb, false, comment, reply)
        }
    }

    /**
     * Login is checked when the reply is submitted, not when the input opens. Example: a reply to
     * reply 42 under comment 7 sends the reply's author, root 7 and replayId 42, while a direct
     * reply to comment 7 sends the comment's author, 7 and 0. A null rootCommentId on the reply
     * throws at the !!.
     */
    private fun submitReply(inputContent: String, thumb: String?, isVideo: Boolean, comment: CommentBean?, reply: CommentReplyBean?) {
        if (UserManager.isLogin()) {
            showLoadDialog("", true)
            // Without a comment the target is a reply
            val isReply = comment == null
            val replyTo = if (isReply) reply!!.user else comment!!.user
            val rootCommentId = if (isReply) reply!!.rootCommentId else comment!!.comment_id
            val replayId = if (isReply) reply!!.reply_id else 0
            mContentViewModel.replyToComment(
                this,
                replyTo,
                isVideo,
                feedId,
                rootCommentId!!,
                inputContent,
                replayId,
                thumb
            )
        } else {
            LoginLauncher.launch(requireContext())
        }
    }

    /**
     * Passes whichever id is non-null; the outcome is handled by the deleteResult observer, which
     * also dismisses the dialog.
     */
    private fun loadCommentDetail(comment: CommentBean?, reply: CommentReplyBean?) {
        showLoadDialog("", true)
        mContentViewModel.deleteComment(this, comment?.comment_id, reply?.reply_id)
    }

    /**
     * The comment id wins when both are given; when neither is given, nothing is tracked. The
     * subtype is always the interactive-fiction value.
     */
    private fun postCommentEvent(commentId: Int?, replyId: Int?) {
        val commentEvent =
            when {
                commentId != null -> {
                    CommentEvent(FeedsItemBean.ContentSubType.INTERACTIVE_FICTION.value, feedId, feedTitle, commentId, null)
                }
                replyId != null -> {
                    CommentEvent(FeedsItemBean.ContentSubType.INTERACTIVE_FICTION.value, feedId, feedTitle, null, replyId)
                }
                else -> null
            }
        commentEvent?.let { AnalyticsTracker.track(it) }
    }

    override fun initView() {
        // The provider is scoped to this fragment, so the view model, and its LiveData, last as
        // long as the fragment does.
        mContentViewModel = ViewModelProvider(this)[ContentDetailViewModel::class.java]
        mContentViewModel.run {
            // Each page dismisses the dialog and calls finishLoadMore() on the refresh layout before the list
            // goes to adapter.addAll; a null list throws.
            comments.observe(this@InteractiveFictionCommentFragment) {
                dismissLoadDialog()
                binding.refreshLayout.finishLoadMore()
                adapter.addAll(it!!)
            }
            // bundle.commentId is converted with toInt to compare it against comment_id. The
            // replies are appended at the end of that comment's list, which must already be
            // non-null.
            replyComments.observe(this@InteractiveFictionCommentFragment) { bundle ->
                adapter.items.forEachIndexed { index, item ->
                    if (item is CommentBean) {
                        val commentId = item.comment_id
                        if (commentId == bundle.commentId?.toInt()) {
                            item.replies!!.addAll(bundle.replies)
                            adapter.notifyItemChanged(index)
                        }
                    }
                }
            }
            // A null count is read as 0, so the first comment makes it 1; postValue applies the
            // new value on the main thread later.
            newComment.observe(this@InteractiveFictionCommentFragment) { comment ->
                dismissLoadDialog()
                if (activity is InteractiveFictionDetailActivity) {
                    val activity = activity as InteractiveFictionDetailActivity
                    activity.commentCount.postValue((activity.commentCount.value ?: 0) + 1)
                    activity.binding.publishCommentV.reset()
                }
                // Example of the scroll: with more than two child views on screen it scrolls to
                // position 2, otherwise to position 1.
                adapter.add(0, comment!!)
                if (binding.recyclerView.childCount > 2) {
                    binding.recyclerView.scrollToPosition(2)
                } else {
                    binding.recyclerView.scrollToPosition(1)
                }
                EventBus.getDefault().post(CommentOrReplyActionBean(comment.comment_id, 0, CommentOrReplyActionBean.ActionType.ADD))
                postCommentEvent(commentId = comment.comment_id, null)
            }
            // relatedReplyId 0 marks a direct reply, which goes to the top of the root comment's
            // replies. Any other id puts the new reply right after the reply it answers. Example:
            // with [A(10), B(11), C(12)] and relatedReplyId 11 the list becomes [A, B, new, C].
            // When relatedReplyId is null or its target is not loaded, nothing is inserted and
            // replies_num is unchanged.
            newReply.observe(this@InteractiveFictionCommentFragment) { reply ->
                dismissLoadDialog()
                if (activity is InteractiveFictionDetailActivity) {
                    val activity = activity as InteractiveFictionDetailActivity
                    activity.commentCount.postValue((activity.commentCount.value ?: 0) + 1)
                }
                (activity as InteractiveFictionDetailActivity).binding.publishCommentV.reset()
                adapter.items.forEachIndexed { index, item ->
                    if (item is CommentBean) {
                        if (item.comment_id == reply.rootCommentId) {
                            if (reply.relatedReplyId != null && reply.relatedReplyId == 0) {
                                // 直接回复的评论
                                item.replies_num = item.replies_num + 1
                                if (item.replies == null) {
                                    item.replies = mutableListOf(reply!!)
                                } else {
                                    item.replies!!.add(0, reply!!)
                                }
                                adapter.notifyItemChanged(index)
                            } else {
                                // 回复的评论列表中的某条
                                val replies = item.replies
                                if (replies != null) {
                                    for ((i, existing) in replies.withIndex()) {
                                        if (reply.relatedReplyId != null && reply.relatedReplyId == existing.reply_id) {
                                            item.replies_num = item.replies_num + 1
                                            item.replies!!.add(i + 1, reply!!)
                                            adapter.notifyItemChanged(index)
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                EventBus.getDefault().post(CommentOrReplyActionBean(0, reply.reply_id, CommentOrReplyActionBean.ActionType.ADD))
                postCommentEvent(null, reply.reply_id)
            }
            // A comment id is checked first. On a match the row is removed and return@observe ends
            // the whole handler, so the reply search is skipped.
            deleteResult.observe(this@InteractiveFictionCommentFragment) {
                dismissLoadDialog()
                it.commentId?.let { commentId ->
                    adapter.items.forEachIndexed { index, item ->
                        if (item is CommentBean) {
                            if (commentId == item.comment_id) {
                                adapter.removeAt(index)
                                EventBus.getDefault().post(CommentOrReplyActionBean(it.commentId, 0, CommentOrReplyActionBean.ActionType.DEL))
                                return@observe
                            }
                        }
                    }
                }
                it.reply_id?.let { replyId ->
                    adapter.items.forEachIndexed { index, item ->
                        if (item is CommentBean) {
                            val replies = item.replies
                            if (replies != null) {
                                // The iterator's remove lets a reply be dropped during the loop
                                // without a ConcurrentModificationException; replies_num then
                                // drops by one.
                                val iterator = replies.iterator()
                                while (iterator.hasNext()) {
                                    val reply = iterator.next()
                                    if (replyId == reply.reply_id) {
                                        iterator.remove()
                                        item.replies_num = item.replies_num - 1
                                        adapter.notifyItemChanged(index)
                                        EventBus.getDefault().post(
                                            CommentOrReplyActionBean(
                                                0,
                                                replyId,
                                                CommentOrReplyActionBean.ActionType.DEL
                                            )
                                        )
                                        return@observe
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Any failure closes the load dialog so the screen is not left blocked.
            errorMessage.observe(this@InteractiveFictionCommentFragment) {
                dismissLoadDialog()
                binding.refreshLayout.finishLoadMore()
                ToastHelper.show(it)
            }
            commentLikeBundle.observe(this@InteractiveFictionCommentFragment) {
                onLikeResult(it!!)
            }
        }

        setupRecyclerView()
        // Only this first request passes the top comment and reply ids.
        mContentViewModel.getCommentsList(this, feedId, topCommentId, topReplyId)
    }
}
