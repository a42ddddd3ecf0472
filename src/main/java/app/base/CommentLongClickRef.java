/*
 * Bound reference to BaseCommentActivity.commentLongClick that opens a CommentActionDialog for a
 * long-pressed comment or reply. It takes the user, id and text from the comment when one is given
 * and from the reply otherwise. It then binds the dialog's reply, complain and delete callbacks to
 * the same activity and targets before showing it.
 */
package app.base;

import com.belratro.xcommunity.net.bean.CommentBean;
import com.belratro.xcommunity.net.bean.CommentReplyBean;
import com.belratro.xcommunity.net.bean.User;
import com.belratro.xcommunity.ui.dialog.CommentActionDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;

public final class CommentLongClickRef extends FunctionReference implements Function2 {
    public CommentLongClickRef(BaseCommentActivity activity) {
        super(2, activity, BaseCommentActivity.class, "commentLongClick", "commentLongClick(Lcom/belratro/xcommunity/net/bean/CommentBean;Lcom/belratro/xcommunity/net/bean/CommentReplyBean;)V", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CommentBean bean = (CommentBean) obj;
        CommentReplyBean replyBean = (CommentReplyBean) obj2;
        BaseCommentActivity activity = (BaseCommentActivity) this.receiver;
        // the reply fills in whatever the comment does not provide
        User user;
        if (bean == null || (user = bean.getUser()) == null) {
            user = replyBean.getUser();
        }
        // commentId holds the comment id when bean is set and the reply's own id otherwise; the
        // bean != null flag passed to OpenComplainAction says which of the two it is.
        final int commentId;
        if (bean != null) {
            commentId = bean.getComment_id();
        } else {
            commentId = replyBean.getReply_id();
        }
        String content;
        if (bean == null || (content = bean.getContent()) == null) {
            content = replyBean.getContent();
        }

        // The text falls back to an empty string when neither source has any; a fallback that
        // reaches a null replyBean throws NullPointerException.
        CommentActionDialog dialog = new CommentActionDialog(activity, user, content == null ? "" : content);
        dialog.replyCallback = new PostReplyAction(activity, bean, replyBean);
        // OpenComplainAction opens the report screen; LoadCommentsAction deletes the comment or reply.
        dialog.complainCallback = new OpenComplainAction(activity, user, commentId, bean != null);
        dialog.deleteCallback = new LoadCommentsAction(activity, bean, replyBean);
        dialog.showPopupWindow();
        return Unit.INSTANCE;
    }
}
