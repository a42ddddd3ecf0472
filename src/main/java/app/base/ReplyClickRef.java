/*
 * Bound reference to BaseCommentActivity.replyClickListener, set as the adapter's reply tap
 * callback. It opens the publish panel with a ReplyInputCallback that holds the tapped comment and
 * reply, so submitted text goes through sendComment as a reply to that target.
 */
package app.base;

import com.belratro.xcommunity.net.bean.CommentBean;
import com.belratro.xcommunity.net.bean.CommentReplyBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;

public final class ReplyClickRef extends FunctionReference implements Function2 {
    public ReplyClickRef(Object obj) {
        super(2, obj, BaseCommentActivity.class, "replyClickListener", "replyClickListener(Lcom/belratro/xcommunity/net/bean/CommentBean;Lcom/belratro/xcommunity/net/bean/CommentReplyBean;)V", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CommentBean bean = (CommentBean) obj;
        CommentReplyBean replyBean = (CommentReplyBean) obj2;
        BaseCommentActivity activity = (BaseCommentActivity) this.receiver;
        activity.showPublishDialog(new ReplyInputCallback(activity, bean, replyBean));
        return Unit.INSTANCE;
    }
}
