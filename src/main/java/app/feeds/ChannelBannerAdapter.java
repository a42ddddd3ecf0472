/*
 * Banner adapter that draws each ChannelBanner as a cover image with all four corners rounded by 8
 * dp. onCreateHolder inflates the item binding and wraps it in the nested holder. onBindView loads
 * the image through Glide and installs a BannerClickHandler built with kind 1, this adapter and
 * the banner.
 */
package app.feeds;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belratro.xcommunity.databinding.ItemBannerItemBinding;
import com.belratro.xcommunity.net.bean.ChannelBanner;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import app.adapter.BannerClickHandler;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import app.util.DpUtil;
import kotlin.jvm.functions.Function1;

public final class ChannelBannerAdapter extends BannerAdapter<ChannelBanner, ChannelBannerAdapter.ChannelBannerViewHolder> {
    /**
     * Public callback slot that takes the clicked ChannelBanner.
     */
    public Function1<? super ChannelBanner, ?> itemClickListener;

    public static final class ChannelBannerViewHolder extends RecyclerView.ViewHolder {
        public final ItemBannerItemBinding binding;

        public ChannelBannerViewHolder(ItemBannerItemBinding itemBannerItemBinding) {
            super(itemBannerItemBinding.getRoot());
            this.binding = itemBannerItemBinding;
        }
    }

    public ChannelBannerAdapter(List<ChannelBanner> list) {
        super(list);
    }

    @Override
    public final ChannelBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ItemBannerItemBinding binding = ItemBannerItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ChannelBannerViewHolder(binding);
    }

    @Override
    public final void onBindView(ChannelBannerViewHolder holder, ChannelBanner channelBanner, int position, int size) {
        // Glide is tied to the item view's context, and each of the four radii is converted from
        // dp to px by DpUtil.
        Glide.with(holder.itemView.getContext()).load(channelBanner.getCover_url()).transform(new GranularRoundedCorners(DpUtil.dpToPx(8.0f), DpUtil.dpToPx(8.0f), DpUtil.dpToPx(8.0f), DpUtil.dpToPx(8.0f))).into(holder.binding.imgCover);
        // A new listener is set on every bind, so a recycled view always refers to the banner it
        // now shows.
        holder.itemView.setOnClickListener(new BannerClickHandler(1, this, channelBanner));
    }
}
