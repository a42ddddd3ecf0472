/*
 * Bound reference to BaseCommentActivity.commentLikeClick that DetailAdapterFactory hands to the
 * adapter as its like callback. invoke unpacks the comment, the reply and the requested like
 * state. When SessionPrefs.isGuest() returns true it asks the view model to toggle the like for
 * this feed; otherwise the login screen opens. The super call records the receiver, name and JVM
 * signature that give the reference its identity.
 */
package app.base;

import android.content.Intent;

import com.belratro.xcommunity.net.bean.CommentBean;
import com.belratro.xcommunity.net.bean.CommentReplyBean;
import com.belratro.xcommunity.ui.login.LoginActivity;
import app.ui.layout.SessionPrefs;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReference;

public final class CommentLikeClickRef extends FunctionReference implements Function3 {
    public CommentLikeClickRef(BaseCommentActivity activity) {
        super(3, activity, BaseCommentActivity.class, "commentLikeClick", "commentLikeClick(Lcom/belratro/xcommunity/net/bean/CommentBean;Lcom/belratro/xcommunity/net/bean/CommentReplyBean;Z)V", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        CommentBean bean = (CommentBean) obj;
        CommentReplyBean replyBean = (CommentReplyBean) obj2;
        boolean willLike = (Boolean) obj3;
        BaseCommentActivity activity = (BaseCommentActivity) this.receiver;
        int defaultIndex = BaseCommentActivity.DEFAULT_INDEX;
        if (!SessionPrefs.INSTANCE.isGuest()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            activity.getContentViewModel().toggleCommentLike(
                    activity, activity.getFeedsId(), willLike, bean, replyBean);
        }
        return Unit.INSTANCE;
    }
}
