/*
 * Kotlin function reference of arity three that sends a like tap on a comment or reply to the
 * fragment's comment view model. Logged-out users are sent to the login screen instead, and
 * nothing is liked.
 */
package app.channel.ui;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import android.content.Intent;

import app.ui.layout.SessionPrefs;

import com.belratro.xcommunity.net.bean.CommentBean;
import com.belratro.xcommunity.net.bean.CommentReplyBean;
import com.belratro.xcommunity.ui.login.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CommentLikeClickHandler extends FunctionReferenceImpl implements Function3 {
    public CommentLikeClickHandler(InteractiveFictionCommentFragment interactiveFictionCommentFragment) {
        // The arity, receiver, name and JVM signature describe commentLikeClick, which takes a
        // comment, a reply and a flag; Kotlin reflection reports this reference with these values.
        super(3, interactiveFictionCommentFragment, InteractiveFictionCommentFragment.class, "commentLikeClick", "commentLikeClick(Lcom/belratro/xcommunity/net/bean/CommentBean;Lcom/belratro/xcommunity/net/bean/CommentReplyBean;Z)V", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        CommentBean commentBean = (CommentBean) obj;
        CommentReplyBean commentReplyBean = (CommentReplyBean) obj2;
        // Unboxing throws a NullPointerException if the flag is null; true asks for a like and
        // false for removing it.
        boolean willLike = ((Boolean) obj3).booleanValue();
        InteractiveFictionCommentFragment interactiveFictionCommentFragment = (InteractiveFictionCommentFragment) this.receiver;
        // getClass() on the receiver acts only as a null check, so a missing fragment fails before
        // any work is done.
        interactiveFictionCommentFragment.getClass();
        if (!SessionPrefs.INSTANCE.isLoggedIn()) {
            interactiveFictionCommentFragment.startActivity(new Intent(interactiveFictionCommentFragment.getActivity(), LoginActivity.class));
        } else {
            PostInteractionViewModel postInteractionViewModel = interactiveFictionCommentFragment.mContentViewModel;
            if (postInteractionViewModel != null) {
                // The fragment is passed as the lifecycle owner together with its feed id, so the
                // view model knows which post the comment belongs to.
                postInteractionViewModel.toggleCommentLike(interactiveFictionCommentFragment, interactiveFictionCommentFragment.getFeedId(), willLike, commentBean, commentReplyBean);
            } else {
                // Reached when the fragment's lateinit view model was never assigned; the helper
                // throws, and the throw null after it only satisfies the compiler.
                Intrinsics.throwUninitializedPropertyAccessException("mContentViewModel");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
