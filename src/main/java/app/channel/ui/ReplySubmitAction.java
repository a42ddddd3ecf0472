/*
 * A two-argument function that captures a comment, a reply and the comment fragment. When it is
 * called with the typed text and the replied-to text, it hands all four to the fragment's
 * submitComment. inputContent must not be null, while repliedContent is passed through unchecked.
 */
package app.channel.ui;

import com.belratro.xcommunity.net.bean.CommentBean;
import com.belratro.xcommunity.net.bean.CommentReplyBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReplySubmitAction extends Lambda<Unit> implements Function2<String, String, Unit> {
    public final CommentBean comment;
    public final CommentReplyBean reply;
    public final InteractiveFictionCommentFragment fragment;

    public ReplySubmitAction(InteractiveFictionCommentFragment interactiveFictionCommentFragment, CommentBean commentBean, CommentReplyBean commentReplyBean) {
        // 2 is the function's arity for the Kotlin Lambda base class.
        super(2);
        this.fragment = interactiveFictionCommentFragment;
        this.comment = commentBean;
        this.reply = commentReplyBean;
    }

    @Override
    public final Unit invoke(String inputContent, String repliedContent) {
        Intrinsics.checkNotNullParameter(inputContent, "inputContent");
        InteractiveFictionCommentFragment interactiveFictionCommentFragment = this.fragment;
        CommentBean commentBean = this.comment;
        CommentReplyBean commentReplyBean = this.reply;
        // The comment and reply captured at construction are passed unchanged.
        interactiveFictionCommentFragment.submitComment(commentBean, commentReplyBean, inputContent, repliedContent);
        return Unit.INSTANCE;
    }
}
