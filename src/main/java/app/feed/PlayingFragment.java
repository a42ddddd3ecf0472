/*
 * Shows FeedViewModel.playings in a RecyclerView with load-more paging and pull-to-refresh turned
 * off. initView obtains the view model, routes each list emission through PlayingListCallback and
 * sends item clicks to PlayingItemClickHandler. The list is reloaded from page 1 on every resume
 * and whenever a PrivateDataRefreshEvent arrives. The fragment is subscribed to the default
 * EventBus only between onResume and onPause.
 */
package app.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.Lazy;
import app.base.BaseBindingFragment;
import app.codes.AppUtils;
import app.feeds.PlayingListAdapter;
import app.listener.RefreshListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.viewbinding.ViewBinding;
import com.belratro.xcommunity.databinding.FragmentPlayingBinding;
import com.belratro.xcommunity.databinding.LayoutEmptyBinding;
import com.belratro.xcommunity.event.bean.PrivateDataRefreshEvent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PlayingFragment extends BaseBindingFragment {
    public static final int DEFAULT_INDEX;
    /**
     * Built on the first getAdapter call. Its click handler keeps this fragment as its receiver.
     */
    public final Lazy adapter = AppUtils.lazy(new Function0() {
        @Override
        public final Object invoke() {
            return new PlayingListAdapter(new PlayingItemClickHandler(PlayingFragment.this));
        }
    });
    /**
     * Set in initView; every use before that throws through
     * Intrinsics.throwUninitializedPropertyAccessException.
     */
    public FeedViewModel viewModel;

    @Subscribe
    public final void onRegisterEvent(final PrivateDataRefreshEvent privateDataRefreshEvent) {
        Intrinsics.checkNotNullParameter(privateDataRefreshEvent, "event");
        final FeedViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        viewModel.page = 1;
        if (viewModel != null) {
            viewModel.endReached = false;
            if (viewModel != null) {
                viewModel.loadMyPlayingList(this);
                return;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        throw null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, because EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this);
        final FeedViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        // Unlike the event handler, endReached is not reset here.
        viewModel.page = 1;
        if (viewModel != null) {
            viewModel.loadMyPlayingList(this);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        throw null;
    }

    @Override
    public final ViewBinding createBinding(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        final FragmentPlayingBinding binding = FragmentPlayingBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        return binding;
    }

    @Override
    public final void initView() {
        // Scoped to this fragment, so later calls return the same FeedViewModel and it survives
        // configuration changes.
        final FeedViewModel mViewModel = new ViewModelProvider(this).get(FeedViewModel.class);
        this.viewModel = mViewModel;
        if (mViewModel != null) {
            // Each emission goes through PlayingListCallback, which replaces or appends rows
            // depending on viewModel.page at that moment.
            mViewModel.playings.observe(this, new PlayingListObserver(new PlayingListCallback(this)));
            ((FragmentPlayingBinding) this.getBinding()).refreshLayout.setOnLoadMoreListener(new RefreshListener(this, 4));
            ((FragmentPlayingBinding) this.getBinding()).refreshLayout.setEnableRefresh(false);
            ((FragmentPlayingBinding) this.getBinding()).recyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext()));
            // An empty-state view with its retry button hidden. Once enabled below, the adapter
            // shows it in place of rows while the list is empty.
            final LayoutEmptyBinding emptyBinding = LayoutEmptyBinding.inflate(this.getLayoutInflater());
            Intrinsics.checkNotNullExpressionValue(emptyBinding, "inflate(layoutInflater)");
            emptyBinding.tvRetry.setVisibility(View.GONE);
            this.getAdapter().setStateView(emptyBinding.getRoot());
            this.getAdapter().setStateViewEnable(true);
            ((FragmentPlayingBinding) this.getBinding()).recyclerView.setAdapter(this.getAdapter());
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        throw null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Events posted while the fragment is paused are not delivered to it. onResume reloads
        // from page 1 anyway.
        EventBus.getDefault().unregister(this);
    }

    public final PlayingListAdapter getAdapter() {
        // Casting the lazy value means the first call here instantiates the adapter.
        return (PlayingListAdapter) adapter.getValue();
    }

    static {
        DEFAULT_INDEX = 0;
    }
}
