package http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The default fetcher: one OkHttpClient of its own, made on first use (DownloaderManager hands in
 * the app's shared client instead).
 */
public class HttpRangeFetcher implements RangeFetcher {
    private OkHttpClient client;

    @Override
    public synchronized OkHttpClient createClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
