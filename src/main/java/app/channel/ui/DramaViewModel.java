/*
 * Holds the drama screen's LiveData outputs: feed detail, episode detail, collect result and error
 * text. It also holds a loading flag that turns away a new collect toggle while one is in flight.
 * The detail and episode callbacks post into this model from outside. toggleCollectAction sends a
 * collect or uncollect POST and posts its own outcome.
 */
package app.channel.ui;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.belratro.xcommunity.net.api.BaseApi;
import com.belratro.xcommunity.net.api.CollectApi;
import com.belratro.xcommunity.net.api.UnCollectApi;
import com.belratro.xcommunity.net.bean.CollectActionBean;
import com.belratro.xcommunity.net.config.HttpData;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.request.PostRequest;
import com.belratro.xcommunity.net.bean.DramaBeanBeanForEpisodeId;
import com.belratro.xcommunity.net.bean.DramaBeanForFeedID;

public final class DramaViewModel extends ViewModel {
    /**
     * Set when a toggle request starts and cleared by that request's success or failure handler;
     * CollectCallback clears it too.
     */
    public boolean loading;
    public final MutableLiveData<DramaBeanForFeedID> feedDetail = new MutableLiveData<>();
    public final MutableLiveData<DramaBeanBeanForEpisodeId> episodeDetail = new MutableLiveData<>();
    public final MutableLiveData<CollectActionBean> collectAction = new MutableLiveData<>();
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();

    /**
     * Collects or uncollects the series (POST feed/v1/favorite or unfavorite); on success the new
     * state and count go to collectAction, with the collect tip shown after a collect.
     */
    public final void toggleCollectAction(LifecycleOwner lifecycleOwner, int feedId, boolean collect, int collectedNum) {
        // A call made while a request is in flight is dropped with no LiveData update, so the
        // caller's view keeps its old state.
        if (this.loading) {
            return;
        }
        this.loading = true;
        BaseApi api;
        if (collect) {
            CollectApi collectApi = new CollectApi();
            collectApi.setFeedId(feedId);
            api = collectApi;
        } else {
            UnCollectApi unCollectApi = new UnCollectApi();
            unCollectApi.setFeedId(feedId);
            api = unCollectApi;
        }
        ((PostRequest) EasyHttp.post(lifecycleOwner).api(api)).request(new HttpCallbackProxy<HttpData<Object>>(null) {
            @Override
            public final void onHttpSuccess(HttpData<Object> response) {
                super.onHttpSuccess(response);
                DramaViewModel.this.loading = false;
                // Collecting adds one; uncollecting subtracts one but floors at zero, so 3 becomes
                // 2 and 0 stays 0.
                int num = collect ? collectedNum + 1 : Math.max(0, collectedNum - 1);
                DramaViewModel.this.collectAction.postValue(new CollectActionBean(collect, num, collect));
            }

            @Override
            public final void onHttpFail(Exception e) {
                super.onHttpFail(e);
                DramaViewModel.this.loading = false;
                DramaViewModel.this.errorMessage.postValue(e == null ? null : e.getMessage());
            }
        });
    }
}
