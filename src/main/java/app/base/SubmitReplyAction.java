/*
 * Serves as the two-argument callback passed to showPublishDialog. It takes the entered text and a
 * picture uri and forwards them, with the stored comment and reply, to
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

public final class SubmitReplyAction extends
        Lambda implements Function2 {
    public final CommentBean comment;
    public final BaseCommentActivity<ViewBinding> fragment;
    public final CommentReplyBean reply;

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only the text is checked for null, so the picture uri may be null, for example when no
        // picture is chosen.
        String inputContent = (String) obj;
        String pictureUri = (String) obj2;
        Intrinsics.checkNotNullParameter(inputContent, "inputContent");
        CommentReplyBean reply = this.reply;
        BaseCommentActivity.sendComment(fragment, comment, reply, inputContent,
                pictureUri);
        return Unit.INSTANCE;
    }

    public SubmitReplyAction(
            BaseCommentActivity<ViewBinding> baseCommentActivity, CommentBean commentBean,
            CommentReplyBean commentReplyBean
    ) {
        // Arity 2 matches Function2: text first, picture uri second.
        super(2);
        fragment = baseCommentActivity;
        comment = commentBean;
        reply = commentReplyBean;
    }
}
