/*
 * Process-wide controller for voice-clip playback that owns a VoicePlayer, the audio, sensor and
 * power services, and a proximity wake lock. onSensorChanged switches the output. When far from
 * the sensor it routes the music stream to the speaker and posts a ChatEvent with the current
 * task's start time. When near, it routes to the earpiece in communication mode and restarts the
 * clip. stopPlayback and release tear playback down. VoicePlayer's callbacks read and replace the
 * shared wakeLock and mode fields.
 */
package app.voice;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.comm.utils.AppUtils;
import com.yy.imui.chat.widget.cell.ChatAudioCell;
import app.base3.AppContext;
import event.ChatEvent;

import java.text.SimpleDateFormat;


public final class AudioPlayManager implements SensorEventListener {

    public static final int MODE_NORMAL = 0;

    private static final int MODE_RINGING = 1;

    private static final int MODE_EARPIECE = 2;

    private static final int MODE_SPEAKER = 3;

    /**
     * Current routing state: MODE_RINGING makes onSensorChanged ignore events, and MODE_SPEAKER
     * stops proximity from switching the output.
     */
    public int mode = MODE_NORMAL;

    public static volatile AudioPlayManager instance;

    public final AudioManager audioManager;

    public final SensorManager sensorManager;

    public final Sensor proximitySensor;

    public final VoicePlayer player;

    public AudioPlayTask currentTask;

    public final PowerManager powerManager;
    public PowerManager.WakeLock wakeLock;

    public ChatAudioCell playCell;

    /**
     * Starts with speakerphone on and a proximity wake lock that is created but not acquired;
     * VoicePlayer acquires it once a clip is prepared.
     */
    public AudioPlayManager() {
        // reading this field runs the static initialiser of AppUtils
        SimpleDateFormat dateFormat = AppUtils.dateTimeFormat;
        audioManager = (AudioManager) AppContext.context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(true);
        sensorManager = (SensorManager) AppContext.context.getSystemService(Context.SENSOR_SERVICE);
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        powerManager = (PowerManager) AppContext.context.getSystemService(Context.POWER_SERVICE);
        player = new VoicePlayer(this);
        wakeLock = powerManager.newWakeLock
                (PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "VoiceManager");
    }

    /**
     * Double-checked lazy creation: the volatile field lets callers skip the lock once it is set,
     * and the second null check inside the lock stops two threads from each building a manager.
     */
    public static AudioPlayManager getInstance() {
        if (instance == null) {
            synchronized (AudioPlayManager.class) {
                if (instance == null) {
                    instance = new AudioPlayManager();
                }
            }
        }
        return instance;
    }

    public final synchronized void stopPlayback() {
        player.release();
        if (playCell != null) {
            playCell.animation.stop();
            playCell.animation.selectDrawable(0);
        }
        // The lock is released and cleared only if held. An unheld lock is kept, and after
        // clearing, VoicePlayer creates a new one on the next prepare.
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
                wakeLock = null;
            }
        }

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (mode == MODE_RINGING) {

            return;
        }
        float distance = event.values[0];
        // Proximity reroutes audio only while a clip is playing and speaker mode is not forced; a
        // reading at or beyond the sensor's maximum range counts as far.
        if (player.playing && mode != MODE_SPEAKER) {
            if (distance >= proximitySensor.getMaximumRange()) {
                mode = MODE_NORMAL;
                audioManager.setSpeakerphoneOn(true);
                audioManager.setMode(AudioManager.MODE_NORMAL);
                int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currVolume, 0);
                LiveEventBus.get(ChatEvent.class).post(new ChatEvent(6, currentTask.startTime));
            } else {
                mode = MODE_EARPIECE;
                audioManager.setSpeakerphoneOn(false);
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, currVolume, 0);

                if (currentTask != null) {
                    MediaPlayer mediaPlayer = player.mediaPlayer;
                    if (mediaPlayer == null) {
                        return;
                    }
                    // Pauses, rewinds when the duration is known, and starts again, so the clip
                    // plays from the beginning through the earpiece. Any failure releases the
                    // player and tells the listener that playback stopped.
                    final AudioPlayListener listener = currentTask.callback;
                    try {
                        mediaPlayer.pause();
                        if (player.mediaPlayer.getDuration() > 0) {
                            player.mediaPlayer.seekTo(0);
                        }
                        player.mediaPlayer.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                        player.release();
                        if (listener != null) {
                            listener.onStop();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * The lock is made non-counted so that one release clears every acquire. Then the sensor
     * listener is removed, the task and cell are dropped, and the player is released.
     */
    public final synchronized void release() {
        if (wakeLock != null) {
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
        }
        sensorManager.unregisterListener(this);
        currentTask = null;
        playCell = null;
        player.release();
        if (wakeLock != null) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
                wakeLock = null;
            }
        }
    }
}
