/*
 * FeedsAdapter delegate for image posts. onCreate inflates ItemFeedsPostsImgBinding into a
 * PostImgViewHolder. onBind fills the cover, title, author name and avatar, plus a like count
 * whose left icon depends on the liked flag. The like count gets a FeedActionListener and the
 * whole row a FeedCoverClickListener, both in mode 0; PostsVideoDelegate uses mode 1 of the same
 * classes.
 */
package app.feeds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.belratro.xcommunity.databinding.ItemFeedsPostsImgBinding;
import com.belratro.xcommunity.net.bean.FeedsItemBean;
import com.belratro.xcommunity.net.bean.User;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public final class PostsImgDelegate implements BaseMultiItemAdapter.OnMultiItemAdapterListener {
    public final FeedsAdapter adapter;

    public PostsImgDelegate(FeedsAdapter feedsAdapter) {
        this.adapter = feedsAdapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(Context context, ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemFeedsPostsImgBinding binding = ItemFeedsPostsImgBinding.inflate(LayoutInflater.from(context), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026(context), parent, false)");
        return new FeedsAdapter.PostImgViewHolder(binding);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, Object data) {
        FeedsAdapter.PostImgViewHolder postImgViewHolder = (FeedsAdapter.PostImgViewHolder) holder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Null data skips binding, so recycled views keep their old content.
        if (data != null) {
            FeedsItemBean feedsItemBean = (FeedsItemBean) data;
            ItemFeedsPostsImgBinding itemFeedsPostsImgBinding = postImgViewHolder.binding;
            ((RequestBuilder) Glide.with(itemFeedsPostsImgBinding.imgCover).load(feedsItemBean.getCover_img()).placeholder(2131624019)).into(itemFeedsPostsImgBinding.imgCover);
            itemFeedsPostsImgBinding.tvTitle.setText(feedsItemBean.getTitle());
            TextView textView = itemFeedsPostsImgBinding.tvUserName;
            User author = feedsItemBean.getAuthor();
            // A missing author sets null text, which clears the name instead of leaving the
            // recycled value in place.
            textView.setText(author != null ? author.getNickname() : null);
            RequestManager requestManager = Glide.with(itemFeedsPostsImgBinding.imgHead);
            // With no author, null is passed to Glide as the model. PostsVideoDelegate substitutes
            // an empty string instead.
            User avatarAuthor = feedsItemBean.getAuthor();
            ((RequestBuilder) requestManager.load(avatarAuthor != null ? avatarAuthor.getAvatar_url() : null)
                    .apply(RequestOptions.bitmapTransform(new CenterCrop())).placeholder(2131624004)).into(itemFeedsPostsImgBinding.imgHead);
            // The count is shown as plain decimal with no grouping, for example 1200 becomes
            // "1200".
            itemFeedsPostsImgBinding.tvLikesNum.setText(String.valueOf(feedsItemBean.getLikes_num()));
            // Both branches set an icon, so a recycled row never keeps the other state's drawable.
            // Only the left slot is filled; the zeros clear top, right and bottom.
            if (feedsItemBean.getLiked()) {
                itemFeedsPostsImgBinding.tvLikesNum.setCompoundDrawablesWithIntrinsicBounds(2131623993, 0, 0, 0);
            } else {
                itemFeedsPostsImgBinding.tvLikesNum.setCompoundDrawablesWithIntrinsicBounds(2131623994, 0, 0, 0);
            }

            itemFeedsPostsImgBinding.tvLikesNum.setOnClickListener(new FeedActionListener(this.adapter, feedsItemBean, 0));
            itemFeedsPostsImgBinding.getRoot().setOnClickListener(new FeedCoverClickListener(this.adapter, feedsItemBean, 0));
        }
    }
}
