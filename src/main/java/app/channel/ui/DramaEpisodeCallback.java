package app.channel.ui;

import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.net.bean.DramaBeanBeanForEpisodeId;
import com.belratro.xcommunity.net.config.HttpData;

public final class DramaEpisodeCallback extends HttpCallbackProxy<HttpData<DramaBeanBeanForEpisodeId>> {
    public final DramaViewModel this$0;

    @Override
    public  void onHttpFail(Exception exc) {
        super.onHttpFail(exc);
        // A null exception posts a null message. loading is left unchanged.
        this.this$0.errorMessage.postValue(exc != null ? exc.getMessage() : null);
    }

    @Override
    public  void onHttpSuccess(HttpData<DramaBeanBeanForEpisodeId> data) {
        super.onHttpSuccess(data);
        // A null response posts nothing. A non-null response posts its data even when that data is
        // null.
        if (data != null) {
            this.this$0.episodeDetail.postValue(data.getData());
        }
    }

    public DramaEpisodeCallback(DramaViewModel dramaViewModel) {
        super(null);
        this.this$0 = dramaViewModel;
    }
}
