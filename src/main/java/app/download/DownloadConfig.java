package app.download;

import android.os.Environment;

import http.HttpRangeFetcher;
import http.RangeFetcher;

import java.io.File;

/**
 * Settings of the downloads (DownloaderManager keeps one): target folder, the HTTP client's
 * provider and the cache of running downloads, plus buffer size, priority and thread count.
 */
public final class DownloadConfig {
    public static final String TAG = "FileDownloader";
    /**
     * The path is computed once at class load. It is empty when external storage is neither
     * mounted nor built in, so callers must handle an empty directory.
     */
    public static final String defaultDir =
            (Environment.getExternalStorageState()
                    .equals(Environment.MEDIA_MOUNTED)
                    ||
                    !Environment.isExternalStorageRemovable())
                    ? (Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "fileDownload" + File.separator)
                    : "";
    public final String dir;
    public final RangeFetcher fetcher;
    public final int bufferSize;
    public final int priority;
    public final TaskCache taskCache;
    public final int threadCount;

    public DownloadConfig(Builder builder) {
        this.dir = builder.dir;
        this.threadCount = builder.threadCount;
        this.fetcher = builder.fetcher;
        this.bufferSize = builder.bufferSize;
        this.priority = builder.priority;
        this.taskCache = builder.taskCache;
    }

    /**
     * All fields except fetcher are final with fixed defaults, so only the client provider can be
     * replaced.
     */
    public static final class Builder {
        public final String dir = defaultDir;
        public final int bufferSize = 200;
        public final int priority = 2;
        public final TaskCache taskCache = new TaskCache();
        public final int threadCount = 1;
        public RangeFetcher fetcher = new HttpRangeFetcher();
    }
}
