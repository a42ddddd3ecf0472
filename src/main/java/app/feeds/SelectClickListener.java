/*
 * Moves the adapter's selection to the position captured when the tile was bound, then asks
 * RecyclerView to rebind the old and new rows so their backgrounds swap.
 */
package app.feeds;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SelectClickListener implements View.OnClickListener {
    public final ProductAdapter adapter;
    
    public final int position;
    
    public SelectClickListener(ProductAdapter productAdapter, int position)
    {
        this.adapter = productAdapter;
        this.position = position;
      }

    @Override
    public final void onClick(View view) {
        ProductAdapter productAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(productAdapter, "this$0");
        int previousPosition = productAdapter.selectedPosition;
        productAdapter.selectedPosition = this.position;
        // Both rows are notified: the old one drops its selected background and the new one gains
        // it; a tap on the already selected tile notifies the same row twice.
        productAdapter.notifyItemChanged(previousPosition);
        productAdapter.notifyItemChanged(productAdapter.selectedPosition);
    }
}
