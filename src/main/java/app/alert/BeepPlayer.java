/*
 * Gives scan feedback with a short beep and a 200 ms vibration, switched by default shared
 * preferences and, for sound, the ringer mode. loadSettings decides what is enabled and builds the
 * MediaPlayer once. playBeep only reads those flags. onError either finishes the activity or
 * releases and rebuilds the player. loadSettings, playBeep, onError and close are synchronized on
 * the instance, and close releases the player.
 */
package app.alert;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;

import com.yy.comm.R;

import java.io.Closeable;
import java.io.IOException;

public final class BeepPlayer implements MediaPlayer.OnErrorListener, Closeable {

    public final Activity activity;
    public MediaPlayer player;
    public boolean soundEnabled;
    public boolean vibrateEnabled;

    public BeepPlayer(Activity activity) {

        this.activity = activity;
        player = null;

        // Settings and player are ready before the first playBeep.
        loadSettings();
    }

    public final synchronized void loadSettings() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        Activity activity = this.activity;
        boolean shouldBeepList = prefs.getBoolean("preferences_play_beep", true);
        if (shouldBeepList) {
            AudioManager audioService = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            // Silent or vibrate ringer mode turns the beep off even when the preference is on.
            if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
                shouldBeepList = false;
            }
        }
        soundEnabled = shouldBeepList;
        vibrateEnabled = prefs.getBoolean("preferences_vibrate", false);

        // The null check keeps a single player; if sound is turned off later, an existing player
        // stays in place, but playBeep skips it.
        if (soundEnabled && player == null) {
            // Volume keys then control the music stream, the same stream the player uses.
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            player = createPlayer(activity);
        }
    }

    public final MediaPlayer createPlayer(Activity activity) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            AssetFileDescriptor file = activity.getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(),
                        file.getLength());
            } finally {
                // MediaPlayer allows the caller to close the descriptor once setDataSource
                // returns, so closing here is fine on success too.
                file.close();
            }
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(false);
            // Volume is a 0–1 scale per channel, so the beep plays at 1% of the stream volume.
            mediaPlayer.setVolume(0.01f, 0.01f);
            // Synchronous prepare lets playBeep call start directly. On failure the player is
            // released and null is returned, and playBeep treats that as no sound.
            mediaPlayer.prepare();
            return mediaPlayer;
        } catch (IOException ioe) {
            Log.w("a", ioe);
            mediaPlayer.release();
            return null;
        }
    }

    /**
     * Plays the beep (when sound is on and the player could be built) and vibrates for 200 ms
     * (when vibrate is on): the signal of a successful scan.
     */
    @SuppressWarnings("deprecation")
    public final synchronized void playBeep() {
        if (soundEnabled && player != null) {
            player.start();
        }
        if (vibrateEnabled) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(200L);
            }
        }
    }

    @Override
    public final synchronized boolean onError(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            // the media server died, so finish the activity
            activity.finish();
        } else {
            // possibly media player error, so release and recreate
            close();
            loadSettings();
        }
        // Returning true marks the error as handled, so the player does not also report
        // completion.
        return true;
    }

    @Override
    public final synchronized void close() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

}
