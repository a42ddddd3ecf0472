package app.download;

/**
 * What one download fetches and where it goes (DownloaderManager builds it from the caller's
 * path), plus its current state: 0 waiting, 1 running, 2 stopped (canceled), 3 finished,
 * 4 failed.
 */
public final class DownloadInfo {
    public final String url;
    /** Target directory, ending with the path separator. */
    public final String dir;
    public final String name;
    public volatile int state;

    public DownloadInfo(Builder builder) {
        this.url = builder.url;
        this.dir = builder.dir;
        this.name = builder.name;
    }

    public static final class Builder {
        public String url;
        public String dir;
        public String name;
    }
}
