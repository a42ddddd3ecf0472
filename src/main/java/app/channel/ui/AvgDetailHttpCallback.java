/*
 * Handles the reply to a request that carries no data. Success reloads the AVG detail for the
 * stored feed id through the view model, with the stored owner. Failure posts the exception
 * message to the view model's error LiveData.
 */
package app.channel.ui;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.net.config.HttpData;
import com.belratro.xcommunity.ui.home.AvgDetailActivity;

public final class AvgDetailHttpCallback extends HttpCallbackProxy<HttpData<Void>> {
    public final PostInteractionViewModel viewModel;
    public final int feedId;
    public final LifecycleOwner owner;

    public AvgDetailHttpCallback(PostInteractionViewModel viewModel, AvgDetailActivity owner, int feedId) {
        super(null);
        this.viewModel = viewModel;
        this.owner = owner;
        this.feedId = feedId;
    }

    @Override
    public void onHttpSuccess(HttpData<Void> result) {
        super.onHttpSuccess(result);
        // The result body is ignored; success only triggers a fresh load of the same feed.
        viewModel.loadAvgDetail(owner, feedId);
    }

    @Override
    public void onHttpFail(Exception e) {
        super.onHttpFail(e);
        // A null exception or a null message posts null.
        String message = e != null ? e.getMessage() : null;
        viewModel.errorMessage.postValue(message);
    }
}
