/*
 * Wraps a delete request for a comment or a reply as a no-argument Kotlin function, to be run
 * later by whoever receives it. Either bean may be null, and a null bean is sent to deleteComment
 * as a null id. For example, with a comment and a null reply, only the comment id is passed.
 */
package app.base;

import androidx.viewbinding.ViewBinding;

import app.channel.ui.PostInteractionViewModel;
import com.belratro.xcommunity.net.bean.CommentBean;
import com.belratro.xcommunity.net.bean.CommentReplyBean;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoadCommentsAction extends
        Lambda implements Function0 {
    public final CommentBean comment;
    public final BaseCommentActivity<ViewBinding> fragment;
    public final CommentReplyBean reply;

    // Shows loading, then asks the view model to delete the comment or reply
    @Override
    // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BaseCommentActivity<ViewBinding> fragment = this.fragment;
        fragment.showLoading(true);
        PostInteractionViewModel contentViewModel =
                fragment.getContentViewModel();
        CommentBean comment = this.comment;
        // The screen itself is passed first, together with the two ids picked above.
        contentViewModel.deleteComment(fragment,
                comment != null ? comment.getComment_id()
                        : null,
                reply != null ? reply.getReply_id()
                        : null);
        return Unit.INSTANCE;
    }

    public LoadCommentsAction(
            BaseCommentActivity<ViewBinding> baseCommentActivity, CommentBean commentBean,
            CommentReplyBean commentReplyBean
    ) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        fragment = baseCommentActivity;
        comment = commentBean;
        reply = commentReplyBean;
    }
}
