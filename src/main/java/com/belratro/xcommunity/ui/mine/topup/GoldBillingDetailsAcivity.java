/*
 * Shows a paged list of gold billing rows. It uses the same layout binding and adapter type as
 * GemBillingDetailsAcivity and replaces the title text with a string resource. initView sets up
 * the view model, toolbar, back button and title, then subscribes to the view model's gold
 * LiveData. After that it shows a loading indicator and requests the first page. Each emission
 * goes from ListObserver to ListCallback, which clears the indicator and the load-more state and
 * then resets or extends the rows according to the view model's page counter.
 */
package com.belratro.xcommunity.ui.mine.topup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import app.feeds.GemBillingAdapter;

import app.base.BaseBindingActivity;

import com.belratro.xcommunity.ui.mine.topup.GoldBillingDetailsViewModel;

import callback.UploadProgressCallback;

import app.ui.listeners.ClickAdapter;

import com.gyf.immersionbar.ImmersionBar;
import com.belratro.xcommunity.databinding.ActivityGemBillingDetailBinding;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 金币账单明细
 */
public final class GoldBillingDetailsAcivity extends BaseBindingActivity {
    public static final int $stable = 0;
    /**
     * Must be set before the observer is registered at the call below, because ListCallback
     * dereferences it for the page counter.
     */
    public GoldBillingDetailsViewModel mGoldBillingDetailsViewModel;
    /**
     * A single instance, created with the activity and shared by the RecyclerView and
     * ListCallback.
     */
    public final GemBillingAdapter adapter = new GemBillingAdapter();

    @Override
    public final void initView() {
        // Scoped to this activity, so a recreated activity receives the same view model instance.
        mGoldBillingDetailsViewModel = new ViewModelProvider(this).get(GoldBillingDetailsViewModel.class);

        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.titleBar(((ActivityGemBillingDetailBinding) getBinding()).toolbar);
        // Applies the toolbar offset registered by titleBar just above. Calling init earlier would
        // leave the toolbar unadjusted.
        immersionBar.init();

        ((ActivityGemBillingDetailBinding) getBinding()).ivBack.setOnClickListener(new ClickAdapter(this, 16));

        ((ActivityGemBillingDetailBinding) getBinding()).tvTitle.setText(getResources().getString(2131821018));

        // Observes with this activity as lifecycle owner, so emissions stop while it is stopped
        // and the observer goes away on destroy.
        mGoldBillingDetailsViewModel.getGolds().observe(this, new ListObserver(new ListCallback(this)));

        ((ActivityGemBillingDetailBinding) getBinding()).refreshLayout.setEnableRefresh(false);

        ((ActivityGemBillingDetailBinding) getBinding()).refreshLayout.setOnLoadMoreListener(new UploadProgressCallback(this, 6));

        ((ActivityGemBillingDetailBinding) getBinding()).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((ActivityGemBillingDetailBinding) getBinding()).recyclerView.setAdapter(adapter);

        // Cleared only by ListCallback once a list is delivered.
        showLoading(true);
        // Starts the first load. Rows come back through the LiveData subscription rather than from
        // this call.
        mGoldBillingDetailsViewModel.loadBillingDetails(this);
    }

    @Override
    public final ViewBinding createBinding() {
        ActivityGemBillingDetailBinding binding = ActivityGemBillingDetailBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        return binding;
    }


    /**
     * Turns each emitted list into adapter updates, looking up the view model and adapter on the
     * activity at call time.
     */
    private final static class ListCallback extends Lambda implements Function1 {
        private final GoldBillingDetailsAcivity activity;

        public ListCallback(GoldBillingDetailsAcivity activity) {
            super(1);
            this.activity = activity;
        }

        @Override
        public Object invoke(Object obj) {
            List list = (List) obj;
            activity.dismissLoadingDialog();
            ((ActivityGemBillingDetailBinding) activity.getBinding()).refreshLayout.finishLoadMore();
            // Page 2 (the first page has just loaded) replaces the list shown, and any later page
            // is appended to the current rows.
            if (activity.mGoldBillingDetailsViewModel.getPage() == 2) {
                // Replaces every existing row. With 15 rows shown, a page-2 emission of 10 leaves
                // 10, whereas at page 4 the same 10 are appended and give 25.
                activity.adapter.submitList(list);
            } else {
                // Throws on a null list before it reaches addAll. The replace branch does not run
                // this check.
                Intrinsics.checkNotNullExpressionValue(list, "it");
                activity.adapter.addAll(list);
            }
            // The returned Unit only satisfies Function1 and is discarded by ListObserver.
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
            // Equal to any Observer that also implements FunctionAdapter and wraps an equal
            // callback, so LiveData treats two such wrappers as one observer.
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
            // Derived from the callback alone, matching what equals compares.
            return callback.hashCode();
        }

        @Override
        public void onChanged(Object o) {
            // Runs on the main thread for each value LiveData dispatches.
            callback.invoke(o);
        }
    }
}
