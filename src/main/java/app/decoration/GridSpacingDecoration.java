package app.decoration;

import com.chad.library.adapter4.BaseMultiItemAdapter;

import java.util.List;

/**
 * View type of the rows of the one-layout grids and lists (kind 3 AvgMediaAdapter, 5 SeriesAdapter,
 * 6 PlayingListAdapter): every row is of the single type 1 they register. Not an
 * ItemDecoration (that is folder.GridSpacingDecoration).
 */
public final class GridSpacingDecoration<T> implements BaseMultiItemAdapter.OnItemViewTypeListener<T> {
    public final int kind;

    public GridSpacingDecoration(int kind) {
        this.kind = kind;
    }

    @Override
    public final int onItemViewType(int position, List<? extends T> list) {
        return 1;
    }
}
