package app.download;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The downloads in progress, by URL, shared by the downloads of one DownloadConfig.
 */
public final class TaskCache {
    private final ConcurrentHashMap<String, DownloadInfo> running = new ConcurrentHashMap<>();

    public void put(String url, DownloadInfo info) {
        running.put(url, info);
    }

    public DownloadInfo get(String url) {
        return running.get(url);
    }

    public void remove(String url) {
        running.remove(url);
    }

    public boolean contains(String url) {
        return running.containsKey(url);
    }
}
