/*
 * Lists received comments in a multi-item adapter that starts with an empty list and leaves row
 * creation and binding to CommentsReceivedDelegate. The click callback passed in is stored in
 * onItemClick, which ItemActionListener mode 2 invokes when a row's cover image is tapped.
 */
package app.feeds;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belratro.xcommunity.databinding.ItemCommentsReceivedListBinding;
import com.belratro.xcommunity.net.bean.CommentsReceivedList;
import com.belratro.xcommunity.ui.msg.CommentsReceivedCoverClick;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import app.listener.ItemTypeListener;

/**
 * 收到的评论列表界面
 */
public final class CommentsReceivedAdapter extends BaseMultiItemAdapter<CommentsReceivedList.CommentsReceivedBean> {
    public static final int TYPE_COMMENTS_RECEIVED = 0;
    public final Function1<CommentsReceivedList.CommentsReceivedBean, Unit> onItemClick;

    public CommentsReceivedAdapter(CommentsReceivedCoverClick commentsReceivedCoverClick) {
        super(CollectionsKt.emptyList());
        this.onItemClick = commentsReceivedCoverClick;
        // The delegate is registered under view type 1, and ItemTypeListener decides which type
        // each item maps to.
        addItemType(1, new CommentsReceivedDelegate(this));
        onItemViewType(new ItemTypeListener(4));
    }

    /**
     * Holds the inflated row binding so the delegate can reach its views directly.
     */
    public static final class CommentsReceivedViewHolder extends RecyclerView.ViewHolder {
        public final ItemCommentsReceivedListBinding binding;

        public CommentsReceivedViewHolder(@NonNull ItemCommentsReceivedListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
