package http;

import okhttp3.OkHttpClient;

/**
 * Where a download gets its HTTP client (app.download.Downloader asks it once per request).
 */
public interface RangeFetcher {
    OkHttpClient createClient();
}
