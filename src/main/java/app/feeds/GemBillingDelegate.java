/*
 * Binds one gem billing row: the record's description as the title, its creation time as relative
 * text, and the amount coloured and signed by direction.
 */
package app.feeds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvozo.server.R;
import com.belratro.xcommunity.databinding.ItemGemBillingBinding;
import com.belratro.xcommunity.net.bean.GemBillingItemBean;

import app.ui.layout.AppUtils;
import com.chad.library.adapter4.BaseMultiItemAdapter;

public final class GemBillingDelegate implements BaseMultiItemAdapter.OnMultiItemAdapterListener<GemBillingItemBean, GemBillingAdapter.GemBillingViewHolder> {
    public final GemBillingAdapter adapter;

    public GemBillingDelegate(GemBillingAdapter gemBillingAdapter) {
        this.adapter = gemBillingAdapter;
    }

    @NonNull
    @Override
    public GemBillingAdapter.GemBillingViewHolder onCreate(@Nullable Context context, @NonNull ViewGroup viewGroup, int viewType) {
        return new GemBillingAdapter.GemBillingViewHolder(ItemGemBillingBinding.inflate(LayoutInflater.from(context), viewGroup, false));
    }

    @Override
    public void onBind(@NonNull GemBillingAdapter.GemBillingViewHolder gemBillingViewHolder, int position, @Nullable GemBillingItemBean gemBillingItemBean) {
        GemBillingItemBean bean = gemBillingItemBean;
        // A null record is skipped, and the recycled row keeps its old text.
        if (bean != null) {
            ItemGemBillingBinding binding = gemBillingViewHolder.binding;
            binding.tvTitle.setText(bean.getDesc());
            binding.tvTime.setText(AppUtils.INSTANCE.formatRelativeTime(bean.getCreate_time()));
            // Positive amounts show green with an explicit plus sign, so 50 becomes "+50". The
            // early return keeps the red branch from overwriting this.
            if (bean.getNum() > 0) {
                binding.tvBill.setTextColor(this.adapter.getContext().getColor(R.color.bg_app_green_color));
                binding.tvBill.setText("+" + bean.getNum());
                return;
            }
            // Zero and negative amounts show red. String.valueOf already supplies the minus sign,
            // so -30 becomes "-30" and 0 becomes "0".
            binding.tvBill.setTextColor(this.adapter.getContext().getColor(R.color.bg_app_red_color));
            binding.tvBill.setText(String.valueOf(bean.getNum()));
        }
    }
}
