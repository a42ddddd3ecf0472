/*
 * Lazily builds a shared OkHttpClient with fixed timeouts and a custom DNS resolver. It adds
 * user-agent, token-header and header-level logging interceptors, then any extra interceptors from
 * the static list, and finally the timing event listener.
 */
package network;

import android.content.Context;

import app.base3.AppContext;
import app.http.interceptor.HttpLogger;
import app.http.interceptor.TokenHeaderInterceptor;
import app.http.interceptor.UserAgentInterceptor;
import constants.Constants;
import dns.DnsResolver;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpClientHolder {
    public static final ArrayList<Interceptor> interceptors;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built holder to
     * other threads.
     */
    public volatile static HttpClientHolder instance;
    public final OkHttpClient client;

    public HttpClientHolder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(10L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).writeTimeout(30L, TimeUnit.SECONDS).dns(new DnsResolver());
        Context ctx = AppContext.context;
        builder.addInterceptor(new UserAgentInterceptor(ctx)).addInterceptor(new TokenHeaderInterceptor()).addInterceptor(new HttpLoggingInterceptor(new HttpLogger())
                .setLevel(HttpLoggingInterceptor.Level.HEADERS));
        // Extra interceptors are read only when the singleton is first built, so anything added to
        // the list afterwards does not reach the client.
        ArrayList<Interceptor> interceptors = HttpClientHolder.interceptors;
        if (interceptors != null && interceptors.size() > 0) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        builder.eventListenerFactory(HttpTimingListener.factory);
        client = builder.build();
    }

    public static HttpClientHolder getInstance() {
        // The unsynchronized first check avoids locking once the instance exists; the second check
        // inside the lock stops two racing threads from each building a client.
        if (instance == null) {
            synchronized (HttpClientHolder.class) {
                if (instance == null) {
                    instance = new HttpClientHolder();
                }
            }
        }
        return instance;
    }

    static {
        // The list always starts empty.
        interceptors = new ArrayList<Interceptor>(6);
    }
}
