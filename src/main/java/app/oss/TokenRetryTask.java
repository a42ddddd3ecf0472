/*
 * Runs 3000 ms after a failed token request and sends the same IM token request as
 * refreshStsToken(false), unless a request is already pending.
 */
package app.oss;

import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.belratro.xcommunity.net.api.GetStsTokenApi;

public final class TokenRetryTask implements Runnable {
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
