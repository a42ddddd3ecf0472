/*
 * Runnable that calls onPreparing on every listener of the given BackgroundAudioPlayer, iterating
 * a snapshot of its copy-on-write list at run time.
 */
package app.audio;

import java.util.Iterator;

public final class NotifyPreparingTask implements Runnable {
    public final BackgroundAudioPlayer player;

    @Override
    public void run() {
        Iterator<AudioPlayerCallback> iterator = this.player.listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onPreparing();
        }

    }

    public NotifyPreparingTask(BackgroundAudioPlayer player) {
        this.player = player;
    }
}
