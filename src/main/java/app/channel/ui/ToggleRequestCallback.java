/*
 * Finishes a like or unlike request for DramaDetailViewModel. Both outcomes clear isActionPending
 * so the next toggle is accepted. Success posts the requested state to actionResult, while failure
 * posts the exception message to errorMessage and leaves actionResult untouched.
 */
package app.channel.ui;

import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.net.config.HttpData;

public final class ToggleRequestCallback extends HttpCallbackProxy<HttpData<Object>> {

    /**
     * The state that was asked for; the reply body is never read.
     */
    public final boolean result;
    public final DramaDetailViewModel viewModel;

    public ToggleRequestCallback(DramaDetailViewModel viewModel, boolean result) {
        super(null);
        this.result = result;
        this.viewModel = viewModel;
    }

    @Override
    public final void onHttpFail(Exception e) {
        super.onHttpFail(e);
        DramaDetailViewModel viewModel = this.viewModel;
        viewModel.isActionPending = false;
        viewModel.errorMessage.postValue(e == null ? null : e.getMessage());
    }

    @Override
    public final void onHttpSuccess(HttpData<Object> obj) {
        super.onHttpSuccess(obj);
        DramaDetailViewModel viewModel = this.viewModel;
        viewModel.isActionPending = false;
        viewModel.actionResult.postValue(Boolean.valueOf(this.result));
    }
}
