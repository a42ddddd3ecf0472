/*
 * Creates and binds rows of the received-comments list. onCreate inflates the row binding into a
 * CommentsReceivedViewHolder. onBind fills that holder from one CommentsReceivedBean: avatar and
 * cover images through Glide, the actor's nickname, a description built from action type, target
 * type and relative time, the comment text, and an optional quoted block. Tapping the cover goes
 * through ItemActionListener mode 2 to the adapter's onItemClick.
 */
package app.feeds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvozo.server.R;
import com.bumptech.glide.Glide;
import com.belratro.xcommunity.databinding.ItemCommentsReceivedListBinding;
import com.belratro.xcommunity.net.bean.CommentsReceivedList;

import app.ui.layout.AppUtils;
import com.chad.library.adapter4.BaseMultiItemAdapter;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public final class CommentsReceivedDelegate implements BaseMultiItemAdapter.OnMultiItemAdapterListener<CommentsReceivedList.CommentsReceivedBean, CommentsReceivedAdapter.CommentsReceivedViewHolder> {
    public final CommentsReceivedAdapter adapter;

    public CommentsReceivedDelegate(CommentsReceivedAdapter commentsReceivedAdapter) {
        this.adapter = commentsReceivedAdapter;
    }

    @NonNull
    @Override
    public CommentsReceivedAdapter.CommentsReceivedViewHolder onCreate(@Nullable Context context, @NonNull ViewGroup viewGroup, int viewType) {
        return new CommentsReceivedAdapter.CommentsReceivedViewHolder(ItemCommentsReceivedListBinding.inflate(LayoutInflater.from(context), viewGroup, false));
    }

    @ Override
    public void onBind(@NonNull CommentsReceivedAdapter.CommentsReceivedViewHolder commentsReceivedViewHolder, int position, @Nullable CommentsReceivedList.CommentsReceivedBean commentsReceivedBean) {
        // A null item is skipped, so the row keeps whatever an earlier bind put in it.
        CommentsReceivedList.CommentsReceivedBean bean = commentsReceivedBean;
        if (bean != null) {
            ItemCommentsReceivedListBinding binding = commentsReceivedViewHolder.binding;
            // Both images are center-cropped, and only the avatar has a placeholder resource shown
            // while it loads.
            Glide.with(binding.imgHead).load(bean.getOp_user().getAvatar_url()).apply(RequestOptions.bitmapTransform(new CenterCrop())).placeholder(2131624004).into(binding.imgHead);
            Glide.with(binding.imgCover).load(bean.getCover_img()).apply(RequestOptions.bitmapTransform(new CenterCrop())).into(binding.imgCover);
            binding.tvUserName.setText(bean.getOp_user().getNickname());
            String formatRelativeTime = AppUtils.INSTANCE.formatRelativeTime(bean.getCreate_time());
            // The three values fill the format arguments of s_comments_received_desc in this
            // order, with the time already turned into relative text.
            binding.tvDesc.setText(adapter.getContext().getResources().getString(R.string.s_comments_received_desc, bean.getOp_type(), bean.getOp_domain_type(), formatRelativeTime));
            binding.tvContent.setText(bean.getContent());
            // Both branches set visibility because rows are recycled; without the GONE branch, a
            // row that once showed a quote would keep showing it for a bean with empty content.
            if (bean.getOp_domain_content().length() > 0) {
                binding.tvMyContent.setText(bean.getOp_domain_content());
                binding.vMyContent.setVisibility(View.VISIBLE);
            } else {
                binding.vMyContent.setVisibility(View.GONE);
            }
            ImageView imageView = binding.imgCover;
            imageView.setOnClickListener(new ItemActionListener(adapter,bean,2));
        }
    }
}
