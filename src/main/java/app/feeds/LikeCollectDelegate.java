/*
 * Builds and binds rows for LikeCollectAdapter. onCreate inflates ItemMyLikeCollectListBinding
 * into a LikeCollectViewHolder. onBind shows the acting user's avatar and nickname, the cover
 * image and a description line. The description is formatted from a string resource with the
 * operation type, the domain type and a relative time from AppUtils. Only the cover image is
 * clickable, through ItemActionListener mode 3.
 */
package app.feeds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.belratro.xcommunity.databinding.ItemMyLikeCollectListBinding;
import com.belratro.xcommunity.net.bean.MyLikeAndCollectList;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import app.ui.layout.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public final class LikeCollectDelegate implements BaseMultiItemAdapter.OnMultiItemAdapterListener {
    public final LikeCollectAdapter adapter;

    public LikeCollectDelegate(LikeCollectAdapter likeCollectAdapter) {
        this.adapter = likeCollectAdapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(Context context, ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemMyLikeCollectListBinding binding = ItemMyLikeCollectListBinding.inflate(LayoutInflater.from(context), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026(context), parent, false)");
        return new LikeCollectAdapter.LikeCollectViewHolder(binding);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, Object data) {
        LikeCollectAdapter.LikeCollectViewHolder likeCollectViewHolder = (LikeCollectAdapter.LikeCollectViewHolder) holder;
        MyLikeAndCollectList.LikeAndCollectBean likeAndCollectBean = (MyLikeAndCollectList.LikeAndCollectBean) data;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A null bean skips binding and leaves the recycled row untouched.
        if (likeAndCollectBean != null) {
            ItemMyLikeCollectListBinding itemMyLikeCollectListBinding = likeCollectViewHolder.binding;
            ((RequestBuilder) Glide.with(itemMyLikeCollectListBinding.imgHead).load(likeAndCollectBean.getOp_user().getAvatar_url())
                    .apply(RequestOptions.bitmapTransform(new CenterCrop())).placeholder(2131624004)).into(itemMyLikeCollectListBinding.imgHead);
            // The cover uses the same CenterCrop transform as the avatar but has no placeholder,
            // so the view stays blank while it loads.
            Glide.with(itemMyLikeCollectListBinding.imgCover).load(likeAndCollectBean.getCover_img())
                    .apply(RequestOptions.bitmapTransform(new CenterCrop())).into(itemMyLikeCollectListBinding.imgCover);
            // getOp_user() is used here and for the avatar without a null check, so every bean
            // must carry an op_user.
            itemMyLikeCollectListBinding.tvUserName.setText(likeAndCollectBean.getOp_user().getNickname());
            String formatRelativeTime = AppUtils.INSTANCE.formatRelativeTime(likeAndCollectBean.getCreate_time());
            LikeCollectAdapter likeCollectAdapter = this.adapter;
            // The arguments go in the order op_type, op_domain_type, time, and the resource's
            // placeholders must match that order.
            String string = likeCollectAdapter.getContext().getResources().getString(2131821205, new Object[]{likeAndCollectBean.getOp_type(), likeAndCollectBean.getOp_domain_type(), formatRelativeTime});
            Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr\u2026ean.op_domain_type, time)");
            itemMyLikeCollectListBinding.tvDesc.setText(string);
            // Only imgCover gets a listener, so taps elsewhere in the row do nothing here.
            itemMyLikeCollectListBinding.imgCover.setOnClickListener(new ItemActionListener(likeCollectAdapter, likeAndCollectBean, 3));
        }
    }
}
