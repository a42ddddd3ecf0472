/*
 * Keeps the comment-count label of an AVG content holder in step with an observed count. A
 * positive count is shown through a string resource with the count as its argument, and zero or
 * less hides the label.
 */
package app.feeds;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CommentCountUpdater extends Lambda implements Function1 {
    public final DetailAdapter.AvgContentHolder holder;
    public final DetailAdapter adapter;

    @Override
    public Object invoke(Object obj) {
        Integer commentsNum = (Integer) obj;
        // Unboxing means a null count throws. For example, 12 shows the label with 12 formatted
        // in, while 0 or -1 hides it.
        if (commentsNum.intValue() > 0) {
            this.holder.getBinding().tvCommentNum.setVisibility(View.VISIBLE);
            this.holder.getBinding().tvCommentNum.setText(this.adapter.getContext().getResources().getString(2131820915, commentsNum));
        } else {
            this.holder.getBinding().tvCommentNum.setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }

    public CommentCountUpdater(DetailAdapter.AvgContentHolder avgContentHolder, DetailAdapter detailAdapter) {
        super(1);
        this.holder = avgContentHolder;
        this.adapter = detailAdapter;
    }
}
