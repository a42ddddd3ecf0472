package app.feeds;

import android.view.View;

import com.chad.library.adapter4.BaseMultiItemAdapter;

/**
 * Shared click listener whose kind decides which adapter it drives and how it reacts.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final BaseMultiItemAdapter target;
    public final int position;

    public ClickDispatcher(BaseMultiItemAdapter target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View p0) {
        // Kind 0 expects an AvgMediaAdapter, and every other kind expects a FollowListAdapter. A
        // mismatch fails with ClassCastException.
        int i = kind;
        int i2 = position;
        BaseMultiItemAdapter baseRecyclerAdapter = target;
        switch (i) {
            case 0:
                AvgMediaAdapter avgMediaAdapter = (AvgMediaAdapter) baseRecyclerAdapter;
                // Keep the previous index before overwriting it, so both the old and the new rows
                // are redrawn and the old highlight is cleared.
                int previous = avgMediaAdapter.selectedPosition;
                avgMediaAdapter.selectedPosition = i2;
                avgMediaAdapter.notifyItemChanged(previous);
                avgMediaAdapter.notifyItemChanged(avgMediaAdapter.selectedPosition);
                break;
            default:
                FollowListAdapter countAdapter = (FollowListAdapter) baseRecyclerAdapter;
                // The clicked position is boxed and passed to the count callback.
                countAdapter.onCountChanged.invoke(Integer.valueOf(i2));
        }
    }
}
