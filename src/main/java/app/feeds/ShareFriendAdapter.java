/*
 * Adapter for choosing friends to share with. It registers one item type, 1, bound by
 * FriendListDelegate, and ItemTypeLambda, constructed with 9, assigns the types. followList is
 * LiveData that starts with an empty ArrayList, so observers see a non-null list from the start.
 */
package app.feeds;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.belratro.xcommunity.databinding.ItemShareFriendListBinding;
import com.belratro.xcommunity.net.bean.FollowBean;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import app.common.ItemTypeLambda;
import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.List;

public final class ShareFriendAdapter extends BaseMultiItemAdapter<FollowBean> {

    public static final int EMPTY_VALUE = 0;
    /**
     * Nothing in this class copies between this LiveData and the adapter's own items.
     */
    public final MutableLiveData<List<FollowBean>> followList = new MutableLiveData<>(new ArrayList<>());

    public static final class ShareFriendViewHolder extends RecyclerView.ViewHolder {
        public final ItemShareFriendListBinding binding;

        public ShareFriendViewHolder(ItemShareFriendListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public ShareFriendAdapter() {
        // Begins with Kotlin's shared empty list until items are submitted.
        super(EmptyList.INSTANCE);
        addItemType(1, new FriendListDelegate(this));
        onItemViewType(new ItemTypeLambda(9));
    }
}
