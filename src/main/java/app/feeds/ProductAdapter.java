/*
 * A multi-type list adapter for products that starts empty, registers StoneProductDelegate for
 * type 1 and GoldProductDelegate for type 2, and maps view types through CodedPlayerListener(8).
 * It also holds the selection state that its delegates and SelectClickListener read and write.
 */
package app.feeds;

import androidx.recyclerview.widget.RecyclerView;

import com.belratro.xcommunity.databinding.ItemGoldProductBinding;
import com.belratro.xcommunity.databinding.ItemStoneProductBinding;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.listener.CodedPlayerListener;
import com.chad.library.adapter4.BaseMultiItemAdapter;

public final class ProductAdapter extends BaseMultiItemAdapter<Object> {
    public static final int DEFAULT_POSITION = 0;
    /**
     * GoldProductDelegate calls this with the item at selectedPosition whenever that row binds,
     * and throws if it is still unset.
     */
    public Function1<Object, Unit> itemSelectListener;
    /**
     * As an int field it starts at 0, so the first row counts as selected before any tap.
     */
    public int selectedPosition;

    public ProductAdapter() {
        super(EmptyList.INSTANCE);
        addItemType(1, new StoneProductDelegate(this));
        addItemType(2, new GoldProductDelegate(this));
        onItemViewType(new CodedPlayerListener(8));
    }

    public static final class GoldProductViewHolder extends RecyclerView.ViewHolder {
        public final ItemGoldProductBinding binding;

        public GoldProductViewHolder(ItemGoldProductBinding itemGoldProductBinding) {
            super(itemGoldProductBinding.getRoot());
            this.binding = itemGoldProductBinding;
        }
    }

    public static final class StoneProductViewHolder extends RecyclerView.ViewHolder {
        public final ItemStoneProductBinding binding;

        public StoneProductViewHolder(ItemStoneProductBinding itemStoneProductBinding) {
            super(itemStoneProductBinding.getRoot());
            this.binding = itemStoneProductBinding;
        }
    }
}
