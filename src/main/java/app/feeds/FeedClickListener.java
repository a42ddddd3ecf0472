/*
 * Forwards a clicked feed item to its FeedsAdapter's item click callback. Every mode value (0, 1,
 * 2 or any other) takes the same path: both captured references are null-checked, then
 * getItemClickListener() is invoked with the feed bean. Choosing a different mode therefore does
 * not change what a click does.
 */
package app.feeds;

import android.view.View;

import com.belratro.xcommunity.net.bean.FeedsItemBean;

import kotlin.jvm.internal.Intrinsics;

public final class FeedClickListener implements View.OnClickListener {
    /**
     * Set by whoever creates the listener; FictionSeriesDelegate passes 0.
     */
    public final int mode;
    public final FeedsAdapter adapter;
    public final FeedsItemBean feedsBean;

    public FeedClickListener(FeedsAdapter feedsAdapter, FeedsItemBean feedsItemBean, int mode) {
        this.mode = mode;
        this.adapter = feedsAdapter;
        this.feedsBean = feedsItemBean;
    }

    @Override
    public final void onClick(View view) {
        FeedsItemBean feedsItemBean = this.feedsBean;
        FeedsAdapter feedsAdapter = this.adapter;
        switch (mode) {
            case 0:
                // The null checks run at click time, not at construction, so a null adapter or
                // bean fails only when the view is tapped.
                Intrinsics.checkNotNullParameter(feedsAdapter, "this$0");
                Intrinsics.checkNotNullParameter(feedsItemBean, "$feedsBean");
                // getItemClickListener() must return a function here, because invoke is called on
                // its result without a check.
                feedsAdapter.getItemClickListener().invoke(feedsItemBean);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(feedsAdapter, "this$0");
                Intrinsics.checkNotNullParameter(feedsItemBean, "$feedsBean");
                feedsAdapter.getItemClickListener().invoke(feedsItemBean);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(feedsAdapter, "this$0");
                Intrinsics.checkNotNullParameter(feedsItemBean, "$feedsBean");
                feedsAdapter.getItemClickListener().invoke(feedsItemBean);
                return;
            default:
                Intrinsics.checkNotNullParameter(feedsAdapter, "this$0");
                Intrinsics.checkNotNullParameter(feedsItemBean, "$feedsBean");
                feedsAdapter.getItemClickListener().invoke(feedsItemBean);
                return;
        }
    }
}
