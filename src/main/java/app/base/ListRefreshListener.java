/*
 * Sends a load-more gesture from a refresh layout to one of three screens, chosen by an integer
 * kind fixed at construction. Kind 1 selects ContentListFragment, 0 selects BaseCommentActivity,
 * and any other value selects CommentsReceivedActivity. The target is cast to the screen that kind
 * selects, so the two constructor arguments must match or the cast throws ClassCastException. In
 * each branch the screen's view model is checked first for an end-of-data flag. If the flag is
 * set, the refresh layout is finished with no more data; otherwise that view model's load method
 * is called with the screen.
 */
package app.base;

import androidx.viewbinding.ViewBinding;

import app.channel.ui.FeedsViewModel;
import com.belratro.xcommunity.ui.msg.CommentsReceivedViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.belratro.xcommunity.databinding.ActivityCommentsReceivedBinding;
import com.belratro.xcommunity.databinding.FragmentContentlistBinding;
import com.belratro.xcommunity.ui.home.ContentListFragment;
import com.belratro.xcommunity.ui.msg.CommentsReceivedActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ListRefreshListener implements
        OnLoadMoreListener {
    /**
     * Picks the branch in onLoadMore; for example kind 5 or -1 falls to the
     * CommentsReceivedActivity branch.
     */
    public final int kind;
    /**
     * Held as Object and cast in onLoadMore to the screen type that kind selects.
     */
    public final Object target;

    @Override // com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
    public final void onLoadMore(RefreshLayout it) {
        Object obj = this.target;
        switch (kind) {
            // ContentListFragment
            case 1:
                ContentListFragment mySelf = (ContentListFragment) obj;
                // Throws if the target is null, before any view model is read.
                Intrinsics.checkNotNullParameter(mySelf, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                FeedsViewModel feedsViewModel = mySelf.mViewModel;
                if (feedsViewModel == null) {
                    // mViewModel reads as null until the fragment assigns it, so a load-more
                    // before then throws here; the following throw only satisfies Java flow
                    // analysis.
                    Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                    throw null;
                }
                // Once the view model reports no more feeds, the refresh layout is told there is no
                // more data and no request is sent.
                if (feedsViewModel.noMoreFeeds) {
                    ViewBinding viewBinding = mySelf.getBinding();
                    // getBinding may return null, so it is checked before the cast to
                    // FragmentContentlistBinding.
                    Intrinsics.checkNotNull(viewBinding);
                    ((FragmentContentlistBinding) viewBinding).refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                // Hands the fragment plus its channel id and sub-channel id to the view model, so
                // the load is scoped to that channel.
                feedsViewModel.loadFeeds(mySelf, mySelf.getChannel().getChannel_id(),
                        mySelf.getSubChannelId());
                return;

            // BaseCommentActivity
            case 0:
                BaseCommentActivity baseCommentActivity = (BaseCommentActivity) obj;
                Intrinsics.checkNotNullParameter(baseCommentActivity, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                // When no more comments remain, the refresh layout is told there is no more data
                // instead of loading.
                if (baseCommentActivity.getContentViewModel().noMoreComments) {
                    baseCommentActivity.getRefreshLayout().finishLoadMoreWithNoMoreData();
                    return;
                } else {
                    // The feeds id tells the view model which post's comments to load.
                    baseCommentActivity.getContentViewModel().loadComments(baseCommentActivity,
                            baseCommentActivity.getFeedsId());
                    return;
                }

            // CommentsReceivedActivity
            default:
                CommentsReceivedActivity commentsReceivedActivity = (CommentsReceivedActivity) obj;
                Intrinsics.checkNotNullParameter(commentsReceivedActivity, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                CommentsReceivedViewModel commentsReceivedViewModel = commentsReceivedActivity.mCommentsReceivedViewModel;
                if (commentsReceivedViewModel == null) {
                    // The view model field is unset until the activity assigns it; reading it
                    // earlier ends here with an exception.
                    Intrinsics.throwUninitializedPropertyAccessException("mCommentsReceivedViewModel");
                    throw null;
                }
                if (commentsReceivedViewModel.noMore) {
                    ((ActivityCommentsReceivedBinding) commentsReceivedActivity.getBinding())
                            .refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                } else {
                    commentsReceivedViewModel.loadData(
                            commentsReceivedActivity);
                    return;
                }
        }
    }

    /**
     * Note the argument order: target first, then kind.
     */
    public ListRefreshListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
