/*
 * Wraps one shared Aliyun list player that is created on first access and configured with
 * autoplay, preloading, a 100 ms position timer and an optional disk cache. Its events are relayed
 * to at most one PlayerCallback, held weakly. A screen calls setCallback, then attachToContainer
 * to place the single SurfaceView in its layout, then addSource and playVideo to queue and switch
 * items. Each item is keyed by its URL, which also serves as its id. The last state the player
 * reported is kept in playerState and backs the isPlaying, isPaused and isCompleted checks. A
 * reported state of 1 makes playVideo rebuild the player first.
 */
package app.video

import android.annotation.SuppressLint
import android.os.Environment
import android.util.Log
import android.view.Gravity
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.aliyun.player.AliListPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.AliPlayerGlobalSettings
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.nativeclass.TrackInfo
import com.belratro.xcommunity.CommunityApplication
import com.aliyun.player.bean.InfoBean
import java.lang.ref.WeakReference

@SuppressLint("StaticFieldLeak")
object VideoPlayerManager {

    private const val TAG = "VideoPlayerManager"

    /**
     * initPlayer replaces this instance rather than resetting it, so any reference taken earlier
     * points to a released player after a rebuild.
     */
    lateinit var aliYunListPlayer: AliListPlayer
    /**
     * Held weakly so this singleton does not keep a screen's view alive; once collected,
     * attachToContainer builds a fresh surface.
     */
    private var surfaceRef: WeakReference<SurfaceView>? = null
    /**
     * Exposed as a plain field to Java callers, whose writes bypass setCallback.
     */
    @JvmField
    var callbackRef: WeakReference<PlayerCallback>? = null
    /**
     * Assigned by playVideo before the switch and cleared by every initPlayer, so it is null after
     * a rebuild until the next playVideo.
     */
    var currentVideoId: String? = null
        private set
    /**
     * Raw code from the last onStateChanged; it starts at 0 and initPlayer does not reset it.
     */
    private var playerState = 0

    /**
     * Runs on first access to the object, so every method can assume the player exists.
     */
    init {
        initPlayer()
    }

    /**
     * Attach the player SurfaceView to the video container.
     */
    fun attachToContainer(videoContainer: FrameLayout) {
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        val view: View
        // Null either on first use or after the weak reference was cleared; both cases fall
        // through to creating a new surface.
        val cachedView = surfaceRef?.get()
        if (cachedView != null) {
            view = cachedView
            // A view may have only one parent, so a surface still sitting in another container is
            // detached first; otherwise addView would throw.
            if (view.parent != null) {
                // Already in this container, so nothing is re-added and only playback is started.
                if (view.parent == videoContainer) {
                    aliYunListPlayer.start();
                    return
                }
                (view.parent as ViewGroup).removeView(view)
            }
            layoutParams.gravity = Gravity.CENTER
        } else {
            view = SurfaceView(videoContainer.context)
            surfaceRef = WeakReference(view)
            // The callback is registered once per new surface; a reused surface keeps the one it
            // already has.
            view.getHolder().addCallback(SurfaceCallback())
            layoutParams.gravity = Gravity.CENTER
        }
        videoContainer.addView(view, layoutParams)
    }

    /**
     * 添加视频
     */
    fun addSource(url: String) {
        // The URL doubles as the item's uid, which is the key that playVideo and removeSource use
        // to find it.
        aliYunListPlayer.addUrl(url, url)
    }

    /**
     * Create/reset the player instance.
     */
    fun initPlayer() {
        // The old native player is released before its replacement is created; listeners are
        // attached only to the new one.
        if (this::aliYunListPlayer.isInitialized) {
            aliYunListPlayer.release()
        }

        aliYunListPlayer =
            AliPlayerFactory.createAliListPlayer(CommunityApplication.getInstance()).apply {
                isAutoPlay = true
                scaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FIT
                setPreloadCount(4)
                isLoop = false
                volume = 1f
                setTraceId("imei")
            }

        // config progress callback
        val config = aliYunListPlayer.config
        // Sets how often CurrentPosition info events arrive; the edited config takes effect
        // through the assignment back below.
        config.mPositionTimerIntervalMs = 100
        config.mClearFrameWhenStop = true;
        aliYunListPlayer.config = config

        // Enable global local cache; without a cache directory the cache is skipped
        val cachePath = CommunityApplication.getInstance()
            .getExternalFilesDir(Environment.DIRECTORY_MOVIES)
            ?.absolutePath
        if (cachePath != null) {
            AliPlayerGlobalSettings.enableLocalCache(true, 0, cachePath)
        }

        // Enable global network optimization
        AliPlayerGlobalSettings.enableNetworkBalance(true)

        // Set up listener callbacks
        aliYunListPlayer.setOnCompletionListener(object : IPlayer.OnCompletionListener {
            override fun onCompletion() {
                callbackRef?.get()?.onCompleted()
            }
        })
        aliYunListPlayer.setOnErrorListener(object : IPlayer.OnErrorListener {
            override fun onError(errorInfo: ErrorInfo?) {
                Log.e("Kestrel:" + TAG, "Player error:" + errorInfo?.msg)
            }
        })
        aliYunListPlayer.setOnPreparedListener(object : IPlayer.OnPreparedListener {
            override fun onPrepared() {
                callbackRef?.get()?.onPrepared()
            }
        })
        aliYunListPlayer.setOnVideoSizeChangedListener(object : IPlayer.OnVideoSizeChangedListener {
            override fun onVideoSizeChanged(width: Int, height: Int) {
                Log.d("Kestrel:" + TAG, "Video size changed:" + width + "x" + height)
            }
        })
        aliYunListPlayer.setOnRenderingStartListener(object : IPlayer.OnRenderingStartListener {
            override fun onRenderingStart() {
                callbackRef?.get()?.onRenderingStart()
            }
        })
        aliYunListPlayer.setOnInfoListener(object : IPlayer.OnInfoListener {
            override fun onInfo(infoBean: InfoBean?) {
                // Position notices feed the progress callback (about every 100 ms, see the config below).
                if (infoBean?.code == InfoBean.InfoCode.CurrentPosition) {
                    // Position comes from the event's extraValue and duration is read from the
                    // player at that moment; with the 100 ms timer this gives roughly ten
                    // onProgress calls per second.
                    callbackRef?.get()?.onProgress(infoBean.extraValue, aliYunListPlayer.duration)
                }
            }
        })
        aliYunListPlayer.setOnLoadingStatusListener(object : IPlayer.OnLoadingStatusListener {
            // Like every relayed event, it is dropped silently when no callback is set or its
            // referent was collected.
            override fun onLoadingBegin() {
                callbackRef?.get()?.onLoadingBegin()
            }

            override fun onLoadingProgress(i: Int, v: Float) {
            }

            override fun onLoadingEnd() {
                // Since PlayerCallback has no pause, pause() here resolves to this object's
                // method, so with no live callback, playback is paused as soon as buffering ends.
                callbackRef?.get().apply {
                    if (this != null) {
                        this.onLoadingEnd()
                    } else {
                        pause()
                    }
                }
            }
        })
        aliYunListPlayer.setOnSeekCompleteListener(object : IPlayer.OnSeekCompleteListener {
            override fun onSeekComplete() {
                callbackRef?.get()?.onSeekComplete()
            }
        })
        aliYunListPlayer.setOnTrackChangedListener(object : IPlayer.OnTrackChangedListener {
            override fun onChangedSuccess(trackInfo: TrackInfo?) {
                Log.d("Kestrel:" + TAG, "Track changed success:" + trackInfo?.videoWidth)
            }

            override fun onChangedFail(trackInfo: TrackInfo?, errorInfo: ErrorInfo?) {
                Log.e("Kestrel:" + TAG, "Track changed fail:" + errorInfo?.msg)
            }
        })
        aliYunListPlayer.setOnStateChangedListener(object : IPlayer.OnStateChangedListener {
            override fun onStateChanged(newState: Int) {
                // The state is stored before notifying, so a callback that queries isPlaying or
                // isPaused sees the new value.
                playerState = newState
                callbackRef?.get()?.onStateChanged()
            }
        })

        // The rebuilt player holds no items, so no video is current.
        currentVideoId = null
    }

    fun isCompleted(): Boolean {
        return playerState == 4
    }

    /**
     * Whether playback is paused (the Aliyun player's state 4).
     */
    fun isPaused(): Boolean {
        return playerState == 4
    }

    /**
     * Whether the player is currently playing.
     */
    fun isPlaying(): Boolean {
        // Reflects only the last reported state, so it can lag behind calls like pause() until the
        // player reports.
        return playerState == 3
    }

    /**
     * Pause playback.
     */
    fun pause() {
        aliYunListPlayer.pause()
    }

    /**
     * The id is the uid given to addUrl, that is, the URL itself.
     */
    fun removeSource(id: String?) {
        aliYunListPlayer.removeSource(id)
    }

    /**
     * Start/switch playback to the specified video.
     */
    fun playVideo(videoId: String) {
        // When the last reported state is 1, the player is recreated first, which drops the
        // sources added to the old instance.
        if (playerState == 1) {
            initPlayer()
        }

        currentVideoId = videoId
        // moveTo returns false for an unknown uid; the URL is then added as its own uid and moved
        // to again, and autoplay starts it.
        val switched = aliYunListPlayer.moveTo(videoId)
        if (!switched) {
            aliYunListPlayer.addUrl(videoId, videoId)
            aliYunListPlayer.moveTo(videoId)
        }
    }

    fun setCallback(callback: PlayerCallback?) {
        // Passing null clears the callback; otherwise the listener is held weakly and stops
        // receiving events once nothing else references it.
        this.callbackRef = callback?.let { WeakReference(it) }
    }

    /**
     * Enable or disable player audio.
     */
    fun setSoundEnabled(enabled: Boolean) {
        // Full volume or mute.
        aliYunListPlayer.setVolume(if (enabled) 1.0f else 0.0f)
    }

    /**
     * Resume playback.
     */
    fun resume() {
        aliYunListPlayer.start()
    }

    /**
     * Every method runs only while the registered implementation is still strongly reachable
     * elsewhere.
     */
    interface PlayerCallback {
        fun onStateChanged()
        fun onRenderingStart()
        fun onVideoChanged(videoId: String)
        fun onSurfaceCreated()
        fun onLoadingBegin()
        fun onLoadingEnd()
        fun onSeekComplete()
        fun onPrepared()
        fun onProgress(position: Long, duration: Long)
        fun onCompleted()
        fun onStopped()
    }
}
