package app.channel.ui;

import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.net.bean.ChannelBundle;
import com.belratro.xcommunity.net.config.HttpData;

import java.util.ArrayList;

import app.ui.layout.ToastHelper;

/**
 * Forwards a fetched channel bundle to the view model; a failure is shown and forwards a bundle
 * without channels.
 */
public final class ChannelBundleHttpCallback extends HttpCallbackProxy<HttpData<ChannelBundle>> {
    public final ChannelBundleViewModel viewModel;
    public ChannelBundleHttpCallback(ChannelBundleViewModel viewModel) {
        super(null);
        this.viewModel = viewModel;
    }

    @Override
    public void onHttpSuccess(HttpData<ChannelBundle> result) {
        super.onHttpSuccess(result);
        // A null result or null payload posts nothing, so observers keep the previous bundle.
        if (result != null && result.getData() != null) {
            ChannelBundle bundle = result.getData();
            viewModel.bundleLiveData.postValue(bundle);
        }
    }

    @Override
    public void onHttpFail(Exception e) {
        super.onHttpFail(e);
        ToastHelper.show(e != null ? e.getMessage() : null);
        // No channels: the home screen still hears back, so its loading ends.
        viewModel.bundleLiveData.postValue(new ChannelBundle(new ArrayList<>()));
    }
}
