/*
 * Merges download requests by URL so that one download serves every caller asking for the same
 * URL. download splits the target path into a directory and a file name, then either adds a
 * listener entry to the running task for that URL or builds a Downloader, records the task and
 * starts it with a DownLoadListenerWrap. The wrapper passes each callback to every entry with that
 * entry's own DownloadInfo, looping over a copy taken under the class lock. On finish, failure or
 * cancel the task leaves the map before listeners run, and on finish the entries whose files are
 * missing get a copy of a completed file.
 */
package com.yy.comm.utils;

import com.nicky.litefiledownloader.annotation.ExecuteMode;
import com.nicky.litefiledownloader.annotation.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import app.download.DownloadConfig;
import app.download.DownloadInfo;
import app.download.DownloadListener;
import app.download.Downloader;
import http.HttpRangeFetcher;
import http.RangeFetcher;
import log.AppLog;
import network.HttpClientHolder;
import okhttp3.OkHttpClient;
import store.FileStore;
import app.download.TaskCache;

public final class DownloaderManager {
    // Running downloads keyed by URL, so that requests for the same URL share one download
    public final HashMap<String, DownloadTask> tasks = new HashMap<>();
    /**
     * Built once in the constructor, and every new Downloader reuses its fetcher and task cache.
     */
    public final DownloadConfig downloadConfig;

    /**
     * The JVM creates instance the first time SingletonHolder is used; all locking is on
     * DownloaderManager.class, so it spans every instance.
     */
    public static final class SingletonHolder {
        public static final DownloaderManager instance = new DownloaderManager();
    }

    public DownloaderManager() {
        DownloadConfig.Builder builder = new DownloadConfig.Builder();
        builder.fetcher = new HttpClientProvider();
        downloadConfig = new DownloadConfig(builder);
    }

    /**
     * Returns the client held by HttpClientHolder instead of building a new one for the range
     * fetcher.
     */
    public final class HttpClientProvider extends HttpRangeFetcher {
        @Override
        public final OkHttpClient createClient() {
            return HttpClientHolder.getInstance().client;
        }
    }

    /**
     * Pairs a caller's listener with the DownloadInfo built from that caller's path, so each
     * caller is told its own dir and name.
     */
    public static final class ListenerEntry {
        public ListenerEntry(DownloadInfo info, SampleDownLoadListener listener) {
            this.listener = listener;
            this.info = info;
        }

        public final DownloadInfo info;
        public final SampleDownLoadListener listener;
    }

    /**
     * One per URL in tasks; listeners only grows, under the class lock, as later callers join.
     */
    public static final class DownloadTask {
        public Downloader downloader;
        public String url;
        public final ArrayList<ListenerEntry> listeners = new ArrayList<>();
    }

    // Forwards the callbacks of one shared download to every listener registered for its URL
    public class DownLoadListenerWrap implements DownloadListener {
        private DownloadTask taskObj;

        public DownLoadListenerWrap(DownloadTask taskObj) {
            this.taskObj = taskObj;
        }

        /**
         * Copies under the same lock download uses to add entries, so the loops never see the list
         * change; an entry added after the copy misses that one callback.
         */
        private ArrayList<ListenerEntry> snapshot() {
            synchronized (DownloaderManager.class) {
                return new ArrayList<>(taskObj.listeners);
            }
        }

        @Override
        @ExecuteMode(threadMode = ThreadMode.MAIN)
        public void onStart(DownloadInfo info) {
            for (ListenerEntry entry : snapshot()) {
                entry.listener.onStart(entry.info);
            }
        }

        @Override
        @ExecuteMode(threadMode = ThreadMode.MAIN)
        public void onRestart(DownloadInfo info) {
            for (ListenerEntry entry : snapshot()) {
                entry.listener.onRestart(entry.info);
            }
        }

        @Override
        @ExecuteMode(threadMode = ThreadMode.MAIN)
        public void onPause(DownloadInfo info) {
            for (ListenerEntry entry : snapshot()) {
                entry.listener.onPause(entry.info);
            }
        }

        @Override
        @ExecuteMode(threadMode = ThreadMode.MAIN)
        public void onProgress(DownloadInfo info, long soFarBytes, long totalBytes) {
            for (ListenerEntry entry : snapshot()) {
                entry.listener.onProgress(entry.info, soFarBytes, totalBytes);
            }
        }

        @Override
        @ExecuteMode(threadMode = ThreadMode.MAIN)
        public void onFinished(DownloadInfo info) {
            // Removing before notifying means a listener that calls download again for this URL
            // gets a new task instead of joining the finished one.
            synchronized (DownloaderManager.class) {
                tasks.remove(taskObj.url);
            }
            // Holds the path of the latest entry whose file exists; a later entry with no file
            // gets a copy of it. Example: the first entry's file was written by the downloader, so
            // filePath takes it; a second caller's path is missing, gets the copy, and both
            // listeners get onFinished.
            String filePath = "";
            for (ListenerEntry entry : snapshot()) {
                String path = entry.info.dir + entry.info.name;
                if (FileUtil.isFileExists(path)) {
                    filePath = path;// 将第一个完全下载完成的文件作为源文件
                    AppLog.print("---------------- download  filePath: "+filePath);
                } else {
                    // 从源文件拷贝到目标文件
                    FileUtil.copyFile(new File(filePath), new File(path));
                    AppLog.print("---------------- download  path: "+path);
                }

                entry.listener.onFinished(entry.info);
            }
        }

        @Override
        @ExecuteMode(threadMode = ThreadMode.MAIN)
        public void onFailed(DownloadInfo info, Exception e) {
            synchronized (DownloaderManager.class) {
                tasks.remove(taskObj.url);
            }
            for (ListenerEntry entry : snapshot()) {
                entry.listener.onFailed(entry.info, e);
            }
        }

        @Override
        @ExecuteMode(threadMode = ThreadMode.MAIN)
        public void onCancel(DownloadInfo info) {
            synchronized (DownloaderManager.class) {
                tasks.remove(taskObj.url);
            }
            for (ListenerEntry entry : snapshot()) {
                entry.listener.onCancel(entry.info);
            }
        }
    }

    /**
     * Example with separator "/": "/sdcard/a/b.apk" has its last "/" at 9, so name is "b.apk" and
     * dir "/sdcard/a/". A path ending in "/" or with no "/" keeps the whole path as dir and an
     * empty name. A joining caller gets the existing shared downloader back.
     */
    public final Downloader download(String url, String path, SampleDownLoadListener listener) {
        String fileDir = path;
        String fileName = "";
        String splitString = File.separator;
        int index = path.lastIndexOf(splitString);
        if (index > -1 && index < path.length() - 1) {
            index = index + 1;
            fileName = path.substring(index);
            fileDir = path.substring(0, index);
        }

        final DownloadInfo.Builder infoBuilder = new DownloadInfo.Builder();
        infoBuilder.url = url;
        infoBuilder.dir = fileDir;
        // onFinished builds paths as dir + name with nothing between, so dir must end with the
        // separator.
        if (!fileDir.endsWith(splitString)) {
            infoBuilder.dir = infoBuilder.dir + splitString;
        }
        infoBuilder.name = fileName;
        final DownloadInfo downloadInfo = new DownloadInfo(infoBuilder);
        final Downloader downloader;
        // Checking and inserting under one lock keeps two calls for the same URL from both
        // creating a downloader.
        synchronized (DownloaderManager.class) {
            if (tasks.containsKey(url)) {
                DownloadTask task = tasks.get(url);
                // Joining starts nothing new; the entry gets callbacks from the shared download
                // from now on.
                task.listeners.add(new ListenerEntry(downloadInfo, listener));
                downloader = task.downloader;
            } else {
                DownloadConfig config = downloadConfig;
                RangeFetcher fetcher = config.fetcher;
                FileStore fileStore = new FileStore();
                TaskCache taskCache = config.taskCache;
                downloader = new Downloader(config, fetcher, fileStore, taskCache, downloadInfo);
                DownloadTask task = new DownloadTask();
                task.url = url;
                task.downloader = downloader;
                task.listeners.add(new ListenerEntry(downloadInfo, listener));
                tasks.put(url, task);
                // Started inside the lock after put, so a callback's removal, which needs the same
                // lock, runs only once the task is in the map.
                downloader.execute(new DownLoadListenerWrap(task));
            }
        }
        return downloader;
    }

    /**
     * No-op base so callers override only the callbacks they need.
     */
    public static class SampleDownLoadListener implements DownloadListener {
        @Override
        public void onStart(DownloadInfo info) {

        }

        @Override
        public void onRestart(DownloadInfo info) {

        }

        @Override
        public void onPause(DownloadInfo info) {

        }

        @Override
        public void onProgress(DownloadInfo info, long soFarBytes, long totalBytes) {

        }

        @Override
        public void onFinished(DownloadInfo info) {

        }

        @Override
        public void onFailed(DownloadInfo info, Exception e) {

        }

        @Override
        public void onCancel(DownloadInfo info) {

        }
    }

}
