/*
 * Shows a paged list of billing rows and loads further pages as the user pulls up at the end of
 * the list. initView gets the view model, fits the toolbar, wires the back button and subscribes
 * to the view model's item LiveData, and only then shows a loading indicator and asks for the
 * first page. Each emitted list passes through ListObserver into ListCallback. ListCallback hides
 * the indicator, ends the load-more animation and then either replaces or extends the adapter's
 * rows, based on the view model's page counter.
 */
package com.belratro.xcommunity.ui.mine.topup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import app.feeds.GemBillingAdapter;

import app.base.BaseBindingActivity;

import com.belratro.xcommunity.ui.mine.topup.GemBillingDetailsViewModel;

import app.click.KindClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.belratro.xcommunity.databinding.ActivityGemBillingDetailBinding;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.refresh.RoleLoadListener;

/**
 * 钻石账单明细
 */
public final class GemBillingDetailsAcivity extends BaseBindingActivity {
    public static final int $stable = 0;
    /**
     * Assigned at the start of initView, before the observer is registered, because ListCallback
     * reads its page counter on every emission.
     */
    public GemBillingDetailsViewModel mGemBillingDetailsViewModel;
    /**
     * Built with the activity, so the same instance is attached to the RecyclerView and updated by
     * ListCallback.
     */
    public final GemBillingAdapter adapter = new GemBillingAdapter();

    @Override
    public final void initView() {
        // A provider scoped to this activity hands back the same view model instance across
        // configuration changes.
        mGemBillingDetailsViewModel = new ViewModelProvider(this).get(GemBillingDetailsViewModel.class);

        ImmersionBar immersionBar = ImmersionBar.with(this);
        // ImmersionBar offsets the toolbar by the status bar height. init applies the settings, so
        // it has to come after titleBar.
        immersionBar.titleBar(((ActivityGemBillingDetailBinding) getBinding()).toolbar);
        immersionBar.init();

        ((ActivityGemBillingDetailBinding) getBinding()).ivBack.setOnClickListener(new KindClickListener(this, 15));

        // Tied to this activity's lifecycle, so values are delivered only while it is at least
        // started, and the observer is removed on destroy.
        mGemBillingDetailsViewModel.getItems().observe(this, new ListObserver(new ListCallback(this)));

        ((ActivityGemBillingDetailBinding) getBinding()).refreshLayout.setEnableRefresh(false);

        ((ActivityGemBillingDetailBinding) getBinding()).refreshLayout.setOnLoadMoreListener(new RoleLoadListener(this, 7));

        ((ActivityGemBillingDetailBinding) getBinding()).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((ActivityGemBillingDetailBinding) getBinding()).recyclerView.setAdapter(adapter);

        // This indicator stays up until ListCallback dismisses it when a list arrives.
        showLoading(true);
        // The page does not come back as a return value. It arrives later through the LiveData
        // observed above.
        mGemBillingDetailsViewModel.loadBillingDetails(this);
    }

    @Override
    public final ViewBinding createBinding() {
        ActivityGemBillingDetailBinding binding = ActivityGemBillingDetailBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        return binding;
    }


    /**
     * Handles each emitted list, reading the activity's view model and adapter at the moment it is
     * called.
     */
    private final static class ListCallback extends Lambda implements Function1 {
        private final GemBillingDetailsAcivity activity;

        public ListCallback(GemBillingDetailsAcivity activity) {
            super(1);
            this.activity = activity;
        }

        @Override
        public Object invoke(Object obj) {
            List list = (List) obj;
            activity.dismissLoadingDialog();
            ((ActivityGemBillingDetailBinding) activity.getBinding()).refreshLayout.finishLoadMore();
            // Page 2 (the first page has just loaded) replaces the whole list; any later page is
            // appended to the rows already shown.
            if (activity.mGemBillingDetailsViewModel.getPage() == 2) {
                // submitList drops every earlier row. With 20 rows on screen, an emission at page
                // 2 carrying 20 rows leaves 20, while the same emission at page 3 goes to addAll
                // and leaves 40.
                activity.adapter.submitList(list);
            } else {
                // A null list throws here before addAll, while the page-2 branch passes the value
                // on unchecked.
                Intrinsics.checkNotNullExpressionValue(list, "it");
                activity.adapter.addAll(list);
            }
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
            // Any Observer that is also a FunctionAdapter matches when its delegate equals this
            // callback. Two wrappers around one callback therefore count as the same observer.
            boolean result = false;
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
            // Hashes the same callback that equals compares, so equal wrappers produce equal hash
            // codes.
            return callback.hashCode();
        }

        @Override
        public void onChanged(Object o) {
            // LiveData calls this on the main thread with each new value, so the adapter is
            // updated on the UI thread.
            callback.invoke(o);
        }
    }
}
