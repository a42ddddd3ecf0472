package vlayout;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;

/**
 * 占位用
 *
 */
public final class PlaceholderHolder<Data, Holder extends View> extends RecyclerView.ViewHolder implements VirtualLayoutManager.a_2 {

    @Override
    public final void a() {
    }

    /**
     * Passes null to the ViewHolder constructor, so this holder has no item view and is only for
     * holding a place.
     */
    protected PlaceholderHolder() {
        super(null);
    }
}
