/*
 * Holds the state of a drama episode screen and issues its requests: loading episode detail,
 * reporting play progress and toggling likes. Results reach the screen through three LiveData
 * fields: dramaDetail for the loaded bean, actionResult for the new like state and errorMessage
 * for failure text. The flags isLoading and isActionPending each block a second request of their
 * kind until the first one calls back. postValue lets these values be set from any thread.
 */
package app.channel.ui;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.HttpRequest;
import com.hjq.http.request.PostRequest;
import com.belratro.xcommunity.net.api.BaseApi;
import com.belratro.xcommunity.net.api.LikeApi;
import com.belratro.xcommunity.net.api.ReportPlayApi;
import com.belratro.xcommunity.net.api.UnLikeApi;
import com.belratro.xcommunity.net.api.DramaDetailForEpisodeIdApi;
import com.belratro.xcommunity.net.bean.DramaBeanBeanForEpisodeId;
import com.belratro.xcommunity.net.config.HttpData;

import kotlin.jvm.internal.Intrinsics;

public final class DramaDetailViewModel extends ViewModel {

    /**
     * Set by toggleLikeState and cleared only by ToggleRequestCallback, on success or failure.
     */
    public boolean isActionPending;
    /**
     * Set when a detail load starts and cleared in both of its callbacks.
     */
    public boolean isLoading;
    public final MutableLiveData<DramaBeanBeanForEpisodeId> dramaDetail = new MutableLiveData<>();
    public final MutableLiveData<Boolean> actionResult = new MutableLiveData<>();
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public final void loadDramaDetail(LifecycleOwner lifecycleOwner, int episodeId) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        // A load already in flight wins; this call is dropped, not queued, so its episodeId is
        // ignored.
        if (this.isLoading) {
            return;
        }
        this.isLoading = true;
        HttpRequest request = EasyHttp.get(lifecycleOwner);
        DramaDetailForEpisodeIdApi api = new DramaDetailForEpisodeIdApi();
        api.setEpisodeId(episodeId);
        ((GetRequest) request.api(api)).request(new HttpCallbackProxy<HttpData<DramaBeanBeanForEpisodeId>>(null) {
            @Override
            public final void onHttpSuccess(HttpData<DramaBeanBeanForEpisodeId> response) {
                super.onHttpSuccess(response);
                // Cleared before the null check so that a null response still unblocks later
                // loads.
                DramaDetailViewModel.this.isLoading = false;
                if (response == null) {
                    return;
                }
                // Whatever getData() returns is posted, including null, so observers must accept a
                // null detail.
                DramaDetailViewModel.this.dramaDetail.postValue(response.getData());
            }

            @Override
            public final void onHttpFail(Exception e) {
                super.onHttpFail(e);
                DramaDetailViewModel.this.isLoading = false;
                // The posted message is null when e or its message is null.
                DramaDetailViewModel.this.errorMessage.postValue(e == null ? null : e.getMessage());
            }
        });
    }

    /**
     * Tells the server how far an episode has been watched (POST feed/v1/reportPlay); the reply
     * carries nothing the screen uses.
     */
    public final void reportEpisodePlay(LifecycleOwner lifecycleOwner, int feedId, int episodeId, int playSeconds) {
        ReportPlayApi api = new ReportPlayApi();
        // Argument order differs from this method's: episodeId comes before feedId.
        api.setPlayReport(episodeId, feedId, playSeconds);
        ((PostRequest) EasyHttp.post(lifecycleOwner).api(api)).request(new HttpCallbackProxy<HttpData<Object>>(null));
    }

    /**
     * Likes or unlikes the work (POST feed/v1/like or unlike); on success the new state is posted
     * to actionResult, which moves the count by one. isActionPending drops taps while a request
     * is out.
     */
    public final void toggleLikeState(LifecycleOwner lifecycleOwner, int feedId, boolean liked) {
        if (this.isActionPending) {
            return;
        }
        this.isActionPending = true;
        BaseApi api;
        if (liked) {
            LikeApi likeApi = new LikeApi();
            // Only the like call takes a second argument, and null is passed for it.
            likeApi.setFeedTarget(feedId, null);
            api = likeApi;
        } else {
            UnLikeApi unLikeApi = new UnLikeApi();
            unLikeApi.setFeedId(feedId);
            api = unLikeApi;
        }
        ((PostRequest) EasyHttp.post(lifecycleOwner).api(api)).request(new ToggleRequestCallback(this, liked));
    }
}
