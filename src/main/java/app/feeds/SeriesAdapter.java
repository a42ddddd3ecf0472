/*
 * Adapter for a grid of series entries (FeedsItemBean) with one item type. Its inline delegate
 * inflates ItemLsDetailsSeriesBinding into a SeriesViewHolder. onBind loads the cover with 6 dp
 * rounded corners through the adapter's context, sets the title, and builds a tag line from the
 * sub-type name followed by each tag. A click goes through DispatchClickListener mode 2 with this
 * adapter and the item. itemClickListener is a public field that callers assign, and this class
 * only stores the LifecycleOwner.
 */
package app.feeds;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.belratro.xcommunity.databinding.ItemLsDetailsSeriesBinding;
import com.belratro.xcommunity.net.bean.FeedsItemBean;

import java.util.List;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import app.decoration.GridSpacingDecoration;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.util.DpUtil;

public final class SeriesAdapter extends BaseMultiItemAdapter<FeedsItemBean> {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Starts null; this class never assigns it.
     */
    public Function1<? super FeedsItemBean, Unit> itemClickListener;
    /**
     * Stored from the constructor and not read anywhere in this class.
     */
    public final LifecycleOwner lifecycleOwner;

    public SeriesAdapter(List<FeedsItemBean> list, LifecycleOwner lifecycleOwner) {
        super(list);
        // Only the owner is null-checked here; the list goes straight to the base adapter.
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        this.lifecycleOwner = lifecycleOwner;
        addItemType(1, new BaseMultiItemAdapter.OnMultiItemAdapterListener() {
            @Override
            public RecyclerView.ViewHolder onCreate(Context context, ViewGroup parent, int viewType) {
                Intrinsics.checkNotNullParameter(parent, "parent");
                ItemLsDetailsSeriesBinding binding = ItemLsDetailsSeriesBinding.inflate(LayoutInflater.from(context), parent, false);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026(context), parent, false)");
                return new SeriesViewHolder(binding);
            }

            @Override
            public void onBind(RecyclerView.ViewHolder holder, int position, Object data) {
                SeriesViewHolder seriesViewHolder = (SeriesViewHolder) holder;
                FeedsItemBean feedsItemBean = (FeedsItemBean) data;
                Intrinsics.checkNotNullParameter(holder, "holder");
                // A null item skips binding, so a recycled row keeps its old content.
                if (feedsItemBean != null) {
                    SeriesAdapter seriesAdapter = SeriesAdapter.this;
                    Context context = seriesAdapter.getContext();
                    // The load is tied to the adapter's context rather than the image view, so it
                    // follows that context's lifecycle. The corner radius is 6 dp converted to
                    // pixels.
                    RequestBuilder<Drawable> lVar = (RequestBuilder<Drawable>) Glide.with(context)
                            .load(feedsItemBean.getCover_img()).transform(new RoundedCorners(DpUtil.dpToPx(6.0F)));
                    lVar.into(seriesViewHolder.binding.imgCover);
                    seriesViewHolder.binding.tvTitle.setText(feedsItemBean.getTitle());
                    // Example: sub-type "Mystery" with tags ["Horror", "Short"] gives "Mystery ·
                    // Horror · Short". Null or empty tags give just "Mystery", and a null sub-type
                    // is appended as "null".
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(feedsItemBean.getFeed_sub_type_name());
                    List<String> tags = feedsItemBean.getTags();
                    if (tags != null) {
                        for (String str : tags) {
                            stringBuilder.append(" \u00b7 ");
                            stringBuilder.append(str);
                        }
                    }

                    seriesViewHolder.binding.tvTag.setText(stringBuilder.toString());
                    // Mode 2 of DispatchClickListener is used here; PlayingItemDelegate uses mode
                    // 3.
                    seriesViewHolder.binding.getRoot().setOnClickListener(new DispatchClickListener(2, seriesAdapter, feedsItemBean));
                }
            }
        });
        // onItemViewType receives a GridSpacingDecoration built with 5, while only type 1 is
        // registered.
        onItemViewType(new GridSpacingDecoration(5));
    }

    /**
     * Holds the binding so onBind sets the cover, title and tag views directly.
     */
    public static final class SeriesViewHolder extends RecyclerView.ViewHolder {

        public final ItemLsDetailsSeriesBinding binding;

        public SeriesViewHolder(ItemLsDetailsSeriesBinding itemLsDetailsSeriesBinding) {
            super(itemLsDetailsSeriesBinding.getRoot());
            this.binding = itemLsDetailsSeriesBinding;
        }
    }
}
