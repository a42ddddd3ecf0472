/*
 * Sends clicks on a feed item to one of FeedsAdapter's callbacks, chosen by the mode given at
 * construction. Modes 0 and 1 both send the inverted liked flag and the bean to
 * onFollowToggleListener. Mode 2 calls onFeedActionListener only when it is set, and any other
 * mode calls the adapter's item-click callback.
 */
package app.feeds;

import android.view.View;

import com.belratro.xcommunity.net.bean.FeedsItemBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FeedActionListener implements View.OnClickListener {
    public final FeedsAdapter adapter;
    public final FeedsItemBean feedsBean;
    public final int type;

    public FeedActionListener(FeedsAdapter adapter, FeedsItemBean feedsBean, int type) {
        this.type = type;
        this.adapter = adapter;
        this.feedsBean = feedsBean;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                Function2<? super Boolean, ? super FeedsItemBean, Unit> likeClickListener = adapter.onFollowToggleListener;
                // Sends the inverse of the current liked state; onFollowToggleListener must be set,
                // since it has no null check.
                likeClickListener.invoke(!feedsBean.getLiked(), feedsBean); // 触发点赞回调
                return;
            case 1:
                Function2<? super Boolean, ? super FeedsItemBean, Unit> likeClickListener2 = adapter.onFollowToggleListener;
                likeClickListener2.invoke(!feedsBean.getLiked(), feedsBean); // 触发点赞回调
                break;
            case 2:
                Function1<? super FeedsItemBean, Unit> actionListener = adapter.onFeedActionListener;
                // Unlike the like path, this callback may be absent, and the click is then
                // ignored.
                if (actionListener != null) {
                    actionListener.invoke(feedsBean);
                }
                break;
            default:
                // The item-click callback is used without a null check.
                adapter.getItemClickListener().invoke(feedsBean);
                break;
        }
    }
}
