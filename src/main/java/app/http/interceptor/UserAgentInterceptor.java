package app.http.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.yy.comm.utils.AppUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {

    public UserAgentInterceptor(Context context) {

    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        StringBuilder userAgentBuilder = new StringBuilder();
        String userAgent = "";
        // An empty cache forces a lookup on each call until a non-empty string is stored.
        if(!TextUtils.isEmpty(AppUtils.cachedText)){
            userAgent = AppUtils.cachedText;
        } else {
            try {
                userAgent = AppUtils.getAppUserAgent();
            } catch (Exception e) {
                // If the system property is also absent, userAgent is null and the builder appends
                // the text "null". The null cache then triggers another lookup on the next call.
                userAgent = System.getProperty("http.agent");
            }
            AppUtils.cachedText = userAgent;
        }

        userAgentBuilder.append(userAgent);

        String agent = userAgentBuilder.toString();
        StringBuilder sb = new StringBuilder();
        // escape characters outside printable ASCII so the header stays valid
        for(int i = 0, length = agent.length(); i < length; i++){
            char c = agent.charAt(i);
            if(c > 31 && c < 127)
                sb.append(c);
            else
                sb.append(String.format("\\u%04x", (int) c));
        }
        String userAgentResult = sb.toString();

        Request originalRequest = chain.request();
        // Removing first leaves exactly one User-Agent header, even if the request already set
        // one.
        Request addUserAgentRequest = originalRequest.newBuilder()
                .removeHeader("User-Agent")
                .addHeader("User-Agent",userAgentResult)
                .build();
        return chain.proceed(addUserAgentRequest);
    }

}
