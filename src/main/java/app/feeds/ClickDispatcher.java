/*
 * Routes a tap at a bound position to one of two adapters, chosen by kind. Other kinds pass the
 * position to FollowListAdapter's onCountChanged.
 */
package app.feeds;

import android.view.View;

import com.chad.library.adapter4.BaseMultiItemAdapter;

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
    public final void onClick(View view) {
        // Kind 0 expects an AvgMediaAdapter, and every other kind expects a FollowListAdapter. A
        // mismatch fails with ClassCastException.
        switch (kind) {
            case 0:
                AvgMediaAdapter avgMediaAdapter = (AvgMediaAdapter) target;
                int previous = avgMediaAdapter.selectedPosition;
                avgMediaAdapter.selectedPosition = position;
                // The old row is refreshed first so its stroke is cleared. If the old and new
                // positions are equal, that row is simply rebound twice.
                avgMediaAdapter.notifyItemChanged(previous);
                avgMediaAdapter.notifyItemChanged(avgMediaAdapter.selectedPosition);
                break;
            default:
                FollowListAdapter countAdapter = (FollowListAdapter) target;
                countAdapter.onCountChanged.invoke(Integer.valueOf(position));
        }
    }
}
