/*
 * Binds a gold product tile in ProductAdapter: the gold amount, the stone price and a selected or
 * unselected background. A tap goes through SelectClickListener, which updates the adapter's
 * selectedPosition. The tile at that position reports its item to itemSelectListener each time it
 * binds, so selection state lives in the adapter and is read back on every bind.
 */
package app.feeds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belratro.xcommunity.R;
import com.belratro.xcommunity.databinding.ItemGoldProductBinding;
import com.belratro.xcommunity.net.bean.GoldProductBean;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import com.chad.library.adapter4.BaseMultiItemAdapter;

public final class GoldProductDelegate implements BaseMultiItemAdapter.OnMultiItemAdapterListener {
    public final ProductAdapter adapter;

    public GoldProductDelegate(ProductAdapter productAdapter) {
        this.adapter = productAdapter;
    }

    @Override
    public final RecyclerView.ViewHolder onCreate(Context context, ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemGoldProductBinding inflate = ItemGoldProductBinding.inflate(LayoutInflater.from(context), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f…(context), parent, false)");
        return new ProductAdapter.GoldProductViewHolder(inflate);
    }

    @Override
    public final void onBind(RecyclerView.ViewHolder holder, int position, Object item) {
        ProductAdapter.GoldProductViewHolder goldProductViewHolder = (ProductAdapter.GoldProductViewHolder) holder;
        Intrinsics.checkNotNullParameter(goldProductViewHolder, "holder");
        if (item != null) {
            // Items that are not GoldProductBean are skipped and leave the holder untouched.
            if (item instanceof GoldProductBean) {
                ItemGoldProductBinding itemGoldProductBinding = goldProductViewHolder.binding;
                TextView textView = itemGoldProductBinding.tvGoldNum;
                ProductAdapter productAdapter = this.adapter;
                // The gold_with_num string resource is formatted with the product's num as its
                // argument.
                textView.setText(productAdapter.getContext().getResources().getString(R.string.gold_with_num, ((GoldProductBean) item).getNum()));
                itemGoldProductBinding.tvPrice.setText(String.valueOf(((GoldProductBean) item).getCost_stone()));
                // The position is captured at bind time and becomes the adapter's selectedPosition
                // when the tile is tapped.
                itemGoldProductBinding.getRoot().setOnClickListener(new SelectClickListener(productAdapter, position));
                // With selectedPosition 0, row 0 gets the selected background and fires the
                // listener with its bean on every bind, including rebinds from scrolling; every
                // other row gets the plain background.
                if (position == productAdapter.selectedPosition) {
                    itemGoldProductBinding.conC.setBackgroundResource(R.drawable.shape_02_r8);
                    Function1<Object, Unit> listener = productAdapter.itemSelectListener;
                    if (listener != null) {
                        listener.invoke(item);
                        // The return skips the unselected background below, which would otherwise
                        // overwrite the selected one.
                        return;
                    } else {
                        // itemSelectListener must be set before a selected tile binds; if it is
                        // null, this throws UninitializedPropertyAccessException.
                        Intrinsics.throwUninitializedPropertyAccessException("mItemSelectListener");
                        throw null;
                    }
                }
                itemGoldProductBinding.conC.setBackgroundResource(R.drawable.shape_01_r8);
            }
        }
    }
}
