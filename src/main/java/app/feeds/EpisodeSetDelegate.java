/*
 * Binds one episode cell: its number, a highlighted look when its position equals the adapter's
 * selectedIndex, a status icon chosen from lock state and cost, and a click handler built from the
 * bean and position.
 */
package app.feeds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvozo.server.R;
import com.belratro.xcommunity.databinding.ItemEpisodeSetBinding;
import com.belratro.xcommunity.net.bean.EpisodesBean;

import com.chad.library.adapter4.BaseMultiItemAdapter;

public final class EpisodeSetDelegate implements BaseMultiItemAdapter.OnMultiItemAdapterListener<EpisodesBean, EpisodeSetAdapter.EpisodeSetViewHolder> {
    public final EpisodeSetAdapter adapter;

    public EpisodeSetDelegate(EpisodeSetAdapter episodeSetAdapter) {
        this.adapter = episodeSetAdapter;
    }

    @NonNull
    @Override
    public EpisodeSetAdapter.EpisodeSetViewHolder onCreate(@Nullable Context context, @NonNull ViewGroup viewGroup, int viewType) {
        return new EpisodeSetAdapter.EpisodeSetViewHolder(ItemEpisodeSetBinding.inflate(LayoutInflater.from(context), viewGroup, false));
    }

    @Override
    public void onBind(@NonNull EpisodeSetAdapter.EpisodeSetViewHolder episodeSetViewHolder, int position, @Nullable EpisodesBean episodesBean) {
        EpisodesBean bean = episodesBean;
        if (bean != null) {
            ItemEpisodeSetBinding binding = episodeSetViewHolder.binding;
            binding.tvSetNum.setText(bean.getEpisode_num());
            // Every view property is set in both branches because cells are recycled. For example,
            // with selectedIndex 3, only the cell at position 3 gets the gradient background, the
            // leading icon and white text, and every other cell is reset to the plain look.
            if (this.adapter.selectedIndex == position) {
                binding.conC.setBackgroundResource(R.drawable.drawable_gradient_app);
                binding.tvSetNum.setCompoundDrawablesWithIntrinsicBounds(2131624023, 0, 0, 0);
                binding.tvSetNum.setTextColor(adapter.getContext().getColor(R.color.white));
            } else {
                binding.conC.setBackgroundResource(R.drawable.drawable_corner_5dp_translucent_white);
                binding.tvSetNum.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                binding.tvSetNum.setTextColor(adapter.getContext().getColor(R.color.text_color));
            }
            // The status icon is hidden when the episode is unlocked and costs 0 or less. An
            // unlocked episode with a positive cost shows one resource, and a locked episode shows
            // another. For example, an unlocked episode with cost_stone 10 still shows an icon.
            if (bean.getUnlocked()) {
                if (bean.getCost_stone() <= 0) {
                    binding.imgStatus.setVisibility(View.GONE);
                } else {
                    binding.imgStatus.setVisibility(View.VISIBLE);
                    binding.imgStatus.setImageResource(2131624027);
                }
            } else {
                binding.imgStatus.setVisibility(View.VISIBLE);
                binding.imgStatus.setImageResource(2131624011);
            }
            // Uses mode 0 of ItemClickListener with the bean and the position at bind time.
            binding.conC.setOnClickListener(new ItemClickListener(adapter, bean, position, 0));
        }
    }
}
