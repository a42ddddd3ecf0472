package app.listener;

import com.chad.library.adapter4.BaseMultiItemAdapter;

import java.util.List;

/**
 * View type of the rows of a one-layout list adapter (4 GemBillingAdapter): every row is
 * of the single type 1 the adapter registers its binder under.
 */
public final class ItemTypeCallback<T> implements BaseMultiItemAdapter.OnItemViewTypeListener<T> {
    public final int kind;

    public ItemTypeCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final int onItemViewType(int position, List<? extends T> list) {
        return 1;
    }
}
