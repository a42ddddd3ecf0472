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
     * Passes the given view to the ViewHolder constructor; this holder only holds a place.
     */
    protected PlaceholderHolder(View itemView) {
        super(itemView);
    }
}
