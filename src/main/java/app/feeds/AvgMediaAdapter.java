/*
 * Shows a grid of media cover images in which one item is selected. The constructor registers a
 * single item type, 1. Its listener inflates the item layout and, on bind, loads the rounded cover
 * and attaches a ClickDispatcher of kind 0. It shows the stroke overlay only on the item at
 * selectedPosition. A click makes ClickDispatcher store the new selectedPosition and refresh the
 * old and new rows, so the stroke moves and rebinding the selected row passes its data to
 * mItemSelectListener.
 */
package app.feeds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belratro.xcommunity.databinding.ItemAvgMediaBinding;
import com.belratro.xcommunity.net.bean.AVGDetailBean;

import java.util.List;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import app.decoration.GridSpacingDecoration;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.util.DpUtil;
import kotlin.jvm.functions.Function1;

public final class AvgMediaAdapter extends BaseMultiItemAdapter<AVGDetailBean.AVGMedias> {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Invoked with the item's data each time the row at selectedPosition is bound, so one
     * selection can fire it more than once, for example when the row is rebound after scrolling.
     */
    public Function1<? super AVGDetailBean.AVGMedias, ?> mItemSelectListener;
    /**
     * As an int field this starts at 0, so the first item is shown as selected until a click moves
     * it.
     */
    public int selectedPosition;

    public static final class AvgMediaViewHolder extends RecyclerView.ViewHolder {
        public final ItemAvgMediaBinding binding;

        public AvgMediaViewHolder(ItemAvgMediaBinding itemAvgMediaBinding) {
            super(itemAvgMediaBinding.getRoot());
            this.binding = itemAvgMediaBinding;
        }
    }

    public AvgMediaAdapter(List<AVGDetailBean.AVGMedias> list) {
        super(list);
        addItemType(1, new BaseMultiItemAdapter.OnMultiItemAdapterListener() {
            @Override
            public RecyclerView.ViewHolder onCreate(Context context, ViewGroup viewGroup, int viewType) {
                ItemAvgMediaBinding binding = ItemAvgMediaBinding.inflate(LayoutInflater.from(context), viewGroup, false);
                return new AvgMediaViewHolder(binding);
            }

            @Override
            public void onBind(RecyclerView.ViewHolder holder, int position, Object o) {
                AvgMediaViewHolder viewHolder = (AvgMediaViewHolder) holder;
                AVGDetailBean.AVGMedias data = (AVGDetailBean.AVGMedias) o;
                if (data != null) {
                    ItemAvgMediaBinding binding = viewHolder.binding;
                    // The 4 dp corner radius is converted to pixels before Glide applies it.
                    Glide.with(binding.imgCover).load(data.getImg_url()).transform(new RoundedCorners(DpUtil.dpToPx(4.0f)))
                            .into(binding.imgCover);
                    // The position is captured at bind time. Kind 0 makes ClickDispatcher treat
                    // this adapter as an AvgMediaAdapter and select this position.
                    binding.getRoot().setOnClickListener(new ClickDispatcher(AvgMediaAdapter.this, position, 0));
                    AvgMediaAdapter avgMediaAdapter = AvgMediaAdapter.this;
                    int i = position;
                    View view = binding.vStroke;
                    if (i == avgMediaAdapter.selectedPosition) {
                        view.setVisibility(View.VISIBLE);
                        avgMediaAdapter.mItemSelectListener.invoke(data);
                    } else {
                        view.setVisibility(View.GONE);
                    }
                }
            }
        });

        onItemViewType(new GridSpacingDecoration(3));
    }
}
