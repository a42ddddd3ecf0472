/*
 * A Worker runs on a shared thread pool and streams the response in 8 KB chunks into a temporary
 * file. Between chunks it checks two stop flags: its own state and the downloader's canceled flag.
 * Every ending (finished, failed or canceled) writes the same state to the worker and to info,
 * sets finished and posts one listener call. execute must come first, because it stores the
 * listener that these posted callbacks read.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import http.RangeFetcher;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import store.FileStore;

/**
 * One running file download (DownloaderManager.download): fetches info.url with the config's
 * fetcher into a temporary file next to the target and renames it to info.dir + info.name once
 * complete. The listener hears start, progress, and then finished, failed or cancel, on the main
 * thread. Setting info.state to 2 and calling notifyStateChanged(2), or stopping the workers,
 * cancels it.
 */
public final class Downloader {
    /**
     * A cached pool that every download shares: threads are made on demand, so each running worker
     * has its own thread.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /** Progress is reported at most this often, in milliseconds. */
    private static final long PROGRESS_INTERVAL = 200L;

    public final DownloadConfig config;
    public final RangeFetcher fetcher;
    public final FileStore fileStore;
    public final TaskCache taskCache;
    public final DownloadInfo info;
    /**
     * Becomes true on every ending, whether finished, failed or canceled, and never goes back to
     * false.
     */
    public final AtomicBoolean finished = new AtomicBoolean(false);
    public volatile boolean canceled;
    /**
     * Copy-on-write, so notifyStateChanged can iterate over the workers while execute adds one
     * from another thread.
     */
    public final List<Worker> workers = new CopyOnWriteArrayList<>();
    /**
     * All listener callbacks go through this main-looper handler, so they run on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DownloadListener listener;

    public Downloader(DownloadConfig config, RangeFetcher fetcher, FileStore fileStore, TaskCache taskCache, DownloadInfo info) {
        this.config = config;
        this.fetcher = fetcher;
        this.fileStore = fileStore;
        this.taskCache = taskCache;
        this.info = info;
    }

    /** Starts the download; the listener hears its progress and outcome. */
    public void execute(DownloadListener listener) {
        this.listener = listener;
        Worker worker = new Worker();
        workers.add(worker);
        EXECUTOR.execute(worker);
    }

    /** Applies a state set from outside: 2 stops the workers and reports the cancel. */
    public void notifyStateChanged(int state) {
        // Only state 2 has an effect here; any other value is ignored.
        if (state == 2) {
            canceled = true;
            for (Worker worker : workers) {
                worker.state = 2;
                worker.stop();
            }
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** Downloads the whole file in one request. */
    public final class Worker implements Runnable {
        /** 0 waiting, 1 running, 2 stopped, 3 done, 4 failed. */
        public volatile int state;
        /**
         * Volatile, so stop() on another thread sees the call that run() created. Before the
         * request is built it is null, and stop() then only sets the state, which run() checks.
         */
        private volatile Call call;

        /** Stops the request; the download then ends as canceled. */
        public void stop() {
            state = 2;
            Call current = call;
            if (current != null) {
                current.cancel();
            }
        }

        @Override
        public void run() {
            // When the worker was stopped before it began, it reports the cancel without touching
            // the network.
            if (state == 2 || canceled) {
                finishCanceled();
                return;
            }
            state = 1;
            info.state = 1;
            post(() -> listener.onStart(info));
            File target = new File(info.dir + info.name);
            // For dir "/a/" and name "b.mp3", the data goes to "/a/b.mp3.download" and is later
            // renamed to "/a/b.mp3".
            File temp = new File(info.dir + info.name + ".download");
            try {
                File dir = target.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                Request request = new Request.Builder().url(info.url).build();
                call = fetcher.createClient().newCall(request);
                try (Response response = call.execute()) {
                    ResponseBody body = response.body();
                    // A non-2xx status or a missing body is thrown into the catch, which reports a
                    // failure.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code() + " for " + info.url);
                    }
                    // contentLength() is -1 when the server does not send the size; that value is
                    // passed on to onProgress unchanged.
                    final long total = body.contentLength();
                    long soFar = 0;
                    long lastReport = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(temp)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            // Breaking out leaves a partial temporary file, which the check after
                            // the loop deletes.
                            if (state == 2 || canceled) {
                                break;
                            }
                            out.write(buffer, 0, read);
                            soFar += read;
                            long now = System.currentTimeMillis();
                            // lastReport starts at 0, so the first chunk is always reported. After
                            // a report at time t, a chunk at t+150 is skipped and one at t+210 is
                            // reported.
                            if (now - lastReport >= PROGRESS_INTERVAL) {
                                lastReport = now;
                                // A final copy for the lambda, since soFar keeps growing before
                                // the post runs.
                                final long progress = soFar;
                                post(() -> listener.onProgress(info, progress, total));
                            }
                        }
                    }
                }
                if (state == 2 || canceled) {
                    temp.delete();
                    finishCanceled();
                    return;
                }
                // How File.renameTo handles an existing destination depends on the platform, so an
                // old file at the target is removed first.
                if (target.exists()) {
                    target.delete();
                }
                if (!temp.renameTo(target)) {
                    throw new IOException("cannot move " + temp + " to " + target);
                }
                state = 3;
                info.state = 3;
                finished.set(true);
                post(() -> listener.onFinished(info));
            } catch (final Exception e) {
                // A cancel through call.cancel() arrives here as an IOException, so the state is
                // checked to report it as a cancel rather than a failure.
                temp.delete();
                if (state == 2 || canceled) {
                    finishCanceled();
                    return;
                }
                state = 4;
                info.state = 4;
                finished.set(true);
                post(() -> listener.onFailed(info, e));
            }
        }

        private void finishCanceled() {
            state = 2;
            info.state = 2;
            finished.set(true);
            post(() -> listener.onCancel(info));
        }
    }
}
