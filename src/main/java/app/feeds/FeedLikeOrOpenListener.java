/*
 * Has the same dispatch shape as FeedCoverClickListener, but with the like on mode 1. That mode
 * sends the inverted liked flag and the bean to onFollowToggleListener, and all other modes open
 * the item through the adapter's item-click callback.
 */
package app.feeds;

import android.view.View;

import com.belratro.xcommunity.net.bean.FeedsItemBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FeedLikeOrOpenListener implements View.OnClickListener {
    public final FeedsAdapter adapter;
    public final FeedsItemBean feedsBean;
    public final int type;

    public FeedLikeOrOpenListener(FeedsAdapter adapter, FeedsItemBean feedsBean, int type) {
        this.type = type;
        this.adapter = adapter;
        this.feedsBean = feedsBean;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                adapter.getItemClickListener().invoke(feedsBean);
                break;
            case 1:
            Function2<? super Boolean, ? super FeedsItemBean, Unit> likeClickListener = adapter.onFollowToggleListener;
            // A liked item sends false and an unliked one sends true. The callback is called
            // without a null check, so it must be set before this click.
            likeClickListener.invoke(!feedsBean.getLiked(), feedsBean); // 触发点赞回调
                break;
            case 2:
            adapter.getItemClickListener().invoke(feedsBean);
                break;
            default:
                adapter.getItemClickListener().invoke(feedsBean);
                break;
        }
    }
}
