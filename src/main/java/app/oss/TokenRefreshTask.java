/*
 * Re-requests the IM token after a response that carried no token, and skips the request if
 * another one is already pending. Its TokenCallback schedules again on another miss, so attempts
 * repeat until a token arrives.
 */
package app.oss;

import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.belratro.xcommunity.net.api.GetStsTokenApi;

public final class TokenRefreshTask implements Runnable {
    @Override
    public void run() {
        if (!ObjectStorage.refreshing) {
            ObjectStorage.refreshing = true;
            GetStsTokenApi api = new GetStsTokenApi();
            api.setBusinessType(GetStsTokenApi.StsBusinessType.IM);
            EasyHttp.get(ApplicationLifecycle.getInstance())
                    .api(api)
                    .request(new TokenCallback());
        }
    }
}
