package app.feeds;

import androidx.recyclerview.widget.RecyclerView;

import com.belratro.xcommunity.databinding.ItemFollowListBinding;
import com.belratro.xcommunity.net.bean.FollowBean;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import app.feed.FollowClickHandler;
import app.shared.SingleItemTypeLambda;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

/**
 * Adapter for the follow list. source is fixed at 2, which makes FollowBinder always use its
 * source-2 follow-back text for a follower whom the current user does not follow.
 */
public final class FollowListAdapter extends BaseMultiItemAdapter<FollowBean> {
    public static final int EMPTY_VALUE = 0;
    public final int source = 2;
    /**
     * Receives the FollowClickHandler given to the constructor, despite the name.
     */
    public final Function1<Integer, Unit> onCountChanged;

    public static final class FollowViewHolder extends RecyclerView.ViewHolder {
        public final ItemFollowListBinding binding;

        public FollowViewHolder(ItemFollowListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public FollowListAdapter(FollowClickHandler onFollowClick) {
        super(EmptyList.INSTANCE);
        this.onCountChanged = onFollowClick;
        this.addItemType(1, new FollowBinder(this));
        onItemViewType(new SingleItemTypeLambda(7));
    }
}
