/*
 * Wraps a reply action as a no-argument function: when invoked, it creates a CommentSubmitHandler
 * for this comment and reply and asks the hosting detail activity to open its publish-comment
 * input with it.
 */
package app.channel.ui

import com.belratro.xcommunity.net.bean.CommentBean
import com.belratro.xcommunity.net.bean.CommentReplyBean
import com.belratro.xcommunity.ui.home.InteractiveFictionDetailActivity

    class CommentReplyAction(
    private val fragment: InteractiveFictionCommentFragment,
    private val bean: CommentBean,
    private val replyBean: CommentReplyBean,
) : () -> Unit {
    // 回复评论操作的处理
    override fun invoke() {
        // The fragment must be attached to an InteractiveFictionDetailActivity, because the cast
        // below throws otherwise.
        val handler = CommentSubmitHandler(fragment, bean, replyBean)
        (fragment.activity as InteractiveFictionDetailActivity).showPublishComment(handler)
    }
}
