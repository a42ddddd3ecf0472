/*
 * Delegate that FeedsAdapter uses for interactive fiction series cards. onCreate inflates
 * ItemFeedsInteractiveFictionSeriesBinding into an InteractiveFictionSeriesViewHolder. onBind
 * fills the cover, title, sub-type tag, an optional second tag and a player count. The
 * player-count text comes from a string resource read through the adapter's context. A row click
 * goes through FeedClickListener mode 0 to the adapter's item click callback.
 */
package app.feeds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belratro.xcommunity.databinding.ItemFeedsInteractiveFictionSeriesBinding;
import com.belratro.xcommunity.net.bean.FeedsItemBean;

import java.util.Collection;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FictionSeriesDelegate implements BaseMultiItemAdapter.OnMultiItemAdapterListener {
    public final FeedsAdapter adapter;

    public FictionSeriesDelegate(FeedsAdapter feedsAdapter) {
        this.adapter = feedsAdapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(Context context, ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemFeedsInteractiveFictionSeriesBinding binding = ItemFeedsInteractiveFictionSeriesBinding.inflate(LayoutInflater.from(context), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026(context), parent, false)");
        return new FeedsAdapter.InteractiveFictionSeriesViewHolder(binding);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, Object data) {
        // onCreate returns only this holder type, so the cast holds for rows bound by this
        // delegate.
        FeedsAdapter.InteractiveFictionSeriesViewHolder interactiveFictionSeriesViewHolder = (FeedsAdapter.InteractiveFictionSeriesViewHolder) holder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Null data skips binding entirely, so recycled views keep their old content.
        if (data != null) {
            FeedsItemBean feedsItemBean = (FeedsItemBean) data;
            ItemFeedsInteractiveFictionSeriesBinding itemFeedsInteractiveFictionSeriesBinding = interactiveFictionSeriesViewHolder.binding;
            // Glide is tied to the image view, so starting this load replaces any earlier load
            // into the same recycled view.
            Glide.with(itemFeedsInteractiveFictionSeriesBinding.imgCover).load(feedsItemBean.getCover_img()).into(itemFeedsInteractiveFictionSeriesBinding.imgCover);
            itemFeedsInteractiveFictionSeriesBinding.tvTitle.setText(feedsItemBean.getTitle());
            itemFeedsInteractiveFictionSeriesBinding.tvTag1.setText(feedsItemBean.getFeed_sub_type_name());
            Collection<String> tags = feedsItemBean.getTags();
            // The second tag view shows only the first tag and is hidden when the tag list is null
            // or empty.
            if (tags != null && !tags.isEmpty()) {
                itemFeedsInteractiveFictionSeriesBinding.tvTag2.setVisibility(View.VISIBLE);
                itemFeedsInteractiveFictionSeriesBinding.tvTag2.setText(feedsItemBean.getTags().get(0));
            } else {
                itemFeedsInteractiveFictionSeriesBinding.tvTag2.setVisibility(View.GONE);
            }

            // The player count is the single format argument of the string resource. The row click
            // then passes mode 0 together with this row's bean.
            itemFeedsInteractiveFictionSeriesBinding.tvUserNum.setText(this.adapter.getContext().getResources().getString(2131821248, new Object[]{feedsItemBean.getPlayers_num()}));
            itemFeedsInteractiveFictionSeriesBinding.getRoot().setOnClickListener(new FeedClickListener(this.adapter, feedsItemBean, 0));
        }
    }
}
