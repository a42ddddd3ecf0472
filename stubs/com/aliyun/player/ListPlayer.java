/* Part of the Aliyun player stand-in (com.aliyun.player, not served): a list player without a decoder. It keeps the
 * sources; preparing one reads its length and size (MediaMetadataRetriever); it then goes through the player states
 * (prepared, started, paused, completion, error) with their events on the main thread, reports the position while
 * started, and draws the current source's name on the surface in place of its frames. */
package com.aliyun.player;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.PlayerConfig;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class ListPlayer implements AliListPlayer {
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final Map<String, String> mSources = new LinkedHashMap<>();
    private final Runnable mTick = this::tick;
    private PlayerConfig mConfig = new PlayerConfig();
    private Surface mSurface;
    private String mCurrent;
    private int mState;
    private long mDuration;
    private long mPosition;
    private long mStartedAt;
    private float mVolume = 1f;
    private boolean mAutoPlay;
    private boolean mLoop;
    private ScaleMode mScaleMode = ScaleMode.SCALE_ASPECT_FIT;
    private OnPreparedListener mPrepared;
    private OnRenderingStartListener mRenderingStart;
    private OnInfoListener mInfo;
    private OnLoadingStatusListener mLoading;
    private OnStateChangedListener mStateChanged;
    private OnCompletionListener mCompletion;
    private OnErrorListener mError;
    private OnVideoSizeChangedListener mVideoSize;
    private OnSeekCompleteListener mSeekComplete;

    @Override
    public void addUrl(String url, String uid) {
        mSources.put(uid, url);
    }

    @Override
    public void removeSource(String uid) {
        mSources.remove(uid);
        if (uid != null && uid.equals(mCurrent)) {
            mCurrent = null;
            mMain.removeCallbacks(mTick);
            state(5);
        }
    }

    /** Prepares the source off the main thread: its length and size come from its metadata. */
    @Override
    public boolean moveTo(String uid) {
        String url = mSources.get(uid);
        if (url == null) {
            return false;
        }
        mMain.removeCallbacks(mTick);
        mCurrent = uid;
        mPosition = 0;
        mDuration = 0;
        state(1);
        if (mLoading != null) {
            mLoading.onLoadingBegin();
        }
        // Only the length and frame size are read here, through MediaMetadataRetriever on a new
        // thread; the Aliyun player opens and decodes the stream itself.
        new Thread(() -> {
            long[] meta = new long[3];
            Exception error = null;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    retriever.setDataSource(url, new HashMap<>());
                } else {
                    retriever.setDataSource(url);
                }
                meta[0] = number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                meta[1] = number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                meta[2] = number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            } catch (RuntimeException e) {
                error = e;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // releasing a retriever that never opened its source
                }
            }
            Exception failure = error;
            mMain.post(() -> prepared(uid, meta, failure));
        }, "AliListPlayer").start();
        return true;
    }

    private static long number(String value) {
        return value == null ? 0 : Long.parseLong(value.trim());
    }

    private void prepared(String uid, long[] meta, Exception error) {
        if (!uid.equals(mCurrent)) {
            return;
        }
        if (mLoading != null) {
            mLoading.onLoadingEnd();
        }
        if (error != null) {
            state(7);
            if (mError != null) {
                mError.onError(new ErrorInfo(String.valueOf(error.getMessage())));
            }
            return;
        }
        mDuration = meta[0];
        if (meta[1] > 0 && meta[2] > 0 && mVideoSize != null) {
            mVideoSize.onVideoSizeChanged((int) meta[1], (int) meta[2]);
        }
        state(2);
        if (mPrepared != null) {
            mPrepared.onPrepared();
        }
        if (mAutoPlay) {
            start();
        }
    }

    @Override
    public void setPreloadCount(int count) {
        // sources are not downloaded ahead: there is nothing to preload
    }

    @Override
    public void start() {
        if (mCurrent == null || mState < 2 || mState == 3 || mState == 7) {
            return;
        }
        boolean first = mState == 2;
        if (mState == 6) {
            mPosition = 0;
        }
        mStartedAt = SystemClock.elapsedRealtime();
        state(3);
        render();
        if (first && mRenderingStart != null) {
            mRenderingStart.onRenderingStart();
        }
        mMain.postDelayed(mTick, mConfig.mPositionTimerIntervalMs);
    }

    @Override
    public void pause() {
        if (mState == 3) {
            mPosition = position();
            mMain.removeCallbacks(mTick);
            state(4);
        }
    }

    @Override
    public void release() {
        mMain.removeCallbacksAndMessages(null);
        mSources.clear();
        mCurrent = null;
        state(0);
    }

    @Override
    public long getDuration() {
        return mDuration;
    }

    @Override
    public void seekTo(long position) {
        // The seek only moves the clock and posts the seek-complete event straight away, whereas
        // the SDK seeks its decoder and reports completion once the new position is reached.
        mPosition = mDuration > 0 ? Math.max(0, Math.min(position, mDuration)) : Math.max(0, position);
        mStartedAt = SystemClock.elapsedRealtime();
        if (mSeekComplete != null) {
            mMain.post(mSeekComplete::onSeekComplete);
        }
    }

    private long position() {
        // The position comes from the elapsed clock since the last start or seek, with no
        // buffering stalls, rather than from decoded media as in the SDK.
        long position = mPosition + SystemClock.elapsedRealtime() - mStartedAt;
        return mDuration > 0 ? Math.min(position, mDuration) : position;
    }

    /** Reports the position; at the end, loops or completes. */
    private void tick() {
        if (mState != 3) {
            return;
        }
        long position = position();
        if (mInfo != null) {
            mInfo.onInfo(new InfoBean(InfoBean.InfoCode.CurrentPosition, position));
        }
        if (mDuration > 0 && position >= mDuration) {
            if (mLoop) {
                mPosition = 0;
                mStartedAt = SystemClock.elapsedRealtime();
            } else {
                mPosition = mDuration;
                state(6);
                if (mCompletion != null) {
                    mCompletion.onCompletion();
                }
                return;
            }
        }
        mMain.postDelayed(mTick, mConfig.mPositionTimerIntervalMs);
    }

    private void state(int state) {
        if (state != mState) {
            mState = state;
            if (mStateChanged != null) {
                mStateChanged.onStateChanged(state);
            }
        }
    }

    /** Draws the source's name where its frames would be. */
    private void render() {
        if (mSurface == null || !mSurface.isValid() || mCurrent == null) {
            return;
        }
        Canvas canvas = mSurface.lockCanvas(null);
        canvas.drawColor(Color.BLACK);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(canvas.getWidth() / 30f);
        // The picture is drawn once per call and stays still while playing, whereas the SDK keeps
        // drawing decoded frames.
        canvas.drawText(mCurrent, 16, canvas.getHeight() / 2f, paint);
        mSurface.unlockCanvasAndPost(canvas);
    }

    @Override
    public void setSurface(Surface surface) {
        mSurface = surface;
        render();
    }

    @Override
    public void surfaceChanged() {
        render();
    }

    @Override
    public void setVolume(float volume) {
        // The volume is stored only and changes nothing here, as no audio is played; the SDK
        // applies it to playback.
        mVolume = volume;
    }

    @Override
    public float getVolume() {
        return mVolume;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    @Override
    public boolean isAutoPlay() {
        return mAutoPlay;
    }

    @Override
    public void setLoop(boolean loop) {
        mLoop = loop;
    }

    @Override
    public boolean isLoop() {
        return mLoop;
    }

    @Override
    public void setScaleMode(ScaleMode mode) {
        // The mode is stored only and nothing here is scaled by it, whereas the SDK fits or crops
        // the video by it.
        mScaleMode = mode;
    }

    @Override
    public ScaleMode getScaleMode() {
        return mScaleMode;
    }

    @Override
    public PlayerConfig getConfig() {
        return mConfig;
    }

    @Override
    public void setConfig(PlayerConfig config) {
        mConfig = config;
    }

    @Override
    public void setTraceId(String traceId) {
        // the trace id tags the SDK's own analytics reports, which the stand-in does not send
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mCompletion = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mError = listener;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mPrepared = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mVideoSize = listener;
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
        mRenderingStart = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        mInfo = listener;
    }

    @Override
    public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
        mLoading = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mSeekComplete = listener;
    }

    @Override
    public void setOnTrackChangedListener(OnTrackChangedListener listener) {
        // a source here has no tracks to switch
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mStateChanged = listener;
    }
}
