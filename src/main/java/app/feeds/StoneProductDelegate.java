/*
 * Delegate for ProductAdapter rows that show stone products for sale. onCreate inflates
 * ItemStoneProductBinding into a StoneProductViewHolder. onBind shows an optional operate_copy
 * badge, the normal count, the gift count, and a price equal to cost_rmb divided by 100. The
 * adapter's selectedPosition decides which row gets the highlighted background. Binding the
 * selected row also reports its bean through itemSelectListener, so that listener must be set
 * before the selected row is bound. A row click goes through PositionClickListener mode 1 with the
 * bound position.
 */
package app.feeds;

import android.content.Context;
import android.icu.text.DecimalFormat;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belratro.xcommunity.databinding.ItemStoneProductBinding;
import com.belratro.xcommunity.net.bean.StoneProductBean;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class StoneProductDelegate implements BaseMultiItemAdapter.OnMultiItemAdapterListener {
    public final ProductAdapter adapter;

    public StoneProductDelegate(ProductAdapter stoneProductAdapter) {
        this.adapter = stoneProductAdapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(Context context, ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemStoneProductBinding inflate = ItemStoneProductBinding.inflate(LayoutInflater.from(context), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026(context), parent, false)");
        return new ProductAdapter.StoneProductViewHolder(inflate);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder holder, int position, Object data) {
        ProductAdapter.StoneProductViewHolder stoneProductViewHolder = (ProductAdapter.StoneProductViewHolder) holder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The instanceof test already rules out null. Items of any other type are skipped, and the
        // row keeps its previous content.
        if (data != null && (data instanceof StoneProductBean)) {
            StoneProductBean stoneProductBean = (StoneProductBean) data;
            String operate_copy = stoneProductBean.getOperate_copy();
            // A null or empty copy hides the badge with GONE (8). Otherwise the badge is made
            // VISIBLE (0) and its text is set.
            if (operate_copy == null || operate_copy.length() == 0) {
                stoneProductViewHolder.binding.tvFirstCharge.setVisibility(8);
            } else {
                stoneProductViewHolder.binding.tvFirstCharge.setVisibility(0);
                stoneProductViewHolder.binding.tvFirstCharge.setText(stoneProductBean.getOperate_copy());
            }

            stoneProductViewHolder.binding.tvGemNum.setText(String.valueOf(stoneProductBean.getNormal_num()));
            // The gift count is the single argument of its string resource, looked up through the
            // adapter's context.
            stoneProductViewHolder.binding.tvGiftGemNum.setText(this.adapter.getContext().getResources().getString(2131821013, new Object[]{Integer.valueOf(stoneProductBean.getGift_num())}));
            // Example: cost_rmb 600 gives 600 / 100.0F = 6.0, formatted as "6.00"; 1999 gives
            // "19.99". The formatted price fills the resource's one format argument.
            stoneProductViewHolder.binding.tvPrice.setText(this.adapter.getContext().getResources().getString(2131821254, new Object[]{new DecimalFormat("0.00").format(Float.valueOf(stoneProductBean.getCost_rmb() / 100.0F))}));
            // The click captures the bind-time position, which is the same value compared with
            // selectedPosition below.
            stoneProductViewHolder.binding.getRoot().setOnClickListener(new PositionClickListener(this.adapter, position, 1));
            // Selection is checked only at bind time, so a change to selectedPosition shows only
            // after the affected rows are rebound.
            if (position == this.adapter.selectedPosition) {
                stoneProductViewHolder.binding.conC.setBackgroundResource(2131165361);
                // This runs on every bind of the selected row, including rebinds while scrolling,
                // so the listener can receive the same item more than once.
                Function1<Object, Unit> function1 = this.adapter.itemSelectListener;
                if (function1 != null) {
                    function1.invoke(data);
                } else {
                    // An unset listener throws UninitializedPropertyAccessException naming
                    // mItemSelectListener; the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("mItemSelectListener");
                    throw null;
                }
            } else {
                // Unselected rows get the other background, so recycled rows lose the highlight.
                stoneProductViewHolder.binding.conC.setBackgroundResource(2131165360);
            }
        }
    }
}
