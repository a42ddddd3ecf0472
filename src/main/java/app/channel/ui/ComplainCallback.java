/*
 * Handles the reply to a complaint submission from a ComplaintActivity. A failure shows the
 * exception's message as a toast, and a success shows the send_success string and then closes the
 * activity.
 */
package app.channel.ui;

import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.R;
import com.belratro.xcommunity.net.config.HttpData;
import com.belratro.xcommunity.ui.home.ComplaintActivity;

import app.ui.layout.ToastHelper;

public final class ComplainCallback extends HttpCallbackProxy<HttpData<Object>> {

    public final ComplaintActivity activity;

    public ComplainCallback(ComplaintActivity activity) {
        super(null);
        this.activity = activity;
    }

    @Override
    public final void onHttpFail(Exception e) {
        super.onHttpFail(e);
        // A null exception gives a null toast text here instead of a dereference.
        ToastHelper.show(e != null ? e.getMessage() : null);
    }

    @Override
    public final void onHttpSuccess(HttpData<Object> obj) {
        super.onHttpSuccess(obj);
        ComplaintActivity activity = this.activity;
        ToastHelper.show(activity.getResources().getString(R.string.send_success));
        activity.finish();
    }
}
