/*
 * Complain callback of the comment action dialog, which opens the complaint screen for the pressed
 * comment or reply. The fragment, author and id are captured when the dialog is set up. On invoke,
 * the captured flag picks the comment or the reply intent factory.
 */
package app.channel.ui;

import android.content.Context;
import android.content.Intent;

import com.belratro.xcommunity.net.bean.User;
import com.belratro.xcommunity.ui.home.ComplaintActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ComplainClickAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Fragment that supplies the context and starts the complaint activity.
     */
    public final InteractiveFictionCommentFragment fragment;
    /**
     * Author of the reported text. Its id goes to the factory unchanged and may be null, because
     * getUser_id returns an Integer.
     */
    public final User user;
    /**
     * Holds the comment id when isComment is true and the reply id otherwise, the same way
     * CommentLongClickHandler fills it.
     */
    public final int commentId;
    /** A top-level comment is reported as a comment, a reply as a reply. */
    public final boolean isComment;

    public ComplainClickAction(InteractiveFictionCommentFragment interactiveFictionCommentFragment, User user, int commentId, boolean isComment) {
        super(0);
        this.isComment = isComment;
        this.fragment = interactiveFictionCommentFragment;
        this.user = user;
        this.commentId = commentId;
    }

    @Override
    public final Unit invoke() {
        InteractiveFictionCommentFragment interactiveFictionCommentFragment = this.fragment;
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the dialog fires.
        Context requireContext = interactiveFictionCommentFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        Integer user_id = this.user.getUser_id();
        // ComplaintActivity's own factory writes the extra keys it reads.
        Intent intent = isComment ? ComplaintActivity.ComplaintIntentFactory.newIntentForComment(requireContext, user_id, this.commentId)
                : ComplaintActivity.ComplaintIntentFactory.newIntentForReply(requireContext, user_id, this.commentId);
        interactiveFictionCommentFragment.startActivity(intent);
        return Unit.INSTANCE;
    }
}
