/*
 * Watches the ViewPager2 of a light script detail activity, reading and writing that activity's
 * position, sibling type and exhaustion flags. Dragging past the first or last page shows a
 * no-more-feeds toast when no more feeds exist in that direction. Selecting a page binds its
 * detail. When the pager lands on the first or last page, the detail view model is asked for the
 * previous or next sibling batch.
 */
package app.channel.ui;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.layout.ToastHelper;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.net.api.LightScriptDetailApi;
import com.belratro.xcommunity.ui.home.LightScriptDetailActivity;

public final class LightScriptPageListener extends ViewPager2.OnPageChangeCallback {
    public final LightScriptDetailActivity activity;

    public LightScriptPageListener(LightScriptDetailActivity lightScriptDetailActivity) {
        activity = lightScriptDetailActivity;
    }

    /**
     * Largest offset in pixels seen since the last idle state; it stays 0 when a drag never moved
     * the pager, as when pulling past an end.
     */
    public int maxScrollOffset;

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        super.onPageScrolled(i, v, i1);
        if (maxScrollOffset < i1) {
            maxScrollOffset = i1;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        if (state != ViewPager2.SCROLL_STATE_IDLE) {
            return;
        }
        // An offset of 0 at idle means the gesture moved nothing; at position 0 that is an attempt
        // to go before the start, and at getItemCount() - 1 past the end.
        if (maxScrollOffset == 0) {

            if (activity.mCurrentPosition == 0 && activity.mPreFeedsExhaust) {
                ToastHelper.show(activity.getResources().getString(R.string.no_more_feeds));
                return;
            }
            if (activity.mCurrentPosition == activity.mAdapter.getItemCount() - 1 && activity.mNextFeedsExhaust) {
                ToastHelper.show(activity.getResources().getString(R.string.no_more_feeds));
                return;
            }
        } else {
            // Any movement resets the tracker so the next gesture starts from 0.
            maxScrollOffset = 0;
        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        //处理自动上滑下滑加载零话，系列不需要
        if (activity.mSiblingType!= LightScriptDetailApi.SiblingType.ONLY) {
            // The previous page, read before mCurrentPosition is overwritten at the end of this
            // method.
            int lastPosition = activity.mCurrentPosition;

            /**
             *    判断当前页是否大于0并且滑动后需要刷新的页是否为第一页，只有满足条件，才自动刷新
             */
            if (lastPosition > 0 && position == 0) {
                if (!activity.mPreFeedsExhaust) {  //判断自动刷新的数据长度够，防止重复无意义的请求
                    // The PRE request is anchored on the first item's feed id, and setting
                    // mSiblingType to PRE keeps it off ONLY so later pages still load.
                    int feed_id = activity.mAdapter.lightScripts.get(0).getFeed_id();
                    activity.mSiblingType = LightScriptDetailApi.SiblingType.PRE;
                    activity.mLightScriptDetailViewModel.loadDetail(activity, feed_id, ((Number) activity.channelId.getValue()).intValue(), ((Number) activity.subChannelId.getValue()).intValue(), activity.mSiblingType);
                }

            } else {
                /**
                 *    判断当前页是否小于列表长度-1并且滑动后需要刷新的页是否为倒数第一页，只有满足条件，才自动刷新
                 */
                int bottomPosition = activity.mAdapter.lightScripts.size() - 1;
                // Example: with 5 items, moving from page 3 to page 4 requests the NEXT batch
                // after item 4's feed id; a 1-item list never qualifies since 0 < 0 fails.
                if (activity.mCurrentPosition < bottomPosition && position == bottomPosition) {
                    if (!activity.mNextFeedsExhaust) {//判断自动刷新的数据长度够，防止重复无意义的请求
                        int feed_id = activity.mAdapter.lightScripts.get(bottomPosition).getFeed_id();
                        activity.mSiblingType = LightScriptDetailApi.SiblingType.NEXT;
                        activity.mLightScriptDetailViewModel.loadDetail(activity, feed_id, ((Number) activity.channelId.getValue()).intValue(), ((Number) activity.subChannelId.getValue()).intValue(), activity.mSiblingType);
                    }
                }
            }
        }

        activity.mCurrentPosition = position;
        // Binds the newly selected item; position must lie inside lightScripts or get throws.
        LightScriptDetailActivity.bindDetail(activity, activity.mAdapter.lightScripts.get(position));
    }
}
