/*
 * Wraps one MediaPlayer that plays a PlayRequest from its data URI, decrypting through
 * CompatMediaDataSource when the request has a decrypt key. play resets the player and installs
 * completion, error and prepared callbacks that report to the request's PlayListener. It then
 * prepares asynchronously, and playback begins in onPrepared. isPlaying turns true on prepare and
 * false on completion, error, failure or release; PlayVoiceManager reads it to decide sensor
 * routing.
 */
package com.yy.imui.play.model;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.text.TextUtils;

import com.yy.imui.R;

import java.io.File;

import com.yy.comm.utils.AppUtils;

import app.voice.CompatMediaDataSource;
import com.yy.imui.play.model.PlayError;
import com.yy.imui.play.model.PlayListener;
import com.yy.imui.play.model.PlayRequest;
import app.base3.AppContext;

public class PlayVoicePlayer {
    private MediaPlayer mediaPlayer;
    private SoundPool mSoundPool;
    /**
     * Holds this class's own playback state, so it can still be read after the MediaPlayer is
     * released.
     */
    private boolean isPlaying = false;
    private File decryptFile;
    private CompatMediaDataSource mediaDataCompat;
    private PlayVoiceManager manager;

    public PlayVoicePlayer(PlayVoiceManager manager){
        this.manager=manager;
    }

    private void playBeep() {
        if (mSoundPool == null) {
            mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 1);
        }
        // load is asynchronous, so the sound is played from the load-complete callback at 0.4
        // volume on both channels, once and at normal rate.
        final int soundId = mSoundPool.load(AppContext.application, R.raw.beep, 1);
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                soundPool.play(soundId, 0.4f, 0.4f, 1, 0, 1f);
            }
        });
    }


    public boolean isPlaying() {
        return isPlaying;
    }


    /**
     * Synchronized so two play calls cannot interleave their resets and data sources on the shared
     * MediaPlayer.
     */
    public synchronized void play(PlayRequest task) {
        final PlayListener listener = task.getListener();
        try {
            // The MediaPlayer is reused across requests and is only recreated after release has
            // set it to null.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }

            if (mediaPlayer != null) {
                // reset returns a reused player to the idle state that setDataSource requires.
                mediaPlayer.reset();
            }

            String dataUri = task.getDataUri();
            if(dataUri == null && listener!=null){
                listener.onError(task, PlayError.NullUrl);
                return;
            }
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    isPlaying = false;
                    manager.releaseScreenLock();
                    if (listener != null) {
                        // A true result from the listener keeps the current output mode; false, or
                        // no listener, falls back to speaker mode.
                        boolean result = listener.onCompleted(task);
                        if (!result) {
                            manager.currentMode = PlayVoiceManager.MODE_SPEAKER;
                        }
                    } else {
                        manager.currentMode = PlayVoiceManager.MODE_SPEAKER;
                    }
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    boolean wasPlaying = isPlaying;
                    isPlaying = false;
                    mp.reset();
                    if (wasPlaying) {
                        manager.releaseScreenLock();
                    }
                    if (listener != null) {
                        listener.onError(task, PlayError.MediaError.withMessage("media player error: " + what + " , extra: " + extra));
                    }
                    // Returning true marks the error as handled, so MediaPlayer does not also
                    // invoke the completion listener.
                    return true;
                }
            });

            // A non-empty decrypt key routes reads through CompatMediaDataSource with that key;
            // otherwise the URI goes to MediaPlayer directly.
            if (!TextUtils.isEmpty(task.getDecryptKey())) {
                mediaDataCompat = new CompatMediaDataSource(dataUri, task.getDecryptKey());
                mediaPlayer.setDataSource(mediaDataCompat);
            } else {
                mediaPlayer.setDataSource(dataUri);
            }

            // prepare语音播放文件，播放前准备
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isPlaying = true;
                    // The screen lock is taken only once audio is ready, and the completion
                    // callback drops it again.
                    manager.acquireScreenLock();
                    if (listener != null) {
                        listener.onStart(task);
                    }
                    //播放
                    mp.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure during setup discards the MediaPlayer, so the next play builds a new
            // one, and the listener then receives MediaError.
            release();
            isPlaying = false;
            if (listener != null) {
                listener.onError(task, PlayError.MediaError.withMessage("播放语音异常"));
            }
        }
    }


    /**
     * Each resource is checked for null before it is freed, so release can run again after an
     * earlier release.
     */
    public void release() {
        isPlaying = false;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
        }

        if (decryptFile != null && decryptFile.exists()) {
            decryptFile.delete();
        }

    }

    /**
     * Restarts the loaded clip from its start without preparing it again. It does nothing when no
     * player exists, for example after release.
     */
    public void replay(PlayRequest task) {
        if (task == null) {
            return;
        }

        if (mediaPlayer != null) {
            final PlayListener listener = task.getListener();
            try {
                mediaPlayer.pause();
                int duration = mediaPlayer.getDuration();
                // getDuration gives -1 when no duration is known, so the seek happens only for a
                // positive length.
                if (duration > 0) {
                    mediaPlayer.seekTo(0);
                }
                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
                release();
                if (listener != null) {
                    listener.onError(task, PlayError.MediaError.withMessage("播放语音异常"));
                }
            }
        }
    }
}
