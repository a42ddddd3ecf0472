/*
 * HTTP callback for the gold product request: on success it fills the TopUpGoldView adapter with
 * the returned products, and on failure it toasts the error message.
 */
package app.ui;

import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.listener.OnHttpListener;
import com.belratro.xcommunity.net.bean.GoldProductListBundle;
import com.belratro.xcommunity.net.config.HttpData;
import com.belratro.xcommunity.ui.widget.TopUpGoldView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.ui.layout.ToastHelper;
import kotlin.jvm.internal.Intrinsics;

public final class TopUpGoldCallback extends HttpCallbackProxy<HttpData<GoldProductListBundle>> {
    public final TopUpGoldView view;

    public TopUpGoldCallback(TopUpGoldView view) {
        // No listener is given to the proxy; this class handles the results in its overrides.
        super((OnHttpListener) null);
        this.view = view;
    }

    @Override
    public void onHttpSuccess(@NotNull HttpData result) {
        Intrinsics.checkNotNullParameter(result, "result");
        super.onHttpSuccess(result);
        GoldProductListBundle bundle = (GoldProductListBundle) result.getData();
        // A response without data leaves the adapter's current list unchanged.
        if (bundle != null) {
            this.view.mAdapter.submitList(bundle.getProducts());
        }

    }

    @Override
    public void onHttpFail(@Nullable Exception e) {
        super.onHttpFail(e);

        // Passes the exception's message, or null when no exception was given.
        ToastHelper.show(e != null ? e.getMessage() : null);
    }
}
