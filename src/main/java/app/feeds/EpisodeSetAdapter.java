/*
 * Shows episode numbers with one highlighted entry, binding each cell through EpisodeSetDelegate,
 * which is registered under view type 1. selectedIndex is final, so the highlighted position
 * cannot change after construction.
 */
package app.feeds;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belratro.xcommunity.databinding.ItemEpisodeSetBinding;
import com.belratro.xcommunity.net.bean.EpisodesBean;

import java.util.List;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.listener.ItemTypeListener;

public final class EpisodeSetAdapter extends BaseMultiItemAdapter<EpisodesBean> {
    public static final int TYPE_EPISODE_SET = 0;
    public final int selectedIndex;
    /**
     * Callback taking an episode and an index. It is public and not assigned in this class, so the
     * owner sets it.
     */
    public Function2<? super EpisodesBean, ? super Integer, Unit> onSetClick;;
    public EpisodeSetAdapter(int selectedIndex, @Nullable List<EpisodesBean> list) {
        super(list);
        this.selectedIndex = selectedIndex;
        addItemType(1, new EpisodeSetDelegate(this));
        onItemViewType(new ItemTypeListener(5));
    }


    public static final class EpisodeSetViewHolder extends RecyclerView.ViewHolder {
        public final ItemEpisodeSetBinding binding;

        public EpisodeSetViewHolder(@NonNull ItemEpisodeSetBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
