/*
 * Binds a feed row that features a recommended comment: its text, the author's name and
 * center-cropped avatar, and a likes count whose icon follows the liked flag. The likes text and
 * the whole row each get a listener built from the adapter, this item and the code 2. Both
 * listeners are rebuilt on every bind, so a reused holder acts on its current item.
 */
package app.feeds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belratro.xcommunity.databinding.ItemFeedsTopCommentsBinding;
import com.belratro.xcommunity.net.bean.FeedsItemBean;
import com.belratro.xcommunity.net.bean.User;

import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter4.BaseMultiItemAdapter;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public final class TopCommentsDelegate implements BaseMultiItemAdapter.OnMultiItemAdapterListener {
    public final FeedsAdapter adapter;

    public TopCommentsDelegate(FeedsAdapter feedsAdapter) {
        this.adapter = feedsAdapter;
    }

    @Override
    public final RecyclerView.ViewHolder onCreate(Context context, ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemFeedsTopCommentsBinding binding = ItemFeedsTopCommentsBinding.inflate(LayoutInflater.from(context), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f…(context), parent, false)");
        return new FeedsAdapter.TopCommentsViewHolder(binding);
    }

    @Override
    public final void onBind(RecyclerView.ViewHolder holder, int position, Object item) {
        FeedsAdapter.TopCommentsViewHolder topCommentsViewHolder = (FeedsAdapter.TopCommentsViewHolder) holder;
        Intrinsics.checkNotNullParameter(topCommentsViewHolder, "holder");
        // A null item binds nothing; otherwise the item must be a FeedsItemBean, or the cast
        // throws.
        if (item != null) {
            FeedsItemBean feedsItemBean = (FeedsItemBean) item;
            ItemFeedsTopCommentsBinding itemFeedsTopCommentsBinding = topCommentsViewHolder.binding;
            itemFeedsTopCommentsBinding.tvHotComments.setText(feedsItemBean.getRecommend_comment_content());
            TextView textView = itemFeedsTopCommentsBinding.tvUserName;
            User author = feedsItemBean.getAuthor();
            // A null author shows no name, and the same null check gives Glide a null avatar model
            // further down.
            textView.setText(author != null ? author.getNickname() : null);
            itemFeedsTopCommentsBinding.tvLikesNum.setText(String.valueOf(feedsItemBean.getLikes_num()));
            // The liked flag picks which of two left icons sits beside the count.
            itemFeedsTopCommentsBinding.tvLikesNum.setCompoundDrawablesWithIntrinsicBounds(feedsItemBean.getLiked() ? 2131623993 : 2131623994, 0, 0, 0);
            FeedsAdapter feedsAdapter = this.adapter;
            // The likes text goes to FeedCoverClickListener, while the row itself goes to
            // FeedLikeOrOpenListener, both with code 2.
            itemFeedsTopCommentsBinding.tvLikesNum.setOnClickListener(new FeedCoverClickListener(feedsAdapter, feedsItemBean, 2));
            com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(itemFeedsTopCommentsBinding.imgHead);
            ((com.bumptech.glide.RequestBuilder) requestManager.load(author != null ? author.getAvatar_url() : null).apply(RequestOptions.bitmapTransform(new CenterCrop())).placeholder(2131624004)).into(itemFeedsTopCommentsBinding.imgHead);
            itemFeedsTopCommentsBinding.getRoot().setOnClickListener(new FeedLikeOrOpenListener(feedsAdapter, feedsItemBean, 2));
        }
    }
}
