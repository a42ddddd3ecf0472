/*
 * Shows a paged list of received comments, with an empty-state view that offers a retry button.
 * initView gets the view model, fits the toolbar, wires the back button and subscribes to the view
 * model's liveData before asking it to load. It then attaches a linear layout and the adapter. The
 * adapter is created lazily through AdapterProvider, and every access goes through getAdapter, so
 * initView and ListCallback share one instance. ListCallback replaces or appends rows depending on
 * the view model's mode field.
 */
package com.belratro.xcommunity.ui.msg;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import app.feeds.CommentsReceivedAdapter;

import app.base.BaseBindingActivity;
import app.base.ClickHandler;
import app.base.ListRefreshListener;

import app.ui.listeners.ActivityClickListener;

import com.gyf.immersionbar.ImmersionBar;
import com.belratro.xcommunity.databinding.ActivityCommentsReceivedBinding;
import com.belratro.xcommunity.databinding.LayoutEmptyBinding;

import java.util.List;

import kotlin.Function;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.belratro.xcommunity.ui.msg.CommentsReceivedViewModel;

import app.codes.AppUtils;

/**
 * 评论消息
 */
public final class CommentsReceivedActivity extends BaseBindingActivity {
    public static final int $stable = 0;
    /**
     * Assigned first in initView. ListCallback reads its mode field, so it must exist before the
     * observer can fire.
     */
    public CommentsReceivedViewModel mCommentsReceivedViewModel;

    /**
     * The value is produced by AdapterProvider on the first getAdapter call. A Lazy keeps that
     * value, so later calls return the same adapter.
     */
    public final Lazy adapterLazy = AppUtils.lazy(new AdapterProvider());

    @Override
    public final void initView() {
        // Scoped to this activity, so the same view model instance survives configuration changes.
        mCommentsReceivedViewModel = new ViewModelProvider(this).get(CommentsReceivedViewModel.class);

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(((ActivityCommentsReceivedBinding) getBinding()).toolbar);
        // Applies the status-bar offset set on the toolbar by titleBar, which therefore has to run
        // first.
        immersionBar.init();

        ((ActivityCommentsReceivedBinding) getBinding()).ivBack.setOnClickListener(new ClickHandler(this, 14));

        // Bound to this activity's lifecycle, so lists are delivered only while it is started and
        // the observer is dropped on destroy.
        mCommentsReceivedViewModel.liveData.observe(this, new ListObserver(new ListCallback(this)));

        ((ActivityCommentsReceivedBinding) getBinding()).refreshLayout.setOnLoadMoreListener(new ListRefreshListener(this, 2));
        // Called before the RecyclerView gets its adapter. This is harmless, because an early
        // emission makes getAdapter create the same instance that is attached a few lines later.
        mCommentsReceivedViewModel.loadData(this);
        ((ActivityCommentsReceivedBinding) getBinding()).refreshLayout.setEnableRefresh(false);

        ((ActivityCommentsReceivedBinding) getBinding()).recyclerView.setLayoutManager(new LinearLayoutManager(this));

        LayoutEmptyBinding emptyBinding = LayoutEmptyBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(emptyBinding, "inflate(layoutInflater)");
        // The retry button is made visible here, so the empty view shows it on this screen.
        emptyBinding.tvRetry.setVisibility(View.VISIBLE);
        emptyBinding.tvRetry.setOnClickListener(new ActivityClickListener(this, 16));

        // The empty layout is handed to the adapter as its state view, and
        // setStateViewEnable(true) below turns it on.
        getAdapter().setStateView(emptyBinding.getRoot());
        getAdapter().setStateViewEnable(true);

        ((ActivityCommentsReceivedBinding) getBinding()).recyclerView.setAdapter(getAdapter());

    }

    @Override
    public final ViewBinding createBinding() {
        ActivityCommentsReceivedBinding binding = ActivityCommentsReceivedBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        return binding;
    }

    /**
     * All adapter access goes through here, which makes the first caller trigger creation.
     */
    public final CommentsReceivedAdapter getAdapter() {
        return (CommentsReceivedAdapter) adapterLazy.getValue();
    }


    /**
     * An inner class, so the adapter it builds receives a click handler bound to the outer
     * activity.
     */
    private final class AdapterProvider extends Lambda implements Function0 {
        public AdapterProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new CommentsReceivedAdapter(new CommentsReceivedCoverClick(CommentsReceivedActivity.this));
        }
    }


    /**
     * Handles each emitted list, reading the view model's mode and the lazy adapter at call time.
     */
    private final static class ListCallback extends Lambda implements Function1 {
        private final CommentsReceivedActivity activity;

        public ListCallback(CommentsReceivedActivity activity) {
            super(1);
            this.activity = activity;
        }

        @Override
        public Object invoke(Object obj) {
            List list = (List) obj;
            activity.dismissLoadingDialog();
            ((ActivityCommentsReceivedBinding) activity.getBinding()).refreshLayout.finishLoadMore();
            // When mode equals 2 the whole list is replaced, and any other value appends. For
            // example, with 12 comments shown, an emission of 8 leaves 8 in mode 2 and 20
            // otherwise.
            if (activity.mCommentsReceivedViewModel.mode == 2) {
                activity.getAdapter().submitList(list);
            } else {
                CommentsReceivedAdapter adapter = activity.getAdapter();
                // Throws if the emitted list is null before addAll. The replace branch passes the
                // value through unchecked.
                Intrinsics.checkNotNullExpressionValue(list, "it");
                adapter.addAll(list);
            }
            // The Unit result only fulfils Function1 and is ignored by ListObserver.
            return Unit.INSTANCE;
        }
    }


    // Observer that forwards to the callback and compares equal by that callback.
    private final static class ListObserver implements Observer, FunctionAdapter {
        private final Function1 callback;

        public ListObserver(ListCallback callback) {
            this.callback = callback;
        }

        @Override
        public boolean equals(Object o) {
            boolean result = false;
            // Matches any Observer that also implements FunctionAdapter when its delegate equals
            // this callback, so LiveData sees two wrappers of one callback as the same observer.
            if (o instanceof Observer && o instanceof FunctionAdapter) {
                Function functionDelegate = ((FunctionAdapter) o).getFunctionDelegate();
                result = Intrinsics.areEqual(callback, functionDelegate);
            }
            return result;
        }

        @Override
        public Function<?> getFunctionDelegate() {
            return callback;
        }

        @Override
        public int hashCode() {
            // Uses the callback that equals compares, keeping hash codes consistent with equality.
            return callback.hashCode();
        }

        @Override
        public void onChanged(Object o) {
            // Invoked by LiveData on the main thread with each new list.
            callback.invoke(o);
        }
    }
}
