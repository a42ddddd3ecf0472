/*
 * Shows a paged list of likes and collections, with an empty-state view that has a retry button.
 * initView gets the view model, fits the toolbar, wires the back button and subscribes to the view
 * model's liveData before the first load. It then attaches a linear layout and the adapter. The
 * adapter comes lazily from AdapterProvider, and every use goes through getAdapter, so the same
 * instance serves the RecyclerView and ListCallback. ListCallback resets or extends the rows
 * depending on the view model's mode field.
 */
package com.belratro.xcommunity.ui.msg;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import app.feeds.LikeCollectAdapter;

import app.base.BaseBindingActivity;

import callback.UploadProgressCallback;

import app.ui.listeners.ClickAdapter;

import app.click.KindClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.belratro.xcommunity.databinding.ActivityMyLikeCollectListBinding;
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

import com.belratro.xcommunity.ui.msg.MyLikeAndCollectViewModel;

import app.codes.AppUtils;

/**
 * 我的赞与收藏
 */
public final class MyLikeAndCollectActivity extends BaseBindingActivity {
    public static final int $stable = 0;
    /**
     * Set first in initView, because ListCallback dereferences it to read mode whenever a list
     * arrives.
     */
    public MyLikeAndCollectViewModel mMyLikeAndCollectModel;

    /**
     * AdapterProvider runs on the first getAdapter call, and the Lazy then keeps returning that
     * same adapter.
     */
    public final Lazy adapterLazy = AppUtils.lazy(new AdapterProvider());

    @Override
    public final void initView() {
        // Bound to this activity, so a recreated activity gets back the same view model instance.
        mMyLikeAndCollectModel = new ViewModelProvider(this).get(MyLikeAndCollectViewModel.class);

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(((ActivityMyLikeCollectListBinding) getBinding()).toolbar);
        // Applies the toolbar offset that titleBar registered, which is why titleBar has to run
        // first.
        immersionBar.init();

        ((ActivityMyLikeCollectListBinding) getBinding()).ivBack.setOnClickListener(new ClickAdapter(this, 17));

        // Lifecycle-bound, so lists arrive only while the activity is started and the observer is
        // removed on destroy.
        mMyLikeAndCollectModel.liveData.observe(this, new ListObserver(new ListCallback(this)));

        ((ActivityMyLikeCollectListBinding) getBinding()).refreshLayout.setOnLoadMoreListener(new UploadProgressCallback(this, 7));

        // Runs before the adapter is attached. If a list comes back early, getAdapter builds the
        // same instance that the RecyclerView receives below.
        mMyLikeAndCollectModel.loadData(this);

        ((ActivityMyLikeCollectListBinding) getBinding()).refreshLayout.setEnableRefresh(false);

        ((ActivityMyLikeCollectListBinding) getBinding()).recyclerView.setLayoutManager(new LinearLayoutManager(this));

        LayoutEmptyBinding emptyBinding = LayoutEmptyBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(emptyBinding, "inflate(layoutInflater)");
        // Shows the retry button inside the empty layout.
        emptyBinding.tvRetry.setVisibility(View.VISIBLE);
        emptyBinding.tvRetry.setOnClickListener(new KindClickListener(this, 17));

        // The empty layout becomes the adapter's state view, and setStateViewEnable(true) below
        // switches it on.
        getAdapter().setStateView(emptyBinding.getRoot());
        getAdapter().setStateViewEnable(true);

        ((ActivityMyLikeCollectListBinding) getBinding()).recyclerView.setAdapter(getAdapter());
    }

    @Override
    public final ViewBinding createBinding() {
        ActivityMyLikeCollectListBinding binding = ActivityMyLikeCollectListBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        return binding;
    }

    /**
     * The single access point for the adapter. Whichever caller comes first triggers its creation.
     */
    public final LikeCollectAdapter getAdapter() {
        return (LikeCollectAdapter) adapterLazy.getValue();
    }


    /**
     * An inner class, so it can pass the outer activity into the click handler given to the
     * adapter.
     */
    private final class AdapterProvider extends Lambda implements Function0 {
        public AdapterProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new LikeCollectAdapter(new MyLikeAndCollectCoverClick(MyLikeAndCollectActivity.this));
        }
    }


    /**
     * Consumes each emitted list, looking up mode and the adapter at call time.
     */
    private final static class ListCallback extends Lambda implements Function1 {
        private final MyLikeAndCollectActivity activity;

        public ListCallback(MyLikeAndCollectActivity activity) {
            super(1);
            this.activity = activity;
        }

        @Override
        public Object invoke(Object obj) {
            List list = (List) obj;
            activity.dismissLoadingDialog();
            ((ActivityMyLikeCollectListBinding) activity.getBinding()).refreshLayout.finishLoadMore();
            // When mode is 2 the list replaces everything, and any other value appends. With 10
            // items shown, an emission of 5 leaves 5 in mode 2 and 15 otherwise.
            if (activity.mMyLikeAndCollectModel.mode == 2) {
                activity.getAdapter().submitList(list);
            } else {
                LikeCollectAdapter adapter = activity.getAdapter();
                // A null list throws here before addAll, while the replace branch does not check
                // it.
                Intrinsics.checkNotNullExpressionValue(list, "it");
                adapter.addAll(list);
            }
            // Returns Unit only because Function1 needs a value. ListObserver ignores it.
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
            // Equal to any Observer that is also a FunctionAdapter with an equal delegate. Two
            // wrappers around one callback therefore register as the same observer.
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
            // Computed from the same callback that equals uses, so equal wrappers hash alike.
            return callback.hashCode();
        }

        @Override
        public void onChanged(Object o) {
            // LiveData calls this on the main thread with each new value.
            callback.invoke(o);
        }
    }
}
