/*
 * Wraps the opening of the publish dialog as a no-argument function. The dialog gets a
 * SubmitReplyAction built from the same screen, comment and reply, so later input is sent against
 * those targets.
 */
package app.base;

import androidx.viewbinding.ViewBinding;

import com.belratro.xcommunity.net.bean.CommentBean;
import com.belratro.xcommunity.net.bean.CommentReplyBean;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PostReplyAction extends Lambda implements
        Function0 {
    public final CommentBean comment;
    public final BaseCommentActivity<ViewBinding> fragment;
    public final CommentReplyBean reply;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Nothing is sent here; sending happens only when that SubmitReplyAction is invoked.
        fragment.showPublishDialog(
                new SubmitReplyAction(fragment, comment, reply));

        return Unit.INSTANCE;
    }

    public PostReplyAction(
            BaseCommentActivity<ViewBinding> baseCommentActivity, CommentBean commentBean,
            CommentReplyBean commentReplyBean
    ) {
        super(0);
        fragment = baseCommentActivity;
        comment = commentBean;
        reply = commentReplyBean;
    }
}
