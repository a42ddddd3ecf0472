/*
 * Plays one voice clip at a time for AudioPlayManager through a single reused MediaPlayer. play
 * resets the player, wires the completion, error and prepared callbacks to the task's listener,
 * picks a data source and prepares asynchronously. The prepared callback sets playing, acquires
 * the manager's wake lock and starts output. release stops and frees the player, and the next play
 * creates a fresh one.
 */
package app.voice;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.text.TextUtils;


public final class VoicePlayer {

    public final AudioPlayManager manager;

    public MediaPlayer mediaPlayer;

    /**
     * True from prepare until completion, error or release; AudioPlayManager reads it to decide
     * whether proximity changes may reroute audio.
     */
    public boolean playing = false;

    public VoicePlayer(AudioPlayManager manager) {
        this.manager = manager;
    }

    public final synchronized void play(AudioPlayTask task) {
        final AudioPlayListener listener = task.callback;
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            if (mediaPlayer != null) {
                mediaPlayer.reset();
            }
            // A task without a path ends at once with onStop, after the player has already been
            // reset.
            String file = task.audioPath;
            if (file == null) {
                if (listener != null) {
                    listener.onStop();
                }
                return;
            }
            // Releases the wake lock as non-counted, so one release drops every acquire. Mode
            // returns to normal unless listener.onCompletion(task) returns true.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public final void onCompletion(MediaPlayer mp) {
                    playing = false;
                    mp.reset();
                    if (manager.wakeLock != null) {
                        manager.wakeLock.setReferenceCounted(false);
                        manager.wakeLock.release();
                    }
                    if (listener != null) {
                        if (!listener.onCompletion(task)) {
                            manager.mode = AudioPlayManager.MODE_NORMAL;
                        }
                    } else {
                        manager.mode = AudioPlayManager.MODE_NORMAL;
                    }
                }
            });
            // Mirrors the completion path but always reports onStop. Returning true marks the
            // error as handled, so MediaPlayer does not also call the completion listener.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public final boolean onError(MediaPlayer mp, int what, int extra) {
                    playing = false;
                    mp.reset();
                    if (manager.wakeLock != null) {
                        manager.wakeLock.setReferenceCounted(false);
                        manager.wakeLock.release();
                    }
                    if (listener != null) {
                        listener.onStop();
                    }
                    return true;
                }
            });

            // With a remote URL set, audioPath is still the file used, but its bytes are loaded
            // fully into memory through ByteArrayMediaDataSource; otherwise MediaPlayer opens the
            // path directly.
            if (!TextUtils.isEmpty(task.remoteUrl)) {
                mediaPlayer.setDataSource(new ByteArrayMediaDataSource(file));
            } else {
                mediaPlayer.setDataSource(file);
            }
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public final void onPrepared(MediaPlayer mp) {
                    playing = true;
                    // stopPlayback may have cleared the wake lock, so a fresh one with the same
                    // tag is made before acquiring.
                    if (manager.wakeLock == null) {
                        manager.wakeLock = manager.powerManager.newWakeLock
                                (PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "VoiceManager");
                    }
                    manager.wakeLock.acquire();
                    if (listener != null) {
                        listener.onStart();
                    }
                    mp.start();
                }
            });
        } catch (Exception e) {
            // Any setup failure, such as setDataSource throwing for a bad path, frees the player
            // and reports onStop.
            e.printStackTrace();
            release();
            playing = false;
            if (listener != null) {
                listener.onStop();
            }
        }
    }

    public final void release() {
        playing = false;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                // Player was not in a state that can be stopped; release still applies.
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
