/*
 * Shows a feed's comment thread in a RecyclerView and keeps it in step with results pushed by
 * PostInteractionViewModel. initView creates the view model and registers observers that change
 * the adapter's CommentBean items in place: appending pages, inserting new comments and replies,
 * removing deleted ones and flipping like state. It then requests the first page, and load-more
 * requests later ones. submitComment sends a post through the view model after a login check.
 * Because mContentViewModel is lateinit, submitComment must not run before initView.
 */
package app.channel.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingFragment
import com.belratro.xcommunity.databinding.FragmentInteractiveFictionCommentBinding
import com.belratro.xcommunity.net.bean.CommentBean
import com.belratro.xcommunity.net.bean.CommentReplyBean
import com.belratro.xcommunity.ui.home.InteractiveFictionDetailActivity
import com.belratro.xcommunity.ui.login.LoginActivity
import app.feeds.DetailAdapter
import app.session.AppSession

/**
 * 详情-互动页
 */
class InteractiveFictionCommentFragment : BaseBindingFragment<FragmentInteractiveFictionCommentBinding>() {
    companion object {
        const val ZERO_VALUE = 0
        const val EXTRA_FEED_ID = "exra.fragment.feed.id"
    }

    /**
     * Read from the arguments on first access. It throws if the fragment has no arguments bundle,
     * and falls back to 0 when the key is absent.
     */
    val feedId by lazy {
        arguments!!.getInt(EXTRA_FEED_ID, ZERO_VALUE)
    }

    /**
     * The adapter starts empty. Each handler is cast to a Kotlin function type, so it must
     * implement the matching function interface or the first access throws ClassCastException.
     */
    private val commentAdapter by lazy {
        @Suppress("UNCHECKED_CAST")
        DetailAdapter(emptyList(), this,
            CommentLongClickHandler(this) as (CommentBean?, CommentReplyBean?) -> Unit,
            CommentLikeClickHandler(this) as (CommentBean?, CommentReplyBean?, Boolean) -> Unit)
    }

    lateinit var mContentViewModel: PostInteractionViewModel

    /**
     * @param replyComment 需要回复的评论
     * @param reply 需要回复的回复
     * @param formatContent 需要发布的内容
     */
    fun submitComment(replyComment: CommentBean?, reply: CommentReplyBean?,
                      formatContent: String?, extensionsJson: String?) {
        if (!AppSession.isLoggedIn())
            startActivity(Intent(context, LoginActivity::class.java))
        else {
            showLoading(true)
            // A null replyComment means the target is a reply, so reply must then be non-null.
            // Replying to comment 7 sends root 7 and replyId 0. Replying to reply 12 under comment
            // 7 sends that reply's rootCommentId 7 and replyId 12.
            val isReply = replyComment == null
            val replyUser = if (isReply) reply!!.user else replyComment!!.user
            val rootCommentId = if (isReply) reply!!.rootCommentId else replyComment!!.comment_id
            val replyId = if (isReply) reply!!.reply_id else ZERO_VALUE
            // Null content is sent as an empty string. A null rootCommentId throws here, after the
            // loading dialog is already shown.
            mContentViewModel.publishReply(this, replyUser, feedId, rootCommentId!!, formatContent ?: "", replyId, extensionsJson)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentInteractiveFictionCommentBinding =
            FragmentInteractiveFictionCommentBinding.inflate(inflater, container, false)

    override fun initView() {
        mContentViewModel = ViewModelProvider(this).get(PostInteractionViewModel::class.java)
        // Each emitted page is appended rather than replacing the list, since refresh is disabled
        // and only load-more fetches.
        mContentViewModel.comments.observe(this) {
            dismissLoadingDialog()
            binding.refreshLayout.finishLoadMore()
            commentAdapter.addAll(it)
        }
        // Extra replies for a comment are matched by comment_id against the bundle's id converted
        // to Int. Every match is updated, and a match with null replies throws.
        mContentViewModel.replyComments.observe(this) { bundle ->
            for ((index, item: Any) in commentAdapter.items.withIndex()) {
                if (item is CommentBean) {
                    if (item.comment_id == bundle.commentId?.toInt()) {
                        item.replies!!.addAll(bundle.replies)
                        commentAdapter.notifyItemChanged(index)
                    }
                }
            }
        }
        mContentViewModel.newComment.observe(this) {
            dismissLoadingDialog()
            if (activity is InteractiveFictionDetailActivity) {
                // The host's count is raised by one, treating a null value as 0.
                val value = (activity as InteractiveFictionDetailActivity).commentCount.value
                (activity as InteractiveFictionDetailActivity).commentCount.postValue((value
                        ?: 0) + 1)
            }
            (activity as InteractiveFictionDetailActivity).binding.publishCommentV.reset()
            // The new comment goes to adapter position 0. childCount counts attached child views,
            // not adapter items.
            commentAdapter.add(0, it)
            if (binding.recyclerView.childCount > 2)
                binding.recyclerView.scrollToPosition(2)//滚到第一个评论
            else binding.recyclerView.scrollToPosition(1)
        }
        mContentViewModel.newReply.observe(this) { commentReply ->
            dismissLoadingDialog()
            if (activity is InteractiveFictionDetailActivity) {
                val value = (activity as InteractiveFictionDetailActivity).commentCount.value
                (activity as InteractiveFictionDetailActivity).commentCount.postValue((value
                        ?: 0) + 1)
            }
            (activity as InteractiveFictionDetailActivity).binding.publishCommentV.reset()
            // The reply is placed under its root comment. A relatedReplyId of 0 means it answers
            // the comment itself, so it goes to the head of replies. Otherwise it goes right after
            // the reply it answers: with replies [r5, r9] and relatedReplyId 9, the match is at
            // index 1 and it is inserted at index 2.
            loop@for ((index, item: Any) in commentAdapter.items.withIndex()) {
                if (item is CommentBean) {
                    if (item.comment_id == commentReply.rootCommentId?.toInt()) {
                        var result = false
                        //先判断是不是回复评论
                        if (commentReply.relatedReplyId == ZERO_VALUE) {
                            item.replies_num++//评论数+1
                            item.replies!!.add(ZERO_VALUE, commentReply)
                            result = true
                        } else {//再判断是不是回复回复
                            val replies = item.replies
                            if (replies != null)
                                for ((replyIndex, cr: CommentReplyBean) in replies.withIndex()) {
                                    if (commentReply.relatedReplyId == cr.reply_id) {
                                        item.replies_num++
                                        item.replies!!.add(replyIndex + 1, commentReply)
                                        result = true
                                        // The loop stops right after inserting, because continuing
                                        // to iterate the changed list would throw
                                        // ConcurrentModificationException.
                                        break
                                    }
                                }
                        }
                        // If the answered reply is not found, nothing changes and the outer loop
                        // keeps searching other comments.
                        if (result) {
                            commentAdapter.notifyItemChanged(index)
                            break@loop
                        }
                    }
                }
            }
        }
        // A deletion is first treated as a top-level comment. Only when commentId is null or not
        // present does it look for a reply with reply_id.
        mContentViewModel.deletedComment.observe(this) {
            dismissLoadingDialog()
            val commmentId = it.commentId?.toInt()
            if (commmentId != null)
                for ((index, item: Any) in commentAdapter.items.withIndex()) {
                    if (item is CommentBean && commmentId == item.comment_id) {
                        commentAdapter.removeAt(index)//移除此评论
                        return@observe
                    }
                }
            val replyId = it.reply_id?.toInt() ?: return@observe
            loop@for ((commentIndex, item: Any) in commentAdapter.items.withIndex()) {
                if (item is CommentBean) {
                    // Comments with null replies are skipped. The iterator's remove deletes the
                    // reply safely during traversal.
                    val iterator = item.replies?.iterator() ?: continue@loop
                    while (iterator.hasNext()) {
                        if (iterator.next().reply_id == replyId) {
                            iterator.remove()//如果有安全移除该回复项
                            // The comment row is refreshed because its replies and reply count are
                            // drawn inside it.
                            item.replies_num--
                            commentAdapter.notifyItemChanged(commentIndex)
                            break@loop
                        }
                    }
                }
            }
        }
        // A like flips the flag and moves the count by one: likes_num 4 with isLike true becomes
        // 5, and with false becomes 3.
        mContentViewModel.commentLikeState.observe(this) { bundle ->
            val commentId = bundle.commentId?.toInt()
            if (commentId != null)
                commentAdapter.items.forEachIndexed { indexComment, item: Any ->
                    if (item is CommentBean) {
                        if (item.comment_id == commentId) {
                            item.liked = bundle.isLike
                            item.likes_num = if (bundle.isLike) item.likes_num + 1 else item.likes_num - 1
                            commentAdapter.notifyItemChanged(indexComment)
                            return@observe
                        }
                    }
                }
            // Replies are searched only when no top-level comment matched. The search stops at the
            // first reply found.
            val replyId = bundle.replyId?.toInt() ?: return@observe
            for ((commentIndex, item: Any) in commentAdapter.items.withIndex()) {
                if (item is CommentBean) {
                    item.replies?.firstOrNull { it.reply_id == replyId }?.let { comment ->
                        comment.liked = bundle.isLike
                        comment.likes_num = if (bundle.isLike) comment.likes_num + 1 else comment.likes_num - 1
                        commentAdapter.notifyItemChanged(commentIndex)
                        return@observe
                    }
                }
            }
        }
        // Pull-to-refresh is off, so the list only grows through load-more.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener { mContentViewModel.loadComments(this, feedId) }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = commentAdapter
        @Suppress("UNCHECKED_CAST")
        commentAdapter.onPageSelected = LoadMoreReplyHandler(this) as (Int, Int) -> Unit
        commentAdapter.onReplyClick = ReplyClickFunction(this)
        // The first page is requested only after the observers and adapter are attached.
        mContentViewModel.loadComments(this, feedId)
    }


}
