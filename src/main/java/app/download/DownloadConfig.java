package app.download;

import android.os.Environment;

import store.TaskCache;
import app.storage.DefaultFileNamer;

import http.HttpRangeFetcher;
import http.RangeFetcher;

import java.io.File;

public final class DownloadConfig {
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
    public final Dispatcher dispatcher;
    public final String dir;
    public final RangeFetcher storage;
    public final DefaultFileNamer store;
    public final int bufferSize;
    public final int priority;
    public final TaskCache cache;
    public final int threadCount;

    public DownloadConfig(Builder builder) {
        this.dispatcher = builder.dispatcher;
        this.dir = builder.dir;
        this.threadCount = builder.threadCount;
        this.storage = builder.storage;
        this.store = builder.store;
        this.bufferSize = builder.bufferSize;
        this.priority = builder.priority;
        this.cache = builder.cache;
    }

    /**
     * All fields except storage are final with fixed defaults, so only the range fetcher can be
     * replaced. Each Builder creates its own Dispatcher with a new HandlerThread.
     */
    public static final class Builder {
        public final Dispatcher dispatcher = new Dispatcher();
        public final String dir = defaultDir;
        public final int bufferSize = 200;
        public final DefaultFileNamer store = new DefaultFileNamer();
        public final int priority = 2;
        public final TaskCache cache = new TaskCache();
        public final int threadCount = 1;
        public RangeFetcher storage = new HttpRangeFetcher();

    }
}
