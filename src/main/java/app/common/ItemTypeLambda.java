package app.common;

import com.chad.library.adapter4.BaseMultiItemAdapter;

import java.util.List;

/**
 * View type of the rows of a one-layout list adapter (9 ShareFriendAdapter): every row is
 * of the single type 1 the adapter registers its binder under.
 */
public final class ItemTypeLambda<T> implements BaseMultiItemAdapter.OnItemViewTypeListener<T> {
    public final int code;

    public ItemTypeLambda(int code) {
        this.code = code;
    }

    @Override
    public final int onItemViewType(int position, List<? extends T> list) {
        return 1;
    }
}
