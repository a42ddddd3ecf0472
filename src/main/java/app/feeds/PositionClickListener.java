/*
 * Handles a click on a row known only by its position. Mode 0 passes the position to
 * CharacterAdapter's itemClickListener if one is set, and any other mode moves ProductAdapter's
 * selection to that position.
 */
package app.feeds;

import android.view.View;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PositionClickListener implements View.OnClickListener {
    public final BaseMultiItemAdapter adapter;
    public final int position;
    public final int type;

    public PositionClickListener(BaseMultiItemAdapter adapter, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                CharacterAdapter characterAdapter = (CharacterAdapter) adapter;
                final int position = this.position;
                Function1<? super Integer, Unit> listener = characterAdapter.itemClickListener;
                if (listener != null) {
                    listener.invoke(position);
                }
                break;
            default:
                final ProductAdapter productAdapter = (ProductAdapter) adapter;
                final int newPosition = this.position;
                // The old index is saved before selectedPosition is overwritten so both rows are
                // redrawn. For example, moving from 2 to 5 refreshes rows 2 and 5, and clicking
                // the already selected row refreshes it twice.
                final int oldPosition = productAdapter.selectedPosition;
                productAdapter.selectedPosition = newPosition;
                productAdapter.notifyItemChanged(oldPosition);
                productAdapter.notifyItemChanged(productAdapter.selectedPosition);
                break;
        }
    }
}
