/*
 * Finishes a collect or uncollect request started by PostInteractionViewModel.toggleCollect.
 * Either outcome clears the view model's collectPending flag so a later toggle is accepted.
 * Failure then posts the exception message to errorMessage, and success posts the requested state
 * to collectState.
 */
package app.channel.ui;

import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.net.config.HttpData;

import org.jetbrains.annotations.Nullable;

public class CollectCallback2 extends HttpCallbackProxy<HttpData<Object>> {
    public final PostInteractionViewModel viewModel;
    public final boolean isCollect;


    public CollectCallback2(PostInteractionViewModel viewModel, boolean isCollect) {
        super(null);
        this.viewModel = viewModel;
        this.isCollect = isCollect;
    }

    @Override
    public void onHttpFail(@Nullable Exception e) {
        super.onHttpFail(e);
        viewModel.collectPending = false;
        viewModel.errorMessage.postValue(e != null ? e.getMessage() : null);
    }

    @Override
    public void onHttpSuccess(@Nullable HttpData<Object> data) {
        super.onHttpSuccess(data);
        viewModel.collectPending = false;
        viewModel.collectState.postValue(isCollect);
    }
}
