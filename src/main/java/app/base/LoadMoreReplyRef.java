/*
 * Bound reference to BaseCommentActivity.loadMoreReply, set as the adapter's page callback. It
 * asks the view model for more replies to the given comment in this feed, and passes lastReplyId
 * on unchanged even when it is null.
 */
package app.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;

public final class LoadMoreReplyRef extends FunctionReference implements Function2 {
    public LoadMoreReplyRef(Object obj) {
        super(2, obj, BaseCommentActivity.class, "loadMoreReply", "loadMoreReply(ILjava/lang/Integer;)V", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int commentId = ((Number) obj).intValue();
        Integer lastReplyId = (Integer) obj2;
        BaseCommentActivity activity = (BaseCommentActivity) this.receiver;
        activity.getContentViewModel().loadReplies(activity, activity.getFeedsId(), commentId, lastReplyId);
        return Unit.INSTANCE;
    }
}
