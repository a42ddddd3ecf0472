/*
 * Binds a feed row for a recommended work: a cover image, an optional video slot, and the text,
 * icons and type badge chosen by the item's recommended sub type. onCreate inflates the row and
 * wraps it in FeedsAdapter.WorkViewHolder. onBind runs on every bind of a reused holder, so it
 * sets each view it touches explicitly and nothing from an earlier item shows through. The
 * delegate keeps its FeedsAdapter so it can reach the context for colors and pass the adapter to
 * the row's click listener.
 */
package app.feeds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.databinding.ItemFeedsWorkBinding;
import com.belratro.xcommunity.net.bean.FeedsItemBean;

import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter4.BaseMultiItemAdapter;

public final class FeedsWorkDelegate implements BaseMultiItemAdapter.OnMultiItemAdapterListener {
    public final FeedsAdapter adapter;

    public FeedsWorkDelegate(FeedsAdapter feedsAdapter) {
        this.adapter = feedsAdapter;
    }

    @Override
    public final RecyclerView.ViewHolder onCreate(Context context, ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The view is inflated with attachToParent false because RecyclerView attaches the
        // holder's view itself when it lays out the row.
        ItemFeedsWorkBinding binding = ItemFeedsWorkBinding.inflate(LayoutInflater.from(context), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f…(context), parent, false)");
        return new FeedsAdapter.WorkViewHolder(binding);
    }

    @Override
    public final void onBind(RecyclerView.ViewHolder holder, int position, Object item) {
        FeedsAdapter.WorkViewHolder workViewHolder = (FeedsAdapter.WorkViewHolder) holder;
        Intrinsics.checkNotNullParameter(workViewHolder, "holder");
        // A null item leaves the holder as its last bind left it; any non-null item is cast to
        // FeedsItemBean, and an item of another type throws ClassCastException.
        if (item != null) {
            FeedsItemBean feedsItemBean = (FeedsItemBean) item;
            // The cover URL is loaded by Glide into imgCover, which shows a placeholder drawable
            // while the load runs.
            ItemFeedsWorkBinding itemFeedsWorkBinding = workViewHolder.binding;
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(itemFeedsWorkBinding.imgCover).load(feedsItemBean.getCover_img()).placeholder(2131624020)).into(itemFeedsWorkBinding.imgCover);
            if (feedsItemBean.getRecommend()) {
                itemFeedsWorkBinding.imgRecommend.setVisibility(View.VISIBLE);
            } else {
                itemFeedsWorkBinding.imgRecommend.setVisibility(View.GONE);
            }
            String cover_video = feedsItemBean.getCover_video();
            // Null and empty strings both count as no video, which hides the container and the
            // play icon; otherwise the URL is stored as the container's view tag, so the link
            // travels with the view.
            if (cover_video == null || cover_video.length() == 0) {
                itemFeedsWorkBinding.fragmentVideoContainer.setVisibility(View.GONE);
                itemFeedsWorkBinding.imgVideoPlay.setVisibility(View.GONE);
            } else {
                itemFeedsWorkBinding.fragmentVideoContainer.setVisibility(View.VISIBLE);
                itemFeedsWorkBinding.fragmentVideoContainer.setTag(feedsItemBean.getCover_video());
                itemFeedsWorkBinding.imgVideoPlay.setVisibility(View.VISIBLE);
                Intrinsics.checkNotNullParameter("addUrls:视频链接" + feedsItemBean.getCover_video() + ", position =" + position, "msg");
            }
            String recommend_feed_sub_type = feedsItemBean.getRecommend_feed_sub_type();
            // The sub type is compared with Intrinsics.areEqual, which is null safe, so a null or
            // unknown sub type matches none of the four cases and leaves the title, type, tag and
            // icon views unchanged.
            boolean isAvg = Intrinsics.areEqual(recommend_feed_sub_type, FeedsItemBean.ContentSubType.AVG.getValue());
            FeedsAdapter feedsAdapter = this.adapter;
            if (isAvg) {
                itemFeedsWorkBinding.tvWorkDesc.setText(feedsItemBean.getTitle());
                itemFeedsWorkBinding.tvWorkTitle.setText(feedsItemBean.getRecommend_feed_title());
                // Passing zeros clears any left drawable that a light script or interactive
                // fiction bind put on tvWorkTitle in this reused holder.
                itemFeedsWorkBinding.tvWorkTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                itemFeedsWorkBinding.imgShortDramaIcon.setVisibility(View.GONE);
                itemFeedsWorkBinding.tvWorkTag.setVisibility(View.GONE);
                itemFeedsWorkBinding.tvWorkType.setVisibility(View.VISIBLE);
                itemFeedsWorkBinding.tvWorkType.setText(feedsItemBean.getRecommend_feed_sub_type_name());
                itemFeedsWorkBinding.tvWorkType.setBackgroundResource(R.drawable.shape_dcf1cb_4dp_round_corner_bg);
                itemFeedsWorkBinding.tvWorkType.setTextColor(feedsAdapter.getContext().getColor(R.color.color_6B9547));
            } else if (!Intrinsics.areEqual(recommend_feed_sub_type, FeedsItemBean.ContentSubType.SHORT_DRAMA.getValue())) {
                if (Intrinsics.areEqual(recommend_feed_sub_type, FeedsItemBean.ContentSubType.LIGHT_SCRIPT.getValue())) {
                    itemFeedsWorkBinding.tvWorkDesc.setText(feedsItemBean.getTitle());
                    // For these two sub types the title slot holds the player count as text, e.g.
                    // 1200 players shows as "1200", with a left icon beside it.
                    itemFeedsWorkBinding.tvWorkTitle.setText(String.valueOf(feedsItemBean.getRecommend_feed_players_num()));
                    itemFeedsWorkBinding.tvWorkTitle.setCompoundDrawablesWithIntrinsicBounds(2131624022, 0, 0, 0);
                    itemFeedsWorkBinding.imgShortDramaIcon.setVisibility(View.GONE);
                    itemFeedsWorkBinding.tvWorkType.setVisibility(View.VISIBLE);
                    itemFeedsWorkBinding.tvWorkType.setText(feedsItemBean.getRecommend_feed_sub_type_name());
                    itemFeedsWorkBinding.tvWorkType.setBackgroundResource(R.drawable.shape_fdd7d7_4dp_round_corner_bg);
                    itemFeedsWorkBinding.tvWorkType.setTextColor(feedsAdapter.getContext().getColor(R.color.color_white));
                    // Only the first tag is shown; an empty list hides tvWorkTag so that a tag
                    // from an earlier bind does not linger.
                    if (feedsItemBean.getRecommend_feed_tags().isEmpty()) {
                        itemFeedsWorkBinding.tvWorkTag.setVisibility(View.GONE);
                    } else {
                        itemFeedsWorkBinding.tvWorkTag.setVisibility(View.VISIBLE);
                        itemFeedsWorkBinding.tvWorkTag.setText(feedsItemBean.getRecommend_feed_tags().get(0));
                    }
                } else if (Intrinsics.areEqual(recommend_feed_sub_type, FeedsItemBean.ContentSubType.INTERACTIVE_FICTION.getValue())) {
                    // Interactive fiction uses the light script layout and differs only in the
                    // badge background and text color.
                    itemFeedsWorkBinding.tvWorkDesc.setText(feedsItemBean.getTitle());
                    itemFeedsWorkBinding.tvWorkTitle.setText(String.valueOf(feedsItemBean.getRecommend_feed_players_num()));
                    itemFeedsWorkBinding.tvWorkTitle.setCompoundDrawablesWithIntrinsicBounds(2131624022, 0, 0, 0);
                    itemFeedsWorkBinding.imgShortDramaIcon.setVisibility(View.GONE);
                    itemFeedsWorkBinding.tvWorkType.setVisibility(View.VISIBLE);
                    itemFeedsWorkBinding.tvWorkType.setText(feedsItemBean.getRecommend_feed_sub_type_name());
                    itemFeedsWorkBinding.tvWorkType.setBackgroundResource(R.drawable.shape_fff7d4_4dp_round_corner_bg);
                    itemFeedsWorkBinding.tvWorkType.setTextColor(feedsAdapter.getContext().getColor(R.color.color_8F5F07));
                    if (feedsItemBean.getRecommend_feed_tags().isEmpty()) {
                        itemFeedsWorkBinding.tvWorkTag.setVisibility(View.GONE);
                    } else {
                        itemFeedsWorkBinding.tvWorkTag.setVisibility(View.VISIBLE);
                        itemFeedsWorkBinding.tvWorkTag.setText(feedsItemBean.getRecommend_feed_tags().get(0));
                    }
                }
            } else {
                // Short drama shows the plain recommended title with no icon and swaps the type
                // badge and tag for imgShortDramaIcon.
                itemFeedsWorkBinding.tvWorkDesc.setText(feedsItemBean.getTitle());
                itemFeedsWorkBinding.tvWorkTitle.setText(feedsItemBean.getRecommend_feed_title());
                itemFeedsWorkBinding.tvWorkTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                itemFeedsWorkBinding.imgShortDramaIcon.setVisibility(View.VISIBLE);
                itemFeedsWorkBinding.tvWorkType.setVisibility(View.GONE);
                itemFeedsWorkBinding.tvWorkTag.setVisibility(View.GONE);
            }
            // The root click goes to FeedClickListener with the adapter, this item and the code 2;
            // the listener is replaced on each bind, so a recycled row always acts on its current
            // item.
            itemFeedsWorkBinding.getRoot().setOnClickListener(new FeedClickListener(feedsAdapter, feedsItemBean, 2));
        }
    }
}
