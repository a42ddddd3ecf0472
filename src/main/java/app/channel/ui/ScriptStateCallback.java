/*
 * Completes a light-script state change request for LightScriptDetailViewModel. Both outcomes
 * clear the loading flag; success posts the requested target state, and failure posts the
 * exception message.
 */
package app.channel.ui;

import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.net.config.HttpData;

public final class ScriptStateCallback extends HttpCallbackProxy<HttpData<Object>> {
    public final LightScriptDetailViewModel viewModel;
    /**
     * The state the request asked for. It is posted unchanged on success because the response body
     * is not read.
     */
    public final boolean targetState;

    public ScriptStateCallback(LightScriptDetailViewModel lightScriptDetailViewModel, boolean targetState) {
        super(null);
        this.viewModel = lightScriptDetailViewModel;
        this.targetState = targetState;
    }

    @Override
    public final void onHttpFail(Exception exc) {
        super.onHttpFail(exc);
        LightScriptDetailViewModel lightScriptDetailViewModel = this.viewModel;
        lightScriptDetailViewModel.loading = false;
        // A null exception posts a null message.
        lightScriptDetailViewModel.errorLiveData.postValue(exc != null ? exc.getMessage() : null);
    }

    @Override
    public final void onHttpSuccess(HttpData<Object> obj) {
        super.onHttpSuccess(obj);
        LightScriptDetailViewModel lightScriptDetailViewModel = this.viewModel;
        lightScriptDetailViewModel.loading = false;
        lightScriptDetailViewModel.successLiveData.postValue(Boolean.valueOf(this.targetState));
    }
}
