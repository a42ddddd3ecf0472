/*
 * Binds a comment and a reply at construction. When called with the input text and the replied
 * text, it hands all four to the fragment's submitComment.
 */
package app.channel.ui;

import com.belratro.xcommunity.net.bean.CommentBean;
import com.belratro.xcommunity.net.bean.CommentReplyBean;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CommentSubmitHandler extends Lambda<Unit> implements Function2<String, String, Unit> {
        public final InteractiveFictionCommentFragment presenter;
        public final CommentBean comment;
        public final CommentReplyBean reply;

        public CommentSubmitHandler(InteractiveFictionCommentFragment interactiveFictionCommentFragment, CommentBean commentBean, CommentReplyBean commentReplyBean) {
            // Arity 2 matches the two string arguments of invoke.
            super(2);
            presenter = interactiveFictionCommentFragment;
            comment = commentBean;
            reply = commentReplyBean;
        }

        @Override
        public Unit invoke(String inputContent, String repliedContent) {
            // inputContent must be non-null or this throws before anything is submitted;
            // repliedContent is passed through unchecked and may be null.
            Intrinsics.checkNotNullParameter(inputContent, "inputContent");
            presenter.submitComment(comment, reply, inputContent, repliedContent);
            return Unit.INSTANCE;
        }
    }
