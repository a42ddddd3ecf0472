/*
 * Keeps the comment-count label of a post image holder in step with an observed count. A positive
 * count shows the label, filled from a string resource with the count as its argument; zero or
 * less hides it.
 */
package app.feeds;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CommentCountObserver extends Lambda implements Function1 {
    public final DetailAdapter.PostImageHolder holder;
    public final DetailAdapter adapter;

    @Override
    public Object invoke(Object obj) {
        Integer commentsNum = (Integer) obj;
        // The count is unboxed here, so a null value throws. For example, 3 shows the label with 3
        // formatted in, while 0 hides it.
        if (commentsNum.intValue() > 0) {
            this.holder.getBinding().tvCommentNum.setVisibility(View.VISIBLE);
            this.holder.getBinding().tvCommentNum.setText(this.adapter.getContext().getResources().getString(2131820915, commentsNum));
        } else {
            this.holder.getBinding().tvCommentNum.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }

    public CommentCountObserver(DetailAdapter.PostImageHolder postImageHolder, DetailAdapter detailAdapter) {
        super(1);
        this.holder = postImageHolder;
        this.adapter = detailAdapter;
    }
}
