/*
 * HTTP callback for a collect toggle that clears the drama view model's loading flag on either
 * outcome. A failure posts the exception's message, or null, to errorMessage. A success posts a
 * CollectActionBean with the new state, the adjusted count and a success flag, which the
 * constructor fixes at true.
 */
package app.channel.ui;

import androidx.lifecycle.MutableLiveData;

import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.net.bean.CollectActionBean;
import com.belratro.xcommunity.net.config.HttpData;

/**
 * Posts the new collect state and count after a collect toggle request. collected is the new state
 * and likeCount is the count before the toggle.
 */
public final class CollectCallback extends HttpCallbackProxy<HttpData<Boolean>> {
    public final DramaViewModel viewModel;
    public final boolean collected;
    public final int likeCount;
    public final boolean success;

    @Override
    public  void onHttpFail(Exception exc) {
        super.onHttpFail(exc);
        this.viewModel.loading = false;
        this.viewModel.errorMessage.postValue(exc != null ? exc.getMessage() : null);
    }

    /**
     * 请求成功
     */
    @Override
    public void onHttpSuccess(HttpData<Boolean> result) {
        super.onHttpSuccess(result);
        this.viewModel.loading = false;

        MutableLiveData<CollectActionBean> liveData = this.viewModel.collectAction;
        // The count moves one step toward the new state: collected with 4 posts 5, uncollected
        // with 4 posts 3. No floor is applied, so uncollecting at 0 posts -1.
        int count = this.likeCount;
        if (collected) {
            count += 1;
        } else {
            count -= 1;
        }
        liveData.postValue(new CollectActionBean(collected, count, success));
    }

    public CollectCallback(DramaViewModel dramaViewModel, boolean collected, int likeCount) {
        super(null);
        this.viewModel = dramaViewModel;
        this.collected = collected;
        this.likeCount = likeCount;
        this.success = true;
    }
}
