/*
 * Binds light-script feed items into cards for FeedsAdapter. onCreate inflates the layout into a
 * FeedsAdapter.LightScriptViewHolder. onBind first reshapes the cover to a 3:4 ratio through a
 * ConstraintSet, but only when the adapter's lifecycleOwner is an
 * InteractiveFictionDetailFragment. It then fills the cover, title, description, sub type name,
 * first tag and play count, and sets a FeedLikeOrOpenListener of kind 3 on the card root.
 */
package app.feeds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.databinding.ItemFeedsLightScriptBinding;
import com.belratro.xcommunity.net.bean.FeedsItemBean;
import com.belratro.xcommunity.ui.home.InteractiveFictionDetailFragment;

import java.util.Collection;

import com.chad.library.adapter4.BaseMultiItemAdapter;

/**
 * 轻剧本
 */
public final class FeedsLightScriptDelegate implements BaseMultiItemAdapter.OnMultiItemAdapterListener {

    public final FeedsAdapter adapter;

    public FeedsLightScriptDelegate(FeedsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // BaseMultiItemAdapter.OnMultiItemAdapterListener
    public final RecyclerView.ViewHolder onCreate(Context context, ViewGroup parent, int viewType) {
        ItemFeedsLightScriptBinding binding = ItemFeedsLightScriptBinding.inflate(LayoutInflater.from(context), parent, false);
        return new FeedsAdapter.LightScriptViewHolder(binding);
    }

    @Override // BaseMultiItemAdapter.OnMultiItemAdapterListener
    public final void onBind(RecyclerView.ViewHolder holder, int position, Object o) {
        FeedsAdapter.LightScriptViewHolder viewHolder = (FeedsAdapter.LightScriptViewHolder) holder;
        if (o != null) {
            FeedsAdapter feedsAdapter = this.adapter;
            // The check runs on every bind. With a fixed owner, every card of the adapter gets the
            // same ratio; other owners keep the ratio defined in the layout.
            if (feedsAdapter.lifecycleOwner instanceof InteractiveFictionDetailFragment) {
                ConstraintSet constraintSet = new ConstraintSet();
                ItemFeedsLightScriptBinding binding = viewHolder.binding;
                // Cloning copies conC's current constraints, so applying the set back changes only
                // the cover ratio.
                constraintSet.clone(binding.conC);
                // The ratio is width to height, so the cover becomes taller than it is wide.
                constraintSet.getConstraint(R.id.img_cover).layout.dimensionRatio = "3:4";
                constraintSet.applyTo(binding.conC);
            }
            FeedsItemBean feedsItemBean = (FeedsItemBean) o;
            ItemFeedsLightScriptBinding binding = viewHolder.binding;
            Glide.with(binding.imgCover).load(feedsItemBean.getCover_img()).placeholder(R.mipmap.ic_default_big).into(binding.imgCover);
            binding.tvTitle.setText(feedsItemBean.getTitle());
            binding.tvDesc.setText(feedsItemBean.getDesc());
            binding.tvTag1.setText(feedsItemBean.getFeed_sub_type_name());
            Collection tags = feedsItemBean.getTags();
            // A null or empty tag list hides the second chip; otherwise it shows the first tag.
            if (!(tags == null || tags.isEmpty())) {
                binding.tvTag2.setVisibility(View.VISIBLE);
                binding.tvTag2.setText(feedsItemBean.getTags().get(0));
            } else {
                binding.tvTag2.setVisibility(View.GONE);
            }
            // Formats the player count into the play_num string resource.
            binding.tvUserNum.setText(feedsAdapter.getContext().getResources().getString(R.string.play_num, feedsItemBean.getPlayers_num()));
            binding.getRoot().setOnClickListener(new FeedLikeOrOpenListener(feedsAdapter, feedsItemBean, 3));
        }
    }
}
