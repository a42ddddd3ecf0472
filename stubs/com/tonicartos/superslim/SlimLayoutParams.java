/* Part of the SuperSLiM stand-in (com.tonicartos.superslim, not served): the state of one layout or scroll pass: the
 * recycler, and the views fetched to look at their section but not placed yet. */
package com.tonicartos.superslim;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SlimLayoutParams {
    private final RecyclerView.Recycler mRecycler;
    private final SparseArray<View> mCache = new SparseArray<>();

    SlimLayoutParams(RecyclerView.Recycler recycler) {
        mRecycler = recycler;
    }

    /** The view for position, bound: a fetched one if there is, else from the recycler. */
    SlimChild getView(int position) {
        View view = mCache.get(position);
        return new SlimChild(view != null ? view : mRecycler.getViewForPosition(position));
    }

    /** Keeps a fetched view that was not placed for the rest of the pass. */
    void cacheView(int position, View view) {
        mCache.put(position, view);
    }

    /** The view is placed: no longer to be recycled at the end of the pass. */
    public void decacheView(int position) {
        mCache.remove(position);
    }

    /** Ends the pass: fetched views that were never placed go back to the recycler. */
    void recycleCache() {
        for (int i = 0; i < mCache.size(); i++) {
            mRecycler.recycleView(mCache.valueAt(i));
        }
        mCache.clear();
    }

    /** A view fetched in this pass. */
    public static final class SlimChild {
        public final View view;

        SlimChild(View view) {
            this.view = view;
        }
    }
}
