/*
 * Singleton that plays chat voice messages and switches output between speaker and earpiece using
 * the proximity sensor. executeNow records the request and its cell, starts the cell animation and
 * hands the request to PlayVoicePlayer. The player calls back here to take or drop a proximity
 * screen-off wake lock. init must run to receive sensor events. During playback, a near reading
 * moves audio to the earpiece and restarts the clip, and a far reading moves it back to the
 * speaker and posts a ChatEvent (type 6, voice played).
 */
package com.yy.imui.play.model;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.PowerManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.imui.play.widget.cell.ChatPlayAudioCell;

import event.ChatEvent;

import com.yy.comm.utils.AppUtils;

import com.yy.imui.play.model.PlayRequest;
import app.base3.AppContext;

/**
 * @Desc : 语音播放管理，单例采用双重锁检验
 */
public class PlayVoiceManager implements SensorEventListener {

    /**
     * Created lazily by getInstance and read outside the lock on the fast path.
     */
    private static volatile PlayVoiceManager voiceManager;
    private PlayVoicePlayer voicePlayer;
    //播放模式，默认是扬声器模式
    private static final int MODE_HEADSET = 1;//耳机
    private static final int MODE_EARPIECE = 2;//听筒
    /**
     * Public, and also written by PlayVoicePlayer's completion callback, which resets it to
     * MODE_SPEAKER.
     */
    public int currentMode = MODE_SPEAKER;//语言播放的模式
    public static final int MODE_SPEAKER = 0;//外放
    public static final int MODE_FOCUS_EARPIECE = 3;// 强制听筒
    //音频管理器
    private AudioManager audioManager;
    //距离传感器
    private SensorManager sensorManager;
    private Sensor sensor;
    //当前播放任务
    private PlayRequest currentTask;
    private ChatPlayAudioCell mChatAudioCell;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;

    /**
     * Output starts on the speaker; the wake lock is created here but not acquired.
     */
    private PlayVoiceManager() {
        audioManager = (AudioManager) AppContext.application.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setSpeakerphoneOn(true);//设置是否外放
        sensorManager = (SensorManager) AppContext.application.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        powerManager = (PowerManager) AppContext.application.getSystemService(Context.POWER_SERVICE);
        //初始化播放器
        voicePlayer = new PlayVoicePlayer(this);
        wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "PlayVoiceManager");
    }

    /**
     * The null check runs twice, so only the first caller to enter the class lock constructs the
     * instance.
     */
    public static PlayVoiceManager getInstance() {
        if (voiceManager == null) {
            synchronized (PlayVoiceManager.class) {
                if (voiceManager == null) {
                    voiceManager = new PlayVoiceManager();
                }
            }
        }
        return voiceManager;
    }

    /**
     * Earpiece mode chosen by the sensor; unlike MODE_FOCUS_EARPIECE, a later far reading can undo
     * it.
     */
    private void changeToEarpieceMode() {
        currentMode = MODE_EARPIECE;
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        // Setting the voice-call stream to its own current volume leaves loudness unchanged.
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL), 0);
    }

    /**
     * Forced earpiece mode: onSensorChanged returns early during playback in this mode, so the
     * sensor cannot switch back to the speaker.
     */
    public void changeToFocusEarpieceMode() {
        currentMode = MODE_FOCUS_EARPIECE;
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL), 0);
    }

    public void changeToSpeakerMode() {
        currentMode = MODE_SPEAKER;
        audioManager.setSpeakerphoneOn(true);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), 0);
    }

    //销毁
    public synchronized void clearAndRelease() {
        // After this, init must run again for sensor events, and the player builds a new
        // MediaPlayer on the next play.
        releaseScreenLock();
        sensorManager.unregisterListener(this);
        currentTask = null;
        mChatAudioCell = null;
        voicePlayer.release();
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    public void setChatAudioCell(ChatPlayAudioCell chatAudioCell) {
        mChatAudioCell = chatAudioCell;
    }

    /**
     * 立即播放指定任务，并开始语音动画
     */
    public synchronized void executeNow(PlayRequest task, ChatPlayAudioCell audioCell) {
        currentTask = task;
        mChatAudioCell = audioCell;
        audioCell.startAnimation();
        //开始播放
        voicePlayer.play(task);
    }

    public void init() {
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Turning off reference counting first makes one release drop the lock however many times
     * acquire ran.
     */
    public void releaseScreenLock() {
        if (wakeLock != null) {
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
        }
    }

    public void acquireScreenLock() {
        // Rebuilds the lock after stopCurrentTask or clearAndRelease set it to null.
        if (wakeLock == null) {
            wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "PlayVoiceManager");
        }
        wakeLock.acquire();
    }

    //停止当前音频播放
    public synchronized void stopCurrentTask() {
        // Releases the player rather than pausing it, so the next play starts on a new
        // MediaPlayer; currentTask is kept.
        voicePlayer.release();
        //--更新动画
        if (mChatAudioCell != null) {
            mChatAudioCell.stopAnimation();
        }

        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    public synchronized boolean isCurrentTaskPlaying(long dialogId, long messageId) {
        // True only for the same dialog and message while the player's own flag says playing.
        return currentTask != null && dialogId == currentTask.getDialogId() && messageId == currentTask.getMessageId() && voicePlayer.isPlaying();
    }


    public void stopAnimation() {
        if (mChatAudioCell != null) {
            mChatAudioCell.stopAnimation();
        }
    }

    public synchronized boolean isCurrentTaskPlaying(long dialogId) {
        return currentTask != null && dialogId == currentTask.getDialogId() && voicePlayer.isPlaying();
    }

    public synchronized boolean isPlaying() {
        return voicePlayer.isPlaying();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        //当前是耳机模式不做处理
        if (currentMode == MODE_HEADSET) {
            return;
        }
        float[] its = event.values;
        float distance = its[0];
        //判断当前有没有播放
        boolean isPlaying = voicePlayer.isPlaying();
        // Sensor readings are ignored when nothing plays, so the mode only changes during
        // playback.
        if (isPlaying) {
            if (currentMode == MODE_FOCUS_EARPIECE) {
                return;
            }

            // A reading at or beyond the sensor's maximum range counts as far; for a sensor with
            // range 5, a reading of 5 selects the speaker.
            if (distance >= sensor.getMaximumRange()) {
                changeToSpeakerMode();
                LiveEventBus.get(ChatEvent.class).post(new ChatEvent(6, currentTask.getDialogId()));
            } else {
                // Playback restarts from zero so the clip is heard from the start on the earpiece.
                changeToEarpieceMode();
                //重新播放
                voicePlayer.replay(currentTask);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
