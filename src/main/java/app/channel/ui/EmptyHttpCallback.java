/*
 * Response listener for requests whose result is not used. Each override only forwards to
 * HttpCallbackProxy and touches no other state.
 */
package app.channel.ui;

import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.net.config.HttpData;

import org.jetbrains.annotations.Nullable;

public class EmptyHttpCallback extends HttpCallbackProxy<HttpData<Object>> {

    public EmptyHttpCallback() {
        super(null);
    }

    @Override
    public void onHttpFail(@Nullable Exception e) {
        super.onHttpFail(e);
    }

    @Override
    public void onHttpSuccess(@Nullable HttpData<Object> data) {
        super.onHttpSuccess(data);
    }

}
