/*
 * HTTP callback for a drama feed detail request. A success with a non-null wrapper posts its data
 * to the view model's feedDetail, and a failure posts the exception message, or null, to
 * errorMessage.
 */
package app.channel.ui;

import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.net.bean.DramaBeanForFeedID;
import com.belratro.xcommunity.net.config.HttpData;

public final class DramaDetailCallback extends HttpCallbackProxy<HttpData<DramaBeanForFeedID>> {
    public final DramaViewModel viewModel;

    @Override
    public  void onHttpFail(Exception exc) {
        super.onHttpFail(exc);
        this.viewModel.errorMessage.postValue(exc != null ? exc.getMessage() : null);
    }

    @Override
    public  void onHttpSuccess(HttpData<DramaBeanForFeedID> data) {
        super.onHttpSuccess(data);
        // A null wrapper posts nothing, so observers keep their last value.
        if (data != null) {
            this.viewModel.feedDetail.postValue(data.getData());
        }
    }

    public DramaDetailCallback(DramaViewModel dramaViewModel) {
        super(null);
        this.viewModel = dramaViewModel;
    }
}
