/*
 * Callback for replies with no payload: success and failure are only passed on to the base proxy,
 * so nothing here changes any state.
 */
package app.channel.ui;

import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.net.config.HttpData;

public final class EmptyHttpCallback2 extends HttpCallbackProxy<HttpData<Void>> {
    public EmptyHttpCallback2() {
        super(null);
    }

    @Override
    public void onHttpSuccess(HttpData<Void> httpData) {
        super.onHttpSuccess(httpData);
    }

    @Override
    public void onHttpFail(Exception e) {
        super.onHttpFail(e);
    }
}
