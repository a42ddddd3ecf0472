/*
 * Routes clicks on a feed cover to FeedsAdapter. Mode 2 toggles the like by sending the inverse of
 * feedsBean's liked flag, with the bean, to onFollowToggleListener. Every other mode, including 0
 * and 1, opens the item through the adapter's item-click callback.
 */
package app.feeds;

import android.view.View;

import com.belratro.xcommunity.net.bean.FeedsItemBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FeedCoverClickListener implements View.OnClickListener {
    public final FeedsAdapter adapter;
    public final FeedsItemBean feedsBean;
    public final int type;

    public FeedCoverClickListener(FeedsAdapter adapter, FeedsItemBean feedsBean, int type) {
        this.type = type;
        this.adapter = adapter;
        this.feedsBean = feedsBean;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
            // Modes 0, 1 and the default all do the same thing; only mode 2 differs.
            adapter.getItemClickListener().invoke(feedsBean);
                break;
            case 1:
            adapter.getItemClickListener().invoke(feedsBean);
                break;
            case 2:
                Function2<? super Boolean, ? super FeedsItemBean, Unit> likeClickListener = adapter.onFollowToggleListener;
                // Sends the inverted liked state; onFollowToggleListener must not be null.
                likeClickListener.invoke(!feedsBean.getLiked(), feedsBean); // 触发点赞回调
                break;
            default:
                adapter.getItemClickListener().invoke(feedsBean);
                break;
        }
    }
}
