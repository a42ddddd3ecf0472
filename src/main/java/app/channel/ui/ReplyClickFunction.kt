/*
 * Handles a tap on reply: it casts its two arguments to the comment and reply beans and asks the
 * host InteractiveFictionDetailActivity to open comment publishing with a ReplySubmitAction. Wrong
 * argument types throw ClassCastException.
 */
package app.channel.ui

import com.belratro.xcommunity.net.bean.CommentBean
import com.belratro.xcommunity.net.bean.CommentReplyBean
import com.belratro.xcommunity.ui.home.InteractiveFictionDetailActivity

class ReplyClickFunction(private val receiver: InteractiveFictionCommentFragment) : (Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?) {
        val msgBean = p1 as CommentBean
        val commentBean = p2 as CommentReplyBean
        (receiver.activity as InteractiveFictionDetailActivity).showPublishComment(
            ReplySubmitAction(receiver, msgBean, commentBean)
        )
    }

}
