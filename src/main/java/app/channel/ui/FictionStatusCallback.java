/*
 * Completes a status-changing request for the fiction view model. It clears isLoading on both
 * outcomes, then posts either the error message or the boolean it was given at construction.
 */
package app.channel.ui;

import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.net.config.HttpData;

public final class FictionStatusCallback extends HttpCallbackProxy<HttpData<Object>> {

    public final InteractiveFictionViewModel viewModel;
    public final boolean loadMore;

    public FictionStatusCallback(InteractiveFictionViewModel viewModel, boolean loadMore) {
        super(null);
        this.viewModel = viewModel;
        this.loadMore = loadMore;
    }

    @Override
    public final void onHttpFail(Exception e) {
        super.onHttpFail(e);
        InteractiveFictionViewModel viewModel = this.viewModel;
        viewModel.isLoading = false;
        viewModel.errorMessage.postValue(e != null ? e.getMessage() : null);
    }

    @Override
    public final void onHttpSuccess(HttpData<Object> obj) {
        super.onHttpSuccess(obj);
        InteractiveFictionViewModel viewModel = this.viewModel;
        viewModel.isLoading = false;
        // On success, likeState receives loadMore as it was passed in; nothing is read from the
        // response body.
        viewModel.likeState.postValue(loadMore);
    }
}
