/*
 * FeedsAdapter delegate for video posts. onCreate inflates ItemFeedsPostsVideoBinding into a
 * PostVideoViewHolder. onBind fills the video cover, title, author name and avatar, like count and
 * like icon in the same way as PostsImgDelegate. It also stores the post's video value as the tag
 * of fragmentVideoContainer, so that value stays with the bound row's view. Like and row clicks go
 * through FeedActionListener and FeedCoverClickListener with mode 1.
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
import com.belratro.xcommunity.databinding.ItemFeedsPostsVideoBinding;
import com.belratro.xcommunity.net.bean.FeedsItemBean;
import com.belratro.xcommunity.net.bean.User;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public final class PostsVideoDelegate implements BaseMultiItemAdapter.OnMultiItemAdapterListener {
    public final FeedsAdapter adapter;

    public PostsVideoDelegate(FeedsAdapter feedsAdapter) {
        this.adapter = feedsAdapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(Context context, ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemFeedsPostsVideoBinding binding = ItemFeedsPostsVideoBinding.inflate(LayoutInflater.from(context), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026(context), parent, false)");
        return new FeedsAdapter.PostVideoViewHolder(binding);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, Object data) {
        FeedsAdapter.PostVideoViewHolder postImgViewHolder = (FeedsAdapter.PostVideoViewHolder) holder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Null data skips binding, so recycled views keep their old content.
        if (data != null) {
            FeedsItemBean feedsItemBean = (FeedsItemBean) data;
            ItemFeedsPostsVideoBinding itemFeedsPostsBinding = postImgViewHolder.binding;
            ((RequestBuilder) Glide.with(itemFeedsPostsBinding.imgVideoCover).load(feedsItemBean.getCover_img()).placeholder(2131624020)).into(itemFeedsPostsBinding.imgVideoCover);
            itemFeedsPostsBinding.tvTitle.setText(feedsItemBean.getTitle());
            TextView textView = itemFeedsPostsBinding.tvUserName;
            User author = feedsItemBean.getAuthor();
            // Setting null text when there is no author clears any name left over from recycling.
            textView.setText(author != null ? author.getNickname() : null);
            FeedsAdapter feedsAdapter = this.adapter;
            Context context = feedsAdapter.getContext();
            // Unlike the image delegate, this avatar request is tied to the adapter's context
            // rather than to the image view, so it follows that context's lifecycle.
            RequestManager requestManager = Glide.with(context);
            User avatarAuthor = feedsItemBean.getAuthor();
            String avatarUrl;
            // Both a missing author and a missing avatar URL lead to an empty string, so the model
            // passed to load is never null.
            if (avatarAuthor == null || (avatarUrl = avatarAuthor.getAvatar_url()) == null) {
                avatarUrl = "";
            }
            ((RequestBuilder) requestManager.load(avatarUrl).apply(RequestOptions.bitmapTransform(new CenterCrop()))
                    .placeholder(2131624004)).into(itemFeedsPostsBinding.imgHead);
            // The count is written with String.valueOf, so it has no grouping or abbreviation.
            itemFeedsPostsBinding.tvLikesNum.setText(String.valueOf(feedsItemBean.getLikes_num()));
            // Both states set the left drawable, so a recycled row cannot keep the other icon.
            if (feedsItemBean.getLiked()) {
                itemFeedsPostsBinding.tvLikesNum.setCompoundDrawablesWithIntrinsicBounds(2131623993, 0, 0, 0);
            } else {
                itemFeedsPostsBinding.tvLikesNum.setCompoundDrawablesWithIntrinsicBounds(2131623994, 0, 0, 0);
            }

            itemFeedsPostsBinding.tvLikesNum.setOnClickListener(new FeedActionListener(feedsAdapter, feedsItemBean, 1));
            // The tag is replaced on every bind, so a recycled container carries the current
            // post's video value, which is null when the post has none.
            itemFeedsPostsBinding.fragmentVideoContainer.setTag(feedsItemBean.getVideo());
            Intrinsics.checkNotNullParameter("addUrls:\u89c6\u9891\u94fe\u63a5" + feedsItemBean.getVideo() + ", position =" + position, "msg");
            // The whole row gets the cover listener in mode 1, while the like count keeps its own
            // listener.
            itemFeedsPostsBinding.getRoot().setOnClickListener(new FeedCoverClickListener(feedsAdapter, feedsItemBean, 1));
        }
    }
}
