/*
 * Opens an action dialog for a long-pressed comment or reply. The dialog's user and text come from
 * whichever of the two objects is given, and its reply, complain and delete callbacks lead back to
 * the fragment. At least one of the two must be non-null, or the checkNotNull calls throw.
 */
package app.channel.ui;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import android.content.Context;

import com.belratro.xcommunity.net.bean.CommentBean;
import com.belratro.xcommunity.net.bean.CommentReplyBean;
import com.belratro.xcommunity.net.bean.User;
import com.belratro.xcommunity.ui.dialog.CommentActionDialog;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CommentLongClickHandler extends FunctionReferenceImpl implements Function2 {
    public CommentLongClickHandler(InteractiveFictionCommentFragment interactiveFictionCommentFragment) {
        super(2, interactiveFictionCommentFragment, InteractiveFictionCommentFragment.class, "commentLongClick", "commentLongClick(Lcom/belratro/xcommunity/net/bean/CommentBean;Lcom/belratro/xcommunity/net/bean/CommentReplyBean;)V", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CommentBean commentBean = (CommentBean) obj;
        CommentReplyBean commentReplyBean = (CommentReplyBean) obj2;
        InteractiveFictionCommentFragment interactiveFictionCommentFragment = (InteractiveFictionCommentFragment) this.receiver;
        interactiveFictionCommentFragment.getClass();
        // Values come from the comment when given, else from the reply
        User user;
        // The comment's user wins when present. A comment whose user is null falls back to the
        // reply, so when both are null checkNotNull throws a NullPointerException.
        if (commentBean == null || (user = commentBean.getUser()) == null) {
            Intrinsics.checkNotNull(commentReplyBean);
            user = commentReplyBean.getUser();
        }
        int commentId;
        // Unlike user and content, the id has no fallback: a non-null comment always supplies
        // comment_id, even when a reply is also passed.
        if (commentBean != null) {
            commentId = commentBean.getComment_id();
        } else {
            Intrinsics.checkNotNull(commentReplyBean);
            commentId = commentReplyBean.getReply_id();
        }
        String str;
        // Content uses the same fallback as user, and a null from both is shown as an empty
        // string.
        if (commentBean == null || (str = commentBean.getContent()) == null) {
            Intrinsics.checkNotNull(commentReplyBean);
            str = commentReplyBean.getContent();
        }
        Context requireContext = interactiveFictionCommentFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        CommentActionDialog commentActionDialog = new CommentActionDialog(requireContext, user, str == null ? "" : str);
        commentActionDialog.replyCallback = new CommentReplyAction(interactiveFictionCommentFragment, commentBean, commentReplyBean);
        // The last argument is true whenever a comment object exists, which selects the comment
        // complaint intent instead of the reply one.
        commentActionDialog.complainCallback = new ComplainClickAction(interactiveFictionCommentFragment, user, commentId, commentBean != null);
        // Delete receives both objects unchanged and later sends the id of each one that is
        // non-null.
        commentActionDialog.deleteCallback = new ContentRefreshAction(interactiveFictionCommentFragment, commentBean, commentReplyBean);
        commentActionDialog.showPopupWindow();
        return Unit.INSTANCE;
    }
}
