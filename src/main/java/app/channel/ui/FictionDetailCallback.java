/*
 * Delivers the interactive fiction detail response to the view model's LiveData. Failures post the
 * exception message to errorMessage, and a successful payload is posted to fictionDetail for
 * observers.
 */
package app.channel.ui;

import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.net.bean.InteractiveFictionDetailBean;
import com.belratro.xcommunity.net.config.HttpData;

public final class FictionDetailCallback extends HttpCallbackProxy<HttpData<InteractiveFictionDetailBean>> {

    public final InteractiveFictionViewModel viewModel;

    public FictionDetailCallback(InteractiveFictionViewModel viewModel) {
        super(null);
        this.viewModel = viewModel;
    }

    @Override
    public final void onHttpFail(Exception e) {
        super.onHttpFail(e);
        // postValue can be called from a background thread, and observers receive the value later
        // on the main thread.
        viewModel.errorMessage.postValue(e != null ? e.getMessage() : null);
    }

    @Override
    public final void onHttpSuccess(HttpData<InteractiveFictionDetailBean> obj) {
        HttpData<InteractiveFictionDetailBean> httpData = obj;
        super.onHttpSuccess(httpData);
        // A success with no wrapper or no data posts nothing, so fictionDetail keeps its previous
        // value.
        if (httpData != null) {
            InteractiveFictionDetailBean interactiveFictionDetailBean = httpData.getData();
            if (interactiveFictionDetailBean != null) {
                this.viewModel.fictionDetail.postValue(interactiveFictionDetailBean);
            }
        }
    }
}
