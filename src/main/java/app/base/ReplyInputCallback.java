/*
 * Callback that the publish panel invokes with the typed text and the mention user id. It forwards
 * both, together with the comment and reply captured when the panel opened, to
 * BaseCommentActivity.sendComment.
 */
package app.base;

import androidx.viewbinding.ViewBinding;

import com.belratro.xcommunity.net.bean.CommentBean;
import com.belratro.xcommunity.net.bean.CommentReplyBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReplyInputCallback extends Lambda implements Function2 {
    public final BaseCommentActivity<ViewBinding> activity;
    public final CommentBean bean;
    public final CommentReplyBean replyBean;

    public ReplyInputCallback(BaseCommentActivity<ViewBinding> baseCommentActivity, CommentBean commentBean, CommentReplyBean commentReplyBean) {
        super(2);
        this.activity = baseCommentActivity;
        this.bean = commentBean;
        this.replyBean = commentReplyBean;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        String inputContent = (String) p1;
        String inputMentionUserId = (String) p2;
        // Null text throws here before anything is sent, while the mention user id is passed on
        // even when it is null.
        Intrinsics.checkNotNullParameter(inputContent, "inputContent");
        CommentReplyBean commentReplyBean = this.replyBean;
        BaseCommentActivity.sendComment(this.activity, this.bean, commentReplyBean, inputContent, inputMentionUserId);
        return Unit.INSTANCE;
    }
}
