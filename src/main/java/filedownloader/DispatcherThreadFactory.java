/*
 * ThreadFactory that gives every new thread the same fixed name and the same daemon setting.
 */
package filedownloader;

import java.util.concurrent.ThreadFactory;

public final class DispatcherThreadFactory implements ThreadFactory {
    public final String name;
    public final boolean daemon;

    public DispatcherThreadFactory() {
        this.name = "LiteFileDownloader Dispatcher";
        this.daemon = false;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread result = new Thread(runnable, this.name);
        // daemon is always false here, so these threads keep the JVM running until their work
        // ends.
        result.setDaemon(this.daemon);
        return result;
    }
}
