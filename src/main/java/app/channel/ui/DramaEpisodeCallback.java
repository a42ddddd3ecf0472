/*
 * HTTP callback for a drama episode request. A success with a non-null wrapper posts its data to
 * episodeDetail, and a failure posts the exception message, or null, to errorMessage. Neither path
 * touches the loading flag.
 */
package app.channel.ui;

import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.net.bean.DramaBeanBeanForEpisodeId;
import com.belratro.xcommunity.net.config.HttpData;

public final class DramaEpisodeCallback extends HttpCallbackProxy<HttpData<DramaBeanBeanForEpisodeId>> {
    public final DramaViewModel viewModel;

    @Override
    public  void onHttpFail(Exception exc) {
        super.onHttpFail(exc);
        this.viewModel.errorMessage.postValue(exc != null ? exc.getMessage() : null);
    }

    @Override
    public  void onHttpSuccess(HttpData<DramaBeanBeanForEpisodeId> data) {
        super.onHttpSuccess(data);
        if (data != null) {
            this.viewModel.episodeDetail.postValue(data.getData());
        }
    }

    public DramaEpisodeCallback(DramaViewModel dramaViewModel) {
        super(null);
        this.viewModel = dramaViewModel;
    }
}
