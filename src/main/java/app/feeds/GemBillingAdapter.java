/*
 * Lists gem billing records in a multi-item adapter that starts with an empty list. Items are
 * bound by GemBillingDelegate, registered as view type 1, and ItemTypeCallback maps items to view
 * types.
 */
package app.feeds;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belratro.xcommunity.databinding.ItemGemBillingBinding;
import com.belratro.xcommunity.net.bean.GemBillingItemBean;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import app.listener.ItemTypeCallback;
import kotlin.collections.CollectionsKt;

public final class GemBillingAdapter extends BaseMultiItemAdapter<GemBillingItemBean> {
    public static final int TYPE_GEM_BILLING = 0;

    public GemBillingAdapter() {
        super(CollectionsKt.emptyList());
        addItemType(1, new GemBillingDelegate(this));
        onItemViewType(new ItemTypeCallback(4));
    }

    /**
     * Keeps the row binding so the delegate can set the title, time and amount views directly.
     */
    public static final class GemBillingViewHolder extends RecyclerView.ViewHolder {
        public final ItemGemBillingBinding binding;

        public GemBillingViewHolder(@NonNull ItemGemBillingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
