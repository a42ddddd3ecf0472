/*
 * Adapter for the user's like and collect entries. It starts from an empty list, and its rows are
 * built and bound by LikeCollectDelegate, registered as item type 1. The
 * MyLikeAndCollectCoverClick handler is stored as clickListener, a Function1 over the row bean.
 */
package app.feeds;

import androidx.recyclerview.widget.RecyclerView;

import com.belratro.xcommunity.databinding.ItemMyLikeCollectListBinding;
import com.belratro.xcommunity.net.bean.MyLikeAndCollectList;
import com.belratro.xcommunity.ui.msg.MyLikeAndCollectCoverClick;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.listener.CodedPlayerListener;

public final class LikeCollectAdapter extends BaseMultiItemAdapter<MyLikeAndCollectList.LikeAndCollectBean> {
    public static final int DEFAULT_POSITION = 0;
    public final Function1<MyLikeAndCollectList.LikeAndCollectBean, Unit> clickListener;

    public static final class LikeCollectViewHolder extends RecyclerView.ViewHolder {

        public final ItemMyLikeCollectListBinding binding;

        public LikeCollectViewHolder(ItemMyLikeCollectListBinding itemMyLikeCollectListBinding) {
            super(itemMyLikeCollectListBinding.getRoot());
            this.binding = itemMyLikeCollectListBinding;
        }
    }

    public LikeCollectAdapter(MyLikeAndCollectCoverClick myLikeAndCollectCoverClick) {
        // Kotlin's EmptyList is immutable, so items must be supplied by replacing the list, not by
        // adding to this one.
        super(EmptyList.INSTANCE);
        this.clickListener = myLikeAndCollectCoverClick;
        addItemType(1, new LikeCollectDelegate(this));
        // The type resolver is a CodedPlayerListener built with 7, while only type 1 has a
        // delegate.
        onItemViewType(new CodedPlayerListener(7));
    }
}
