/*
 * Adapter for the items the user is playing. It starts empty and has one registered type (1),
 * handled by PlayingItemDelegate. It stores the PlayingItemClickHandler as clickListener, a
 * Function1 over MyPlayingBean. The delegate receives this adapter, so bound rows can reach it.
 */
package app.feeds;

import androidx.recyclerview.widget.RecyclerView;

import com.belratro.xcommunity.databinding.ItemPlayingListBinding;
import com.belratro.xcommunity.net.bean.MyPlayingBeanList;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import app.feed.PlayingItemClickHandler;
import kotlin.collections.EmptyList;
import app.decoration.GridSpacingDecoration;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class PlayingListAdapter extends BaseMultiItemAdapter<MyPlayingBeanList.MyPlayingBean> {
    public static final int DEFAULT_POSITION = 0;
    public final Function1<MyPlayingBeanList.MyPlayingBean, Unit> clickListener;

    /**
     * Holds the binding so the delegate sets views directly.
     */
    public static final class PlayingViewHolder extends RecyclerView.ViewHolder {

        public final ItemPlayingListBinding binding;

        public PlayingViewHolder(ItemPlayingListBinding itemPlayingListBinding) {
            super(itemPlayingListBinding.getRoot());
            this.binding = itemPlayingListBinding;
        }
    }

    public PlayingListAdapter(PlayingItemClickHandler playingItemClickHandler) {
        super(EmptyList.INSTANCE);
        this.clickListener = playingItemClickHandler;
        addItemType(1, new PlayingItemDelegate(this));
        // onItemViewType receives a GridSpacingDecoration built with 6; SeriesAdapter passes 5 to
        // the same class.
        onItemViewType(new GridSpacingDecoration(6));
    }
}
