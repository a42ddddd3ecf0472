/*
 * Handles STS token responses for the shared ObjectStorage state. A token in the response replaces
 * ObjectStorage.ossToken, and an empty response or a failed request schedules another attempt 3000
 * ms later.
 */
package app.oss;

import android.os.Handler;

import com.hjq.http.listener.HttpCallbackProxy;
import com.belratro.xcommunity.net.bean.OssTokenBean;
import com.belratro.xcommunity.net.config.HttpData;

public final class TokenCallback extends HttpCallbackProxy<HttpData<OssTokenBean>> {

    public TokenCallback() {
        super(null);
    }

    @Override
    public void onHttpSuccess(HttpData<OssTokenBean> data) {
        super.onHttpSuccess(data);
        // Cleared first so the delayed task, which checks this flag, can send its request.
        ObjectStorage.refreshing = false;
        if (data != null) {
            OssTokenBean t = data.getData();
            if (t != null) {
                ObjectStorage.ossToken = t;
                return;
            }
        }
        // new Handler() posts to the looper of the thread running this callback.
        new Handler().postDelayed(new TokenRefreshTask(), 3000);
    }

    @Override
    public void onHttpFail(Exception e) {
        super.onHttpFail(e);
        // release the flag so the delayed retry can run
        ObjectStorage.refreshing = false;
        new Handler().postDelayed(new TokenRetryTask(), 3000);
    }
}
