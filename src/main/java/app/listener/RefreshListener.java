/*
 * One listener serves three screens, and kind picks how owner is cast and which view model flag
 * and loader are used. Each branch first checks the view model's end-of-list flag and, if it is
 * set, tells the layout there is no more data. Otherwise it asks for the next page, passing the
 * screen as argument. An unknown kind throws, and an owner of the wrong type for its kind fails at
 * the cast.
 */
package app.listener;

import androidx.annotation.NonNull;

import app.channel.ui.FollowListViewModel;
import app.feed.FeedViewModel;
import app.feed.FollowListFragment;
import app.feed.PlayingFragment;
import app.feed.UserListViewModel;
import app.ui.layout.SessionPrefs;

import com.belratro.xcommunity.net.api.GetUserListApi;
import com.belratro.xcommunity.ui.home.ShareToFriendActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * Load-more of the paged lists, keyed by kind (3 FollowListFragment, 4 PlayingFragment,
 * 5 ShareToFriendActivity): asks the owner's view model for the next page, or tells the layout
 * there is no more once the last page has come.
 */
public final class RefreshListener implements OnLoadMoreListener {
    /**
     * Cast to the screen type that kind names, so the two must be set together.
     */
    public final Object owner;
    public final int kind;

    public RefreshListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        switch (this.kind) {
            case 3: {
                FollowListFragment fragment = (FollowListFragment) this.owner;
                UserListViewModel viewModel = fragment.mFansListViewModel;
                if (viewModel.lastPage) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                // The list kind comes from the fragment's userListType delegate and the user id
                // from SessionPrefs, so the next page is of the same list for the current user.
                viewModel.loadUsers(fragment, (GetUserListApi.UserListType) fragment.userListType$delegate.getValue(), SessionPrefs.INSTANCE.getUserId());
                return;
            }
            case 4: {
                PlayingFragment fragment = (PlayingFragment) this.owner;
                FeedViewModel viewModel = fragment.viewModel;
                if (viewModel.endReached) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                viewModel.loadMyPlayingList(fragment);
                return;
            }
            case 5: {
                ShareToFriendActivity activity = (ShareToFriendActivity) this.owner;
                FollowListViewModel viewModel = activity.getShareToFriendVM();
                if (viewModel.reachedEnd) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                viewModel.loadFollows(activity);
                return;
            }
            default:
                // Reached only for a kind other than 3, 4 or 5.
                throw new IllegalStateException("RefreshListener kind " + this.kind);
        }
    }
}
