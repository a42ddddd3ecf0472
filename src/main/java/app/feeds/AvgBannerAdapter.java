/*
 * Shows media items as banner pages and loads each item's image into the page's cover view with
 * Glide. A tap on a page goes through DispatchClickListener type 0, which reads
 * onItemClickListener at click time. The listener can therefore be assigned after the adapter is
 * built.
 */
package app.feeds;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belratro.xcommunity.databinding.ItemDetailPostBannerBinding;
import com.belratro.xcommunity.net.bean.AVGDetailBean;
import com.youth.banner.adapter.BannerAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AvgBannerAdapter extends BannerAdapter<AVGDetailBean.AVGMedias, AvgBannerAdapter.AvgBannerViewHolder> {
    /**
     * Stays null until a caller assigns it, and taps on pages do nothing while it is null.
     */
    public Function1<? super AVGDetailBean.AVGMedias, Unit> onItemClickListener;

    public static final class AvgBannerViewHolder extends RecyclerView.ViewHolder {
        public final ItemDetailPostBannerBinding binding;

        public AvgBannerViewHolder(ItemDetailPostBannerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public AvgBannerAdapter(List<AVGDetailBean.AVGMedias> datas) {
        super(datas);
    }

    @Override
    public AvgBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNull(parent);
        // attachToRoot is false because the recycler adds the page's root view to the parent
        // itself.
        ItemDetailPostBannerBinding binding = ItemDetailPostBannerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AvgBannerViewHolder(binding);
    }

    @Override
    public void onBindView(AvgBannerViewHolder holder, AVGDetailBean.AVGMedias data, int position, int size) {
        Glide.with(holder.itemView).load(data.getImg_url()).into(holder.binding.imgCover);
        // A new listener is made on each bind, so a recycled page reports the item it shows now.
        holder.itemView.setOnClickListener(new DispatchClickListener(0, this, data));
    }
}
