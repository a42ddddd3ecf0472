/*
 * Binds a collected-work feed item into a card whose labels depend on its sub type. onCreate
 * inflates the card into a FeedsAdapter.CollectWorkViewHolder. onBind loads the cover, then picks
 * one branch by comparing feed_sub_type with the AVG, SHORT_DRAMA, LIGHT_SCRIPT and
 * INTERACTIVE_FICTION values, and sets the title, play count, short-drama icon, type chip and tag
 * chip. A final step rewrites the tag chip from the general tags for every sub type except light
 * script. The card click then goes to a FeedClickListener of kind 3 that holds the owning
 * FeedsAdapter and the item.
 */
package app.feeds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.databinding.ItemFeedsCollectWorkBinding;
import com.belratro.xcommunity.net.bean.FeedsItemBean;

import java.util.Collection;
import java.util.Objects;

import com.chad.library.adapter4.BaseMultiItemAdapter;

/**
 * 收藏作品展示
 */
public final class FeedsCollectWorkDelegate implements BaseMultiItemAdapter.OnMultiItemAdapterListener {

    /**
     * Owning adapter. It supplies the Context for string and color resources and is handed to the
     * click listener.
     */
    public final FeedsAdapter adapter;

    public FeedsCollectWorkDelegate(FeedsAdapter feedsAdapter) {
        this.adapter = feedsAdapter;
    }

    @Override // BaseMultiItemAdapter.OnMultiItemAdapterListener
    public final RecyclerView.ViewHolder onCreate(Context context, ViewGroup viewGroup, int viewType) {
        ItemFeedsCollectWorkBinding binding = ItemFeedsCollectWorkBinding.inflate(LayoutInflater.from(context), viewGroup, false);
        return new FeedsAdapter.CollectWorkViewHolder(binding);
    }

    @Override // BaseMultiItemAdapter.OnMultiItemAdapterListener
    public final void onBind(RecyclerView.ViewHolder holder, int i, Object o) {
        FeedsAdapter.CollectWorkViewHolder viewHolder = (FeedsAdapter.CollectWorkViewHolder) holder;
        // A null item leaves the recycled view showing whatever it was last bound with.
        if (o != null) {
            FeedsItemBean feedsItemBean = (FeedsItemBean) o;
            ItemFeedsCollectWorkBinding binding = viewHolder.binding;
            // The small default image is shown until the cover loads.
            Glide.with(binding.imgCover).load(feedsItemBean.getCover_img()).placeholder(R.mipmap.ic_default_small).into(binding.imgCover);
            String feed_sub_type = feedsItemBean.getFeed_sub_type();
            // Objects.equals tolerates a null sub type. A null or unknown value is not AVG and not
            // SHORT_DRAMA, so it enters the next block but matches neither inner case. The title,
            // play count and type chip are then not set and keep their previous content; only the
            // final tags step updates the tag chip.
            boolean isAvg = Objects.equals(feed_sub_type, FeedsItemBean.ContentSubType.AVG.getValue());
            FeedsAdapter feedsAdapter = this.adapter;
            if (isAvg) {
                binding.tvWorkTitle.setText(feedsItemBean.getTitle());
                // Formats the player count into the play_num string resource.
                binding.tvWorkOther.setText(feedsAdapter.getContext().getResources().getString(R.string.play_num, feedsItemBean.getPlayers_num()));
                // Puts the play icon on the left edge only; each 0 means no drawable on that side.
                binding.tvWorkOther.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play_times, 0, 0, 0);
                binding.imgShortDramaIcon.setVisibility(View.GONE);
                // Hidden here, but the final tags step may show it again when the item has general
                // tags.
                binding.tvWorkTag.setVisibility(View.GONE);
                binding.tvWorkType.setVisibility(View.VISIBLE);
                binding.tvWorkType.setText(feedsItemBean.getFeed_sub_type_name());
                binding.tvWorkType.setBackgroundResource(R.drawable.bg_sub_type_avg);
                binding.tvWorkType.setTextColor(feedsAdapter.getContext().getColor(R.color.feed_sub_type_avg));
            } else if (!Objects.equals(feed_sub_type, FeedsItemBean.ContentSubType.SHORT_DRAMA.getValue())) {
                if (Objects.equals(feed_sub_type, FeedsItemBean.ContentSubType.LIGHT_SCRIPT.getValue())) {
                    binding.tvWorkTitle.setText(feedsItemBean.getTitle());
                    binding.tvWorkOther.setText(feedsAdapter.getContext().getResources().getString(R.string.play_num, feedsItemBean.getPlayers_num()));
                    binding.tvWorkOther.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play_times, 0, 0, 0);
                    binding.imgShortDramaIcon.setVisibility(View.GONE);
                    binding.tvWorkType.setVisibility(View.VISIBLE);
                    binding.tvWorkType.setText(feedsItemBean.getFeed_sub_type_name());
                    binding.tvWorkType.setBackgroundResource(R.drawable.bg_sub_type_light_script);
                    binding.tvWorkType.setTextColor(feedsAdapter.getContext().getColor(R.color.feed_sub_type_light_script));
                    // Only the first recommend tag is shown, and an empty list hides the chip.
                    if (feedsItemBean.getRecommend_feed_tags().isEmpty()) {
                        binding.tvWorkTag.setVisibility(View.GONE);
                    } else {
                        binding.tvWorkTag.setVisibility(View.VISIBLE);
                        binding.tvWorkTag.setText(feedsItemBean.getRecommend_feed_tags().get(0));
                    }
                } else if (Objects.equals(feed_sub_type, FeedsItemBean.ContentSubType.INTERACTIVE_FICTION.getValue())) {
                    binding.tvWorkTitle.setText(feedsItemBean.getTitle());
                    binding.tvWorkOther.setText(feedsAdapter.getContext().getResources().getString(R.string.play_num, feedsItemBean.getPlayers_num()));
                    binding.tvWorkOther.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play_times, 0, 0, 0);
                    binding.imgShortDramaIcon.setVisibility(View.GONE);
                    binding.tvWorkType.setVisibility(View.VISIBLE);
                    binding.tvWorkType.setText(feedsItemBean.getFeed_sub_type_name());
                    binding.tvWorkType.setBackgroundResource(R.drawable.bg_sub_type_interactive_fiction);
                    binding.tvWorkType.setTextColor(feedsAdapter.getContext().getColor(R.color.feed_sub_type_interactive_fiction));
                    if (feedsItemBean.getRecommend_feed_tags().isEmpty()) {
                        binding.tvWorkTag.setVisibility(View.GONE);
                    } else {
                        binding.tvWorkTag.setVisibility(View.VISIBLE);
                        binding.tvWorkTag.setText(feedsItemBean.getRecommend_feed_tags().get(0));
                    }
                }
            } else {
                // Short-drama branch: the dedicated icon replaces the type chip, so the chip is
                // hidden.
                binding.tvWorkTitle.setText(feedsItemBean.getTitle());
                binding.tvWorkOther.setText(feedsAdapter.getContext().getResources().getString(R.string.play_num, feedsItemBean.getPlayers_num()));
                binding.tvWorkOther.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play_times, 0, 0, 0);
                binding.imgShortDramaIcon.setVisibility(View.VISIBLE);
                binding.tvWorkType.setVisibility(View.GONE);
                binding.tvWorkTag.setVisibility(View.GONE);
            }
            // This runs after every sub type branch other than light script and overrides tvWorkTag
            // visibility and text there: the first general tag is shown, and the chip is hidden
            // when there are no general tags. A light script keeps its recommend tag set above.
            if (!Objects.equals(feed_sub_type, FeedsItemBean.ContentSubType.LIGHT_SCRIPT.getValue())) {
                Collection tags = feedsItemBean.getTags();
                // A null list and an empty list are treated the same and hide the chip.
                boolean z = tags == null || tags.isEmpty();
                View textView = binding.tvWorkTag;
                if (z) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                    binding.tvWorkTag.setText(feedsItemBean.getTags().get(0));
                }
            }
            // The listener is rebuilt on every bind, so it always carries the item now shown.
            binding.getRoot().setOnClickListener(new FeedClickListener(feedsAdapter, feedsItemBean, 3));
        }
    }
}
