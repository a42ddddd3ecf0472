/*
 * Fires paging callbacks on a NoScrollViewPager as the position nears either end, with a lead of
 * BREAK_POINT = 3 pages. The checks run in onPageScrolled, which is called repeatedly during a
 * scroll; the loading flag set before onLoad keeps each listener from firing again until its owner
 * sets loading back to false.
 */
package com.yy.comm.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * describe ：可以设置加载提前量，控制预加载的时机
 */

public class LoadingViewPager extends NoScrollViewPager {

    public PagerLoadListener tailListener;
    public PagerLoadListener  headerListener;

    public LoadingViewPager(Context context) {
        this(context, null);
    }

    public LoadingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new PageChangeListener());
    }

    public final class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public final void onPageScrollStateChanged(int state) {

        }

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The header check needs positionOffset 0, that is, the pager has settled on a page;
            // for example, position 2 <= 3 fires it.
            if (headerListener != null && positionOffset == 0 && !headerListener.loading && headerListener.hasMore && position <= (0 + headerListener.BREAK_POINT)){

                headerListener.loading = true;
                headerListener.onLoad();
            }
            // The tail check has no offset condition, so it can fire mid-swipe; with 10 pages,
            // position 7 >= 7 fires it.
            if (tailListener != null && !tailListener.loading && tailListener.hasMore && position >= (getAdapter().getCount() - tailListener.BREAK_POINT)){

                tailListener.loading = true;
                tailListener.onLoad();
            }
        }

        @Override
        public final void onPageSelected(int position) {

        }
    }

    public void setHeaderOnLoadingListener(PagerLoadListener listener){
        headerListener = listener;
    }

    public void setTailOnLoadingListener(PagerLoadListener listener){
        tailListener = listener;
    }

    /**
     * There is no completion helper here, so the owner clears loading and updates hasMore
     * directly.
     */
    public static abstract  class PagerLoadListener{

        public boolean loading = false;
        public boolean hasMore = true;
        final int BREAK_POINT = 3;

        public abstract void onLoad();
    }
}
