/*
 * Handles the reply to a request about one episode. On success it reloads that episode's detail
 * through the view model, with the fragment as lifecycle owner. On failure it posts the exception
 * message, or null, to errorMessage.
 */
package app.channel.ui;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.net.config.HttpData;

public final class DramaDetailRefreshCallback extends HttpCallbackProxy<HttpData<Object>> {

    public final int episodeId;
    public final DramaDetailViewModel viewModel;
    public final LifecycleOwner owner;

    public DramaDetailRefreshCallback(DramaDetailViewModel viewModel, DramaPlayFragment fragment, int i) {
        super(null);
        this.episodeId = i;
        this.viewModel = viewModel;
        this.owner = fragment;
    }

    @Override
    public final void onHttpFail(Exception e) {
        super.onHttpFail(e);
        this.viewModel.errorMessage.postValue(e == null ? null : e.getMessage());
    }

    @Override
    public final void onHttpSuccess(HttpData<Object> obj) {
        super.onHttpSuccess(obj);
        int i = this.episodeId;
        // The reload goes through loadDramaDetail, so it is dropped if a detail load is already in
        // flight.
        this.viewModel.loadDramaDetail(this.owner, i);
    }
}
