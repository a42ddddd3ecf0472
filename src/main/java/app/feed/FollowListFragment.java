/*
 * Shows a paged list of users with a follow toggle on each row; a fragment argument picks which
 * list. initView creates the UserListViewModel and observes three streams from it: pages of users,
 * single follow results and error messages. onResume resets paging and reloads for the signed-in
 * user, and FollowClickHandler sends follow requests through the same view model.
 * mFansListViewModel is assigned only in initView, and every read of it throws while it is still
 * unset, so initView must run before onResume and before any click.
 */
package app.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.codes.AppUtils;
import kotlin.Function;
import kotlin.Lazy;
import kotlin.Unit;
import androidx.viewbinding.ViewBinding;
import com.belratro.xcommunity.databinding.FragmentFollowListBinding;
import com.belratro.xcommunity.databinding.LayoutEmptyBinding;
import com.belratro.xcommunity.net.api.GetUserListApi;
import com.belratro.xcommunity.net.bean.FollowBean;
import app.listener.RefreshListener;
import app.base.BaseBindingFragment;
import app.base.ClickHandler;
import com.chad.library.adapter4.BaseQuickAdapter;
import app.feeds.FollowListAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.ui.layout.SessionPrefs;
import app.ui.layout.ToastHelper;
import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.List;

public final class FollowListFragment extends BaseBindingFragment {
    
    public static final int TAB_FOLLOWS = 0;
    
    /**
     * Computed once on first use from the fragment arguments. It falls back to MINE_FANS when
     * there are no arguments or no list type is stored under the key.
     */
    public final Lazy userListType$delegate = AppUtils.lazy(new Function0() {
        @Override
        public final Object invoke() {
            Bundle args = FollowListFragment.this.getArguments();
            GetUserListApi.UserListType type = args == null ? null : (GetUserListApi.UserListType) args.getParcelable("exra.frament.user.List.type");
            return type == null ? GetUserListApi.UserListType.MINE_FANS : type;
        }
    });
    
    /**
     * Built once on first use. Its click handler is bound to this fragment, which lets a row click
     * reach the view model and the adapter.
     */
    public final Lazy adapter$delegate = AppUtils.lazy(new Function0() {
        @Override
        public final Object invoke() {
            return new FollowListAdapter(new FollowClickHandler(FollowListFragment.this));
        }
    });
    /**
     * Assigned in initView and read by the observers and by FollowClickHandler.
     */
    public UserListViewModel mFansListViewModel;

    public final FollowListAdapter getAdapter() {
        return (FollowListAdapter) adapter$delegate.getValue();
    }

    @Override
    public final void onResume() {
        super.onResume();
        UserListViewModel viewModel = mFansListViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFansListViewModel");
            throw null;
        }
        // Resets paging so each resume loads the list again from the first page.
        viewModel.page = 1;
        viewModel.lastPage = false;
        viewModel.loadUsers(this, (GetUserListApi.UserListType) userListType$delegate.getValue(), SessionPrefs.INSTANCE.getUserId());
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup viewGroup) {
        // Inflated without attaching to the container, which the false argument requests.
        FragmentFollowListBinding binding = FragmentFollowListBinding.inflate(inflater, viewGroup, false);
        return binding;
    }

    @Override
    public final void initView() {
        // ViewModelProvider(this) scopes the view model to this fragment, so it outlives
        // configuration changes of the view.
        mFansListViewModel = new ViewModelProvider(this).get(UserListViewModel.class);
        UserListViewModel viewModel = mFansListViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFansListViewModel");
            throw null;
        }
        // Observing with the view lifecycle owner stops updates once the fragment's view is
        // destroyed.
        viewModel.usersLiveData.observe(getViewLifecycleOwner(), new FollowListFragment.FunctionObserver(
                new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        List it = (List) obj;
                        dismissLoadingDialog();
                        ((FragmentFollowListBinding) getBinding()).refreshLayout.finishLoadMore();
                        UserListViewModel userListViewModel = mFansListViewModel;
                        if (userListViewModel != null) {
                            // A page value of 2 marks the first batch, which replaces the list;
                            // later values append. For example, page 2 calls submitList, and a
                            // load-more that leaves page at 3 calls addAll.
                            if (userListViewModel.page == 2) {
                                getAdapter().submitList(it);
                            } else {
                                BaseQuickAdapter adapter = getAdapter();
                                adapter.addAll(it);
                            }
                            return Unit.INSTANCE;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mFansListViewModel");
                        throw null;
                    }
                }));
        UserListViewModel viewModel2 = mFansListViewModel;
        if (viewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFansListViewModel");
            throw null;
        }
        // Follow results update rows in place rather than reloading the list.
        viewModel2.followLiveData.observe(getViewLifecycleOwner(), new FollowListFragment.FunctionObserver(
                new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        FollowBean followBean = (FollowBean) obj;
                        dismissLoadingDialog();
                        Iterator it = getAdapter().getItems().iterator();
                        int i = 0;
                        while (it.hasNext()) {
                            FollowBean item = (FollowBean) it.next();
                            int i2 = i + 1;
                            // i is negative only after the int counter has wrapped past its
                            // maximum, so this guards position arithmetic on very large lists.
                            if (i < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            // Every row with the same user_id is updated, not only the first. A
                            // match at index 4 refreshes just position 4.
                            if (item.getUser_id() == followBean.getUser_id()) {
                                item.setFollowed_by_current_user(followBean.getFollowed_by_current_user());
                                getAdapter().notifyItemChanged(i);
                            }
                            i = i2;
                        }
                        return Unit.INSTANCE;
                    }
                }));
        UserListViewModel viewModel3 = mFansListViewModel;
        if (viewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFansListViewModel");
            throw null;
        }
        // Errors close the loading dialog, so the screen does not stay blocked, and show the
        // message as a toast.
        viewModel3.errorLiveData.observe(getViewLifecycleOwner(), new FollowListFragment.FunctionObserver(
                new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        String message = (String) obj;
                        dismissLoadingDialog();
                        ToastHelper.show(message);
                        return Unit.INSTANCE;
                    }
                }));

        ((FragmentFollowListBinding) getBinding()).refreshLayout.setOnLoadMoreListener(
                new RefreshListener(this, 3)
        );
        ((FragmentFollowListBinding) getBinding()).refreshLayout.setEnableRefresh(false);
        ((FragmentFollowListBinding) getBinding()).recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The empty layout, with a visible retry control, is the adapter's state view: it shows
        // while the list is empty.
        LayoutEmptyBinding emptyBinding = LayoutEmptyBinding.inflate(getLayoutInflater());
        emptyBinding.tvRetry.setVisibility(View.VISIBLE);
        emptyBinding.tvRetry.setOnClickListener(new ClickHandler(this, 10));
        getAdapter().setStateView(emptyBinding.getRoot());
        getAdapter().setStateViewEnable(true);
        ((FragmentFollowListBinding) getBinding()).recyclerView.setAdapter(getAdapter());
    }
    
    // Adapts a Function1 to a LiveData Observer.
    public static final class FunctionObserver implements Observer, FunctionAdapter {
        
        /**
         * The wrapped callback. equals and hashCode both work from it.
         */
        public final Function1 function;
        
        public FunctionObserver(Function1 function1) {
            function = function1;
        }
        
        /**
         * Two wrappers around the same function compare equal. LiveData matches observers with
         * equals, so it treats them as one observer.
         */
        @Override
        public final boolean equals(Object obj) {
            if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                return Intrinsics.areEqual(function, ((FunctionAdapter) obj).getFunctionDelegate());
            }
            return false;
        }
        
        @Override
        public final Function<?> getFunctionDelegate() {
            return function;
        }
        
        @Override
        public final int hashCode() {
            // Matches equals by hashing the same function.
            return function.hashCode();
        }
        
        @Override
        public final void onChanged(Object obj) {
            // Passes each new LiveData value straight to the function.
            function.invoke(obj);
        }
    }
}
