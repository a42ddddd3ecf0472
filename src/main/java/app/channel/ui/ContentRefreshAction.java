/*
 * Delete callback of the comment action dialog. It shows the fragment's loading state and asks the
 * comment view model to delete the captured comment or reply. Whichever of the two objects is null
 * is sent as a null id.
 */
package app.channel.ui;

import com.belratro.xcommunity.net.bean.CommentBean;
import com.belratro.xcommunity.net.bean.CommentReplyBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContentRefreshAction extends Lambda<Unit> implements Function0<Unit> {
    public final InteractiveFictionCommentFragment fragment;
    /**
     * Top-level comment to delete, or null when the target is a reply.
     */
    public final CommentBean comment;
    /**
     * Reply to delete, or null. CommentLongClickHandler passes both objects unchanged, so both may
     * be non-null.
     */
    public final CommentReplyBean reply;

    public ContentRefreshAction(InteractiveFictionCommentFragment interactiveFictionCommentFragment, CommentBean commentBean, CommentReplyBean commentReplyBean) {
        super(0);
        this.fragment = interactiveFictionCommentFragment;
        this.comment = commentBean;
        this.reply = commentReplyBean;
    }

    @Override
    public final Unit invoke() {
        InteractiveFictionCommentFragment interactiveFictionCommentFragment = this.fragment;
        // The loading state is turned on before the view model is checked and before the request
        // starts.
        interactiveFictionCommentFragment.showLoading(true);
        PostInteractionViewModel postInteractionViewModel = interactiveFictionCommentFragment.mContentViewModel;
        if (postInteractionViewModel != null) {
            CommentBean commentBean = this.comment;
            CommentReplyBean commentReplyBean = this.reply;
            // Example: comment 15 with no reply sends (15, null); reply 8 with no comment sends
            // (null, 8); when both are set, both ids are sent.
            postInteractionViewModel.deleteComment(interactiveFictionCommentFragment, commentBean != null ? Integer.valueOf(commentBean.getComment_id()) : null, commentReplyBean != null ? Integer.valueOf(commentReplyBean.getReply_id()) : null);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mContentViewModel");
        throw null;
    }
}
