/*
 * Fires paging callbacks when scrolling comes to rest near either end of a SwipeMenuRecyclerView.
 * A scroll listener added in the constructor reads the layout manager on each scroll state change
 * and, when the list is idle, checks the optional header and tail listeners against their
 * BREAK_POINT lead of 6 items. Before calling onLoad, the view sets the listener's loading flag,
 * and that flag stays set until the owner clears it (LoadingListener.onLoadComplete does so),
 * which blocks duplicate requests. Setting hasMore to false stops that end for good.
 */
package com.yy.comm.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LoadingRecyclerView extends SwipeMenuRecyclerView {

    /**
     * Either listener may be null, and a null listener turns off loading at that end.
     */
    public RecyclerLoadListener headerListener;
    public RecyclerLoadListener tailListener;

    public RecyclerView.LayoutManager layoutManager;

    public LoadingRecyclerView(Context context) {
        this(context,null);
    }

    public LoadingRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new RecyclerScrollListener());
    }

    /**
     * Keeps the cached layoutManager in step with whatever getLayoutManager returns, including
     * null.
     */
    private void getManager() {

        if (layoutManager != getLayoutManager()) {
            // The cached layout manager is refreshed whenever a different one has been set.
            layoutManager = getLayoutManager();
        }
    }

    public final class RecyclerScrollListener extends RecyclerView.OnScrollListener{

        @Override
        public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Scroll deltas are ignored; loads are only checked when the scroll state changes.
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            getManager();
            if (layoutManager == null) {
                return;
            }
            // Checks run only once scrolling has stopped, so a fling triggers at most one check
            // per stop.
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE){

                int firstVisibleItemPosition = -1;
                int itemCount;
                // GridLayoutManager is tested first because it extends LinearLayoutManager; in the
                // other order, grids would take the linear branch. Any other layout manager type
                // matches neither branch, so no loads fire.
                if (layoutManager instanceof GridLayoutManager){
                    // In the grid branch, itemCount is the number of attached child views, not the
                    // adapter size.
                    itemCount = ((GridLayoutManager) layoutManager).getChildCount();
                    // Example: a first visible position of 4 is at most 6, so the header loads if
                    // it is idle and hasMore is true.
                    if (headerListener != null && !headerListener.loading && headerListener.hasMore
                            && (firstVisibleItemPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition()) <= headerListener.BREAK_POINT){
                        headerListener.loading = true;
                        headerListener.onLoad();
                    }
                    // The header check has already run, so returning here only skips the tail.
                    if (tailListener == null){
                        return;
                    }
                    int itemTotalCount = ((GridLayoutManager) layoutManager).getItemCount();
                    // The end position is estimated as the first visible position plus the child
                    // count. For example, first 20 plus 10 children against 36 items gives 30 >=
                    // 30, so the tail loads.
                    int lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    if (!tailListener.loading && tailListener.hasMore
                            && (lastVisibleItemPosition + itemCount) >= (itemTotalCount - tailListener.BREAK_POINT)){

                        tailListener.loading = true;
                        tailListener.onLoad();
                    }

                }else if (layoutManager instanceof LinearLayoutManager){
                    if (headerListener != null && !headerListener.loading && headerListener.hasMore
                            && (firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition()) <= headerListener.BREAK_POINT){

                        headerListener.loading = true;
                        headerListener.onLoad();
                    }
                    if (tailListener == null){
                        return;
                    }
                    // Example: a last visible position of 44 with 50 adapter items gives 44 >= 44,
                    // so the tail loads.
                    int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    if (!tailListener.loading && tailListener.hasMore
                            && lastVisibleItemPosition >= (itemCount = getAdapter().getItemCount()) - tailListener.BREAK_POINT){

                        tailListener.loading = true;
                        tailListener.onLoad();
                    }
                }
            }
        }
    }

    public void setHeaderOnLoadingListener(RecyclerLoadListener listener){
        headerListener = listener;
    }

    public void setTailOnLoadingListener(RecyclerLoadListener listener){
        tailListener = listener;
    }

    /**
     * Holds the paging state shared between the view and its owner: the view sets loading to true
     * before onLoad, and the owner must reset it to false, or that end never fires again.
     */
    public static abstract class RecyclerLoadListener{

        public boolean loading = false;
        public boolean hasMore = true;
        final int BREAK_POINT = 6;

        public abstract void onLoad();
    }

    /**
     * A tail listener that loads the next page in onLoadMore and is told by its owner when that
     * load ends and whether more may come.
     */
    public static abstract class LoadingListener extends RecyclerLoadListener {

        @Override
        public void onLoad() {
            onLoadMore();
        }

        public abstract void onLoadMore();

        /**
         * Clearing loading lets the next idle scroll fire again; passing false keeps this end from
         * firing after the last page.
         */
        public void onLoadComplete(boolean hasMore) {
            this.loading = false;
            this.hasMore = hasMore;
        }
    }
}
