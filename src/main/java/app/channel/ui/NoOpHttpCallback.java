/*
 * Response callback whose success and failure both only defer to HttpCallbackProxy. It is used
 * where the result is not needed, such as the play report in LightScriptPlayAction.
 */
package app.channel.ui;

import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.net.config.HttpData;

public final class NoOpHttpCallback extends HttpCallbackProxy<HttpData<Object>> {
    public NoOpHttpCallback() {
        super(null);
    }

    @Override
    public final void onHttpFail(Exception exc) {
        super.onHttpFail(exc);
    }

    @Override
    public final void onHttpSuccess(HttpData<Object> obj) {
        super.onHttpSuccess(obj);
    }
}
