/*
 * Binds a feed row that shows a post together with a card for a related work. The post part shows
 * the title, the author's name and avatar, and a likes count with an icon chosen by the liked
 * flag. The card shows the related work's cover, title, sub type badge, optional first tag and
 * player count. Each bind wires three click targets (the likes count, the whole row and the
 * related-work card), and each gets its own listener built from the adapter and this item.
 */
package app.feeds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.databinding.ItemFeedsPostsWorkDraingeBinding;
import com.belratro.xcommunity.net.bean.FeedsItemBean;
import com.belratro.xcommunity.net.bean.User;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter4.BaseMultiItemAdapter;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public final class PostWorkDelegate implements BaseMultiItemAdapter.OnMultiItemAdapterListener {
    public final FeedsAdapter adapter;

    public PostWorkDelegate(FeedsAdapter feedsAdapter) {
        this.adapter = feedsAdapter;
    }

    @Override
    public final RecyclerView.ViewHolder onCreate(Context context, ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemFeedsPostsWorkDraingeBinding binding = ItemFeedsPostsWorkDraingeBinding.inflate(LayoutInflater.from(context), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f…(context), parent, false)");
        return new FeedsAdapter.PostWorkDrainageViewHolder(binding);
    }

    @Override
    public final void onBind(RecyclerView.ViewHolder viewHolder, int position, Object item) {
        FeedsAdapter.PostWorkDrainageViewHolder holder = (FeedsAdapter.PostWorkDrainageViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null item binds nothing, and the holder keeps its previous content.
        if (item != null) {
            FeedsItemBean feedsItemBean = (FeedsItemBean) item;
            ItemFeedsPostsWorkDraingeBinding itemFeedsPostsWorkDraingeBinding = holder.binding;
            itemFeedsPostsWorkDraingeBinding.tvTitle.setText(feedsItemBean.getTitle());
            TextView textView = itemFeedsPostsWorkDraingeBinding.tvUserName;
            User author = feedsItemBean.getAuthor();
            // A null author sets the name to null and gives Glide a null avatar model; the avatar
            // is center cropped before display.
            textView.setText(author != null ? author.getNickname() : null);
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(itemFeedsPostsWorkDraingeBinding.imgHead);
            ((com.bumptech.glide.RequestBuilder) requestManager.load(author != null ? author.getAvatar_url() : null).apply(RequestOptions.bitmapTransform(new CenterCrop())).placeholder(2131624004)).into(itemFeedsPostsWorkDraingeBinding.imgHead);
            itemFeedsPostsWorkDraingeBinding.tvLikesNum.setText(String.valueOf(feedsItemBean.getLikes_num()));
            // The liked flag picks which of two left icons sits beside the count; the count itself
            // is the plain number, e.g. 37 becomes "37".
            itemFeedsPostsWorkDraingeBinding.tvLikesNum.setCompoundDrawablesWithIntrinsicBounds(feedsItemBean.getLiked() ? 2131623993 : 2131623994, 0, 0, 0);
            FeedsAdapter feedsAdapter = this.adapter;
            // Listeners are set anew on each bind, so a recycled row always acts on the item it
            // now shows.
            itemFeedsPostsWorkDraingeBinding.tvLikesNum.setOnClickListener(new FeedLikeOrOpenListener(feedsAdapter, feedsItemBean, 1));
            itemFeedsPostsWorkDraingeBinding.getRoot().setOnClickListener(new FeedClickListener(feedsAdapter, feedsItemBean, 1));
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(itemFeedsPostsWorkDraingeBinding.imgRelatedWork).load(feedsItemBean.getCover_img()).placeholder(2131624019)).into(itemFeedsPostsWorkDraingeBinding.imgRelatedWork);
            itemFeedsPostsWorkDraingeBinding.tvRelatedWorkTitle.setText(feedsItemBean.getRelated_feed_title());
            // The badge style depends only on whether the related sub type equals the light script
            // value; every other value, null included, takes the else branch.
            if (Intrinsics.areEqual(feedsItemBean.getRelated_feed_sub_type(), FeedsItemBean.ContentSubType.LIGHT_SCRIPT.getValue())) {
                itemFeedsPostsWorkDraingeBinding.tvTag1.setBackgroundResource(R.drawable.shape_fdd7d7_4dp_round_corner_bg);
                itemFeedsPostsWorkDraingeBinding.tvTag1.setTextColor(feedsAdapter.getContext().getColor(R.color.color_white));
                itemFeedsPostsWorkDraingeBinding.tvTag1.setText(feedsItemBean.getRelated_feed_sub_type_name());
                Collection related_feed_tags = feedsItemBean.getRelated_feed_tags();
                // z is true for a null or empty tag list; tvTag2 is then set to 8 (View.GONE),
                // otherwise to 0 (View.VISIBLE), and only a visible tag gets the first tag's text.
                boolean z = related_feed_tags == null || related_feed_tags.isEmpty();
                (z ? itemFeedsPostsWorkDraingeBinding.tvTag2 : itemFeedsPostsWorkDraingeBinding.tvTag2).setVisibility(z ? 8 : 0);

                if (!z) {
                    itemFeedsPostsWorkDraingeBinding.tvTag2.setText(feedsItemBean.getRelated_feed_tags().get(0));
                }
            } else {
                // This branch hides tvTag2, so a recycled row does not keep it from an earlier
                // light-script bind.
                itemFeedsPostsWorkDraingeBinding.tvTag2.setVisibility(View.GONE);
                itemFeedsPostsWorkDraingeBinding.tvTag1.setBackgroundResource(R.drawable.shape_fff7d4_4dp_round_corner_bg);
                itemFeedsPostsWorkDraingeBinding.tvTag1.setTextColor(feedsAdapter.getContext().getColor(R.color.color_8F5F07));
                itemFeedsPostsWorkDraingeBinding.tvTag1.setText(feedsItemBean.getRelated_feed_sub_type_name());
            }

            // The player count is set outside both branches, so it shows for every sub type with
            // the same left icon.
            itemFeedsPostsWorkDraingeBinding.tvUserNum.setText(String.valueOf(feedsItemBean.getRelated_feed_players_num()));
            itemFeedsPostsWorkDraingeBinding.tvUserNum.setCompoundDrawablesWithIntrinsicBounds(2131624022, 0, 0, 0);
            // A tap on the related-work card goes to FeedActionListener with code 2, separately
            // from the row click.
            itemFeedsPostsWorkDraingeBinding.conRelatedWork.setOnClickListener(new FeedActionListener(feedsAdapter, feedsItemBean, 2));
        }
    }
}
