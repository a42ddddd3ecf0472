/*
 * Forwards a long-press on a comment to the DetailAdapter's comment long-click callback, passing
 * the comment and a null reply.
 */
package app.feeds;

import android.view.View;

import com.belratro.xcommunity.net.bean.CommentBean;
import com.belratro.xcommunity.net.bean.CommentReplyBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CommentLongClickListener implements View.OnLongClickListener {
    public final DetailAdapter adapter;
    public final CommentBean commentBean;

    public CommentLongClickListener(DetailAdapter adapter, CommentBean commentBean) {
        this.adapter = adapter;
        this.commentBean = commentBean;
    }

    @Override
    public boolean onLongClick(View view) {
        Function2<CommentBean, CommentReplyBean, Unit> function2 = adapter.getMCommentLongClickListener();
        // The long-press callback is a constructor argument of the adapter, so it is always set.
        function2.invoke(commentBean, null);
        // Returning true consumes the long-press, so no ordinary click fires after it.
        return true;
    }
}
