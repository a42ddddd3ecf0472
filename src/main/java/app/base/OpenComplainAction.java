package app.base;

import android.content.Intent;

import androidx.viewbinding.ViewBinding;

import com.belratro.xcommunity.net.bean.User;
import com.belratro.xcommunity.ui.home.ComplaintActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenComplainAction extends
        Lambda implements Function0 {
    public final BaseCommentActivity<ViewBinding> activity;
    public final int replyId;
    public final User user;
    /** A top-level comment is reported as a comment, a reply as a reply. */
    public final boolean isComment;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // ComplaintActivity's own factory writes the extra keys it reads.
        // user must be non-null, or this call throws.
        Intent intent = isComment ? ComplaintActivity.ComplaintIntentFactory.newIntentForComment(activity, user.getUser_id(), replyId)
                : ComplaintActivity.ComplaintIntentFactory.newIntentForReply(activity, user.getUser_id(), replyId);
        activity.startActivity(intent);
        return Unit.INSTANCE;
    }

    public OpenComplainAction(
            BaseCommentActivity<ViewBinding> baseCommentActivity, User user, int i, boolean isComment) {
        // Arity 0 matches Function0.
        super(0);
        activity = baseCommentActivity;
        this.user = user;
        replyId = i;
        this.isComment = isComment;
    }
}
