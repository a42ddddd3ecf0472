/*
 * Plays one audio URL at a time through an Android MediaPlayer and reports playback events to
 * registered AudioPlayerCallback listeners. play tears down any previous player, builds a new one
 * and prepares it asynchronously. When preparation ends, PreparedListener seeks, starts, reapplies
 * the stored volume and starts a ProgressTask that repeats once per second. Listener notifications
 * are posted through EventDispatcher's postToMain rather than called inline. progressTask is
 * shared so that stop, pause and play can remove it before it reposts, and the playing flag gates
 * both pause and the progress loop.
 */
package app.audio;

import android.media.MediaPlayer;

import kotlin.text.StringsKt;

import com.yy.comm.utils.EventDispatcher;
import com.yy.comm.utils.LogUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BackgroundAudioPlayer {
    /**
     * Current MediaPlayer. It is null before the first play and after stop; play replaces it after
     * releasing the old one.
     */
    public MediaPlayer player;
    /**
     * Set true when preparation finishes. Cleared on pause, error or completion, and when play
     * stops a running player; ProgressTask stops rescheduling once it is false.
     */
    public boolean playing;
    /**
     * Copy-on-write, so every notification loop iterates a snapshot and a listener may add or
     * remove listeners during its callback without ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<AudioPlayerCallback> listeners = new CopyOnWriteArrayList<>();
    /**
     * Stored gain from 0.0 to 1.0, kept across players so onPrepared can reapply it to each new
     * MediaPlayer.
     */
    public float volume = 1.0F;
    /**
     * Holds the most recently created ProgressTask so removeFromMain can drop its pending post;
     * null until the first preparation completes.
     */
    public Runnable progressTask;
    /**
     * Replaced with a fresh PlaybackToken on each play call.
     */
    public BackgroundAudioPlayer.PlaybackToken token;

    /**
     * Stops and frees the current player and cancels progress updates; unlike pause and play it
     * posts no onStop notification.
     */
    public final void stop() {
        if (this.playing) {
            MediaPlayer player = this.player;
            if (player != null && player.isPlaying()) {
                MediaPlayer current = this.player;
                if (current != null) {
                    current.stop();
                }
            }
        }
        // Drops the pending progress tick first, because ProgressTask reads this.player, which is
        // set to null below.
        EventDispatcher.SingletonHolder.sharedInstance.removeFromMain(this.progressTask);

        // reset returns the player to idle before release frees it; the field is then cleared so
        // later calls see no player.
        MediaPlayer mediaPlayer = this.player;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }

        mediaPlayer = this.player;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

        this.player = null;
    }

    /**
     * Empty type; play stores a new instance in token on each call.
     */
    public static final class PlaybackToken {

    }

    /**
     * Logs every info event and returns false, so the event is reported as not handled.
     */
    public static final class InfoListener implements MediaPlayer.OnInfoListener {
        /**
         * Holds no state, so one shared instance serves every player.
         */
        public static final BackgroundAudioPlayer.InfoListener instance = new BackgroundAudioPlayer.InfoListener();

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            LogUtils.log("info : what " + what + "  extra " + extra);
            return false;
        }

        public InfoListener() {
        }
    }

    /**
     * Per-play error handler that keeps the URL passed to play so listeners learn which source
     * failed.
     */
    public final class ErrorListener implements MediaPlayer.OnErrorListener {
        public final String audioUrl;

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            LogUtils.log(" playBackgroundEffect Error " + what + " " + extra + " " + this.audioUrl);
            // Clearing playing makes a pending ProgressTask tick stop rescheduling.
            BackgroundAudioPlayer.this.playing = false;
            EventDispatcher.SingletonHolder.sharedInstance.postToMain(new NotifyErrorTask(what));
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener and onComplete is not reported.
            return true;
        }

        public ErrorListener(String audioUrl) {
            super();
            this.audioUrl = audioUrl;
        }

        /**
         * Posted to deliver onError, with the outer ErrorListener's URL, to each listener.
         */
        public final class NotifyErrorTask implements Runnable {
            @Override
            public void run() {
                Iterator<AudioPlayerCallback> iterator = BackgroundAudioPlayer.this.listeners.iterator();
                while (iterator.hasNext()) {
                    AudioPlayerCallback callback = iterator.next();
                    callback.onError(ErrorListener.this.audioUrl);
                }
            }

            public NotifyErrorTask(int what) {
            }
        }
    }

    /**
     * Starts playback when asynchronous preparation ends, at the position given to play.
     */
    public final class PreparedListener implements MediaPlayer.OnPreparedListener {
        public final int startPos;

        @Override
        public void onPrepared(MediaPlayer player) {
            // startPos is in milliseconds: play(url, 30000, false) begins 30 s in.
            player.seekTo(this.startPos);
            player.start();
            BackgroundAudioPlayer.this.playing = true;
            // Reapplies the stored volume to the new player. A volume of 0.5 becomes
            // setVolume(50), which converts back to 0.5. The int cast truncates, so 0.333 becomes
            // 33 and is stored as 0.33.
            BackgroundAudioPlayer.this.setVolume((int) (BackgroundAudioPlayer.this.volume * (float) 100));
            EventDispatcher.SingletonHolder.sharedInstance.postToMain(new PreparedListener.NotifyStartTask());
            // Stored in the field so stop, pause and play can cancel it; its first run is posted
            // immediately.
            BackgroundAudioPlayer.this.progressTask = (new PreparedListener.ProgressTask());
            EventDispatcher.SingletonHolder.sharedInstance.postToMain(BackgroundAudioPlayer.this.progressTask);
        }

        public PreparedListener(int startPos) {
            super();
            this.startPos = startPos;
        }

        // 进度更新
        public final class ProgressTask implements Runnable {
            @Override
            public void run() {
                // Ends the loop once playing is false; otherwise the task reposts after notifying
                // listeners.
                if (BackgroundAudioPlayer.this.playing) {
                    Iterator<AudioPlayerCallback> iterator = BackgroundAudioPlayer.this.listeners.iterator();
                    while (iterator.hasNext()) {
                        AudioPlayerCallback callback = iterator.next();
                        BackgroundAudioPlayer.this.player.getCurrentPosition();
                        BackgroundAudioPlayer.this.player.getDuration();
                        callback.onProgress();
                    }
                    // Reposts whatever progressTask holds at this moment, so a newer task created
                    // by a later preparation takes over the one-second loop.
                    EventDispatcher.SingletonHolder.sharedInstance.postToMainDelayed(BackgroundAudioPlayer.this.progressTask, 1000L);
                }
            }
        }

        // 通知开始播放
        public final class NotifyStartTask implements Runnable {
            /**
             * Posted right after start so onStart reaches listeners through the dispatcher.
             */
            @Override
            public void run() {
                Iterator<AudioPlayerCallback> iterator = BackgroundAudioPlayer.this.listeners.iterator();
                while (iterator.hasNext()) {
                    AudioPlayerCallback callback = iterator.next();
                    callback.onStart();
                }
            }
        }
    }

    /**
     * Starts asynchronous playback of audioUrl from startPos milliseconds, optionally looping;
     * listeners hear onStart only after preparation succeeds.
     */
    public final void play(String audioUrl, int startPos, boolean looper) {
        // A blank URL returns at once, leaving any current player and progress loop untouched.
        if (StringsKt.isBlank(audioUrl)) {
            return;
        }
        // Cancels the old progress tick before the old player is released.
        EventDispatcher.SingletonHolder.sharedInstance.removeFromMain(this.progressTask);
        if (this.player != null) {
            MediaPlayer player = this.player;
            // Only a player that is actively playing triggers onStop; a paused or still-preparing
            // one is released without notification.
            if (player.isPlaying()) {
                player.stop();
                this.playing = false;
                EventDispatcher.SingletonHolder.sharedInstance.postToMain(new Runnable() {
                    public final void run() {
                        Iterator<AudioPlayerCallback> callbackIterator = listeners.iterator();
                        while (callbackIterator.hasNext()) {
                            AudioPlayerCallback callback = callbackIterator.next();
                            callback.onStop();
                        }
                    }
                });
            }

            // The old player is reset and released whether or not it was playing, freeing it
            // before the replacement is built.
            player.reset();
            player.release();
        }

        this.token = new PlaybackToken();
        LogUtils.log(" playBackgroundEffect " + audioUrl + "  startPos " + startPos + "  looper " + looper);
        this.player = new MediaPlayer();
        this.player.reset();
        if (this.player != null) {
            try {
                // An IOException from setDataSource is rethrown unchanged through sneakyThrow,
                // even though play declares no throws clause.
                this.player.setDataSource(audioUrl);
            } catch (IOException e) {
                throw sneakyThrow(e);
            }
        }
        if (looper) {
            if (this.player != null)
                this.player.setLooping(true);
        }

        // On completion, playing is cleared and onComplete is posted to each listener;
        // ProgressTask ends at its next tick.
        if (player != null)
            player.setOnCompletionListener((mp) -> {
                LogUtils.log(" playBackgroundEffect Completion " + audioUrl);
                this.playing = false;
                EventDispatcher.SingletonHolder.sharedInstance.postToMain(new Runnable() {
                    public final void run() {
                        Iterator<AudioPlayerCallback> callbackIterator = listeners.iterator();
                        while (callbackIterator.hasNext()) {
                            AudioPlayerCallback callback = callbackIterator.next();
                            callback.onComplete();
                        }
                    }
                });
            });

        if (this.player != null)
            this.player.setOnInfoListener(BackgroundAudioPlayer.InfoListener.instance);

        // prepareAsync returns immediately; the prepared or error listener set below reports the
        // outcome later.
        if (this.player != null)
            this.player.prepareAsync();

        if (this.player != null)
            this.player.setOnPreparedListener(new PreparedListener(startPos));

        if (this.player != null)
            this.player.setOnErrorListener(new BackgroundAudioPlayer.ErrorListener(audioUrl));

    }

    /**
     * Stops the current player only when both playing and isPlaying are true, then posts onStop;
     * the progress tick is removed in every case.
     */
    public final void pause() {
        if (this.playing) {
            MediaPlayer player = this.player;
            if (player != null && player.isPlaying()) {
                MediaPlayer current = this.player;
                if (current != null) {
                    current.stop();
                }

                this.playing = false;
                EventDispatcher.SingletonHolder.sharedInstance.postToMain(new Runnable() {
                    public final void run() {
                        Iterator<AudioPlayerCallback> callbackIterator = listeners.iterator();
                        while (callbackIterator.hasNext()) {
                            AudioPlayerCallback callback = callbackIterator.next();
                            callback.onStop();
                        }
                    }
                });
            }
        }

        EventDispatcher.SingletonHolder.sharedInstance.removeFromMain(this.progressTask);
    }

    /**
     * Clamps percent to 0..100 and stores it as a fraction: 150 becomes 1.0, -5 becomes 0.0 and 40
     * becomes 0.4.
     */
    public final void setVolume(int percent) {
        if (percent > 100) {
            percent = 100;
        }

        float v = (float) (percent < 0 ? 0 : percent) / 100.0F;
        this.volume = v;
        // With no player the value is only stored, and onPrepared applies it to the next one.
        if (this.player != null)
            this.player.setVolume(v, v);
    }

    // 原样抛出受检异常，不声明 throws
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never checked, so the original Throwable is thrown as is;
        // the RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
