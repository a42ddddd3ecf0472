/*
 * Supplies a banner of full-size images, where each data item is a URL string. onCreateHolder
 * inflates a ScanBannerViewHolder, and onBindView loads the URL into it and attaches a click
 * handler.
 */
package app.feeds;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belratro.xcommunity.databinding.ItemScanBannerItemBinding;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScanBannerAdapter extends BannerAdapter {

    /**
     * Public callback that takes an image URL. It is assigned from outside and is not called
     * directly in this class.
     */
    public Function1<? super String, Unit> onBannerClick;

    public ScanBannerAdapter(@Nullable ArrayList list) {
        super(list);
    }

    public static final class ScanBannerViewHolder extends RecyclerView.ViewHolder {
        public final ItemScanBannerItemBinding binding;

        public ScanBannerViewHolder(@NonNull ItemScanBannerItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public void onBindView(Object holder, Object data, int position, int size) {
        // The raw BannerAdapter passes holder and data as Object, so they are cast back here, and
        // the data must be a String.
        ScanBannerViewHolder scanBannerViewHolder = (ScanBannerViewHolder)holder;
        var fullImgUrl = (String) data;
        // fitCenter scales the whole image to fit inside the view without cropping.
        Glide.with(scanBannerViewHolder.itemView.getContext()).load(fullImgUrl).fitCenter().into(scanBannerViewHolder.binding.imgCover);
        scanBannerViewHolder.itemView.setOnClickListener(new DispatchClickListener(1, this, fullImgUrl));
    }


    @NonNull
    @Override
    public Object onCreateHolder(@Nullable ViewGroup viewGroup, int viewType) {
        return new ScanBannerViewHolder(ItemScanBannerItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }
}
