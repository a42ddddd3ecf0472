/*
 * Loads the detail of one light script for a feed and channel, and exposes the result and any
 * error through LiveData. loadDetail posts either the detail or the error message. successLiveData
 * and the loading flag are written by ScriptStateCallback.
 */
package app.channel.ui;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.request.GetRequest;
import com.hjq.http.request.HttpRequest;
import com.belratro.xcommunity.net.api.LightScriptDetailApi;
import com.belratro.xcommunity.net.bean.LightScriptDetailBean;
import com.belratro.xcommunity.net.config.HttpData;

import kotlin.jvm.internal.Intrinsics;

public final class LightScriptDetailViewModel extends ViewModel {
    /**
     * Latest detail bean, stamped with the feed id that was requested.
     */
    public final MutableLiveData<LightScriptDetailBean> detailLiveData = new MutableLiveData<>();
    /**
     * Exception message of a failed request, which may be null.
     */
    public final MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    /**
     * Cleared by ScriptStateCallback when a state-changing request ends, whether it succeeds or
     * fails.
     */
    public boolean loading;
    /**
     * Receives the target state that a successful state change asked for.
     */
    public final MutableLiveData<Boolean> successLiveData = new MutableLiveData<>();

    public final void loadDetail(LifecycleOwner lifecycleOwner, int feedId, int channelId, int subChannelId, LightScriptDetailApi.SiblingType siblingType) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        HttpRequest httpRequest = EasyHttp.get(lifecycleOwner);
        LightScriptDetailApi lightScriptDetailApi = new LightScriptDetailApi();
        // Feed id, channel, sub-channel and sibling type all go into the query unchanged.
        lightScriptDetailApi.setFeedChannel(feedId, channelId, subChannelId, siblingType);
        ((GetRequest) httpRequest.api(lightScriptDetailApi)).request(new HttpCallbackProxy<HttpData<LightScriptDetailBean>>(null) {
            @Override
            public final void onHttpFail(Exception exc) {
                super.onHttpFail(exc);
                // A null exception posts null, so observers must accept a null message.
                LightScriptDetailViewModel.this.errorLiveData.postValue(exc != null ? exc.getMessage() : null);
            }

            @Override
            public final void onHttpSuccess(HttpData<LightScriptDetailBean> obj) {
                HttpData<LightScriptDetailBean> httpData = obj;
                super.onHttpSuccess(httpData);
                if (httpData != null) {
                    LightScriptDetailBean lightScriptDetailBean = httpData.getData();
                    if (lightScriptDetailBean != null) {
                        // The bean's feed id is overwritten with the requested one;
                        // LightScriptPlayAction later reads it to report a play.
                        lightScriptDetailBean.setFeed_id(feedId);
                        // A null envelope or null data posts nothing and leaves errorLiveData
                        // untouched.
                        LightScriptDetailViewModel.this.detailLiveData.postValue(lightScriptDetailBean);
                    }
                }
            }
        });
    }
}
