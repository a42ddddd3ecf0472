/*
 * Kotlin function reference that forwards a request for more replies under a comment to the
 * fragment's comment view model, together with the fragment's feed id.
 */
package app.channel.ui;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LoadMoreReplyHandler extends FunctionReferenceImpl implements Function2 {
    public LoadMoreReplyHandler(Object obj) {
        super(2, obj, InteractiveFictionCommentFragment.class, "loadMoreReply", "loadMoreReply(ILjava/lang/Integer;)V", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any Number is accepted and converted with intValue.
        int commentId = ((Number) obj).intValue();
        // May be null and is passed on unchanged.
        Integer lastReplyId = (Integer) obj2;
        InteractiveFictionCommentFragment interactiveFictionCommentFragment = (InteractiveFictionCommentFragment) this.receiver;
        PostInteractionViewModel postInteractionViewModel = interactiveFictionCommentFragment.mContentViewModel;
        if (postInteractionViewModel != null) {
            // The fragment serves as the lifecycle owner for the request.
            postInteractionViewModel.loadReplies(interactiveFictionCommentFragment, interactiveFictionCommentFragment.getFeedId(), commentId, lastReplyId);
            return Unit.INSTANCE;
        }
        // Thrown when the fragment's lateinit view model was never assigned.
        Intrinsics.throwUninitializedPropertyAccessException("mContentViewModel");
        throw null;
    }
}
