/*
 * A bottom playback bar for the video player, with a play button, a seek bar and current and total
 * time labels, bound to a ControlWrapper through attach. The player drives it through
 * onPlayStateChanged, which records playState and shows, hides or resets the bar, and through
 * setProgress, which moves the seek bar, the buffer level and the time labels. During a touch
 * drag, isSeeking stops setProgress from moving the thumb. On release, the thumb position is
 * converted to a time and the player seeks there, replaying first if playState is 5. The view
 * starts hidden until a play state makes it visible.
 */
package com.yy.imui.videoPlayer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import app.base3.ViewUtils
import com.yy.imui.R

import com.yy.comm.utils.ThreadUtils

import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.util.PlayerUtils

class ProgressControlView(context: Context) : FrameLayout(context), IControlComponent {
    /**
     * Set by attach; the seek-bar listeners and several states dereference it with !!, so attach
     * must run before those paths are reached.
     */
    var mControlWrapper: ControlWrapper? = null
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while it is set, setProgress
     * returns at once so player updates don't pull the thumb away from the finger.
     */
    private var isSeeking = false

    init {
        this.visibility = View.GONE
        LayoutInflater.from(context).inflate(R.layout.layout_progress_control_view, this, true)
        val playButton = findViewById<ImageView>(R.id.iv_play)!!
        ViewUtils.setDebouncedClickListener(playButton) {
            // Replay once playback has completed
            if (playState == 5) {
                mControlWrapper?.replay(true)
            } else {
                mControlWrapper?.togglePlay()
            }
        }
        findViewById<SeekBar>(R.id.seekBar)!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (!fromUser) {
                    return
                }
                // Only user drags update the label, which previews the time without seeking.
                // Multiplying before dividing keeps precision: duration 120000, progress 500 and
                // max 1000 give 60000.
                val duration = mControlWrapper!!.duration
                val newPosition = duration * progress / findViewById<SeekBar>(R.id.seekBar)!!.max
                findViewById<TextView>(R.id.curr_time)!!.text = PlayerUtils.stringForTime(newPosition.toInt())
            }

            // Progress polling and the fade-out are paused for the drag and restarted in
            // onStopTrackingTouch.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isSeeking = true
                mControlWrapper?.stopProgress()
                mControlWrapper?.stopFadeOut()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val seekBar = findViewById<SeekBar>(R.id.seekBar)!!
                // In state 5 the position comes from totalDuration, cached by setProgress and
                // widened to Long before multiplying; replay(false) is called and the seek is
                // posted 50 ms later instead of running at once.
                if (playState == 5) {
                    val position = (totalDuration.toLong() * seekBar.progress) / seekBar.max
                    mControlWrapper?.replay(false)
                    ThreadUtils.getInstance().postDelayed({
                        mControlWrapper!!.seekTo(position)
                    }, 50L)
                } else {
                    val duration = mControlWrapper!!.duration
                    val position = (duration * seekBar.progress) / seekBar.max
                    mControlWrapper!!.seekTo(position)
                }
                // The flag clears before polling restarts, so the next setProgress call moves the
                // bar again.
                isSeeking = false
                mControlWrapper!!.startFadeOut()
                mControlWrapper!!.startProgress()
            }
        })
    }

    override fun attach(controlWrapper: ControlWrapper) {
        this.mControlWrapper = controlWrapper
    }

    override fun getView(): View {
        return this
    }

    /**
     * Only the bottom container is toggled here; the visibility of the whole view is set by
     * onPlayStateChanged.
     */
    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
        if (isVisible) {
            findViewById<LinearLayout>(R.id.bottom_container)!!.apply {
                visibility = View.VISIBLE
                anim?.let { startAnimation(it) }
            }
        } else {
            findViewById<LinearLayout>(R.id.bottom_container)!!.apply {
                visibility = View.GONE
                anim?.let { startAnimation(it) }
            }
        }
    }

    override fun onLockStateChanged(isLocked: Boolean) {
        // Locking hides the bottom container and unlocking shows it, with no animation.
        onVisibilityChanged(!isLocked, null)
    }

    /**
     * The last state passed to onPlayStateChanged. When it is 5, the play button and
     * onStopTrackingTouch replay instead of toggling or seeking, and setProgress does not disable
     * the seek bar.
     */
    var playState = 0

    override fun onPlayStateChanged(playState: Int) {
        this.playState = playState
        // States -1, 1, 2 and 8 hide the whole bar, and 0 also zeroes both progress values. 3
        // selects the play button, matches the bottom container to isShowing, shows the bar and
        // starts polling. 4 and 5 deselect the button, and 5 also fills the bar. 6 and 7 follow
        // isPlaying and stop or start polling.
        when (playState) {
            -1, 1, 2, 8 -> {
                this.visibility = View.GONE
            }
            0 -> {
                this.visibility = View.GONE
                findViewById<SeekBar>(R.id.seekBar)!!.apply {
                    progress = 0
                    secondaryProgress = 0
                }
            }
            3 -> {
                findViewById<ImageView>(R.id.iv_play)!!.isSelected = true
                if (mControlWrapper!!.isShowing) {
                    findViewById<LinearLayout>(R.id.bottom_container)!!.visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.bottom_container)!!.visibility = View.GONE
                }
                this.visibility = View.VISIBLE
                mControlWrapper!!.startProgress()
            }
            4 -> {
                findViewById<ImageView>(R.id.iv_play)!!.isSelected = false
            }
            5 -> {
                findViewById<ImageView>(R.id.iv_play)!!.isSelected = false
                findViewById<SeekBar>(R.id.seekBar)!!.apply {
                    progress = max
                }
            }
            6 -> {
                findViewById<ImageView>(R.id.iv_play)!!.isSelected = mControlWrapper!!.isPlaying
                mControlWrapper!!.stopProgress()
            }
            7 -> {
                findViewById<ImageView>(R.id.iv_play)!!.isSelected = mControlWrapper!!.isPlaying
                mControlWrapper!!.startProgress()
            }
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {

    }

    /**
     * The last positive duration passed to setProgress; the total-time label is rewritten only
     * when this changes, and onStopTrackingTouch uses it in state 5.
     */
    var totalDuration = 0
    override fun setProgress(duration: Int, position: Int) {
        if (isSeeking) {
            return
        }
        // A non-positive duration disables the seek bar, except in state 5, where the bar was left
        // full.
        if (duration > 0) {
            val seekBar = findViewById<SeekBar>(R.id.seekBar)!!
            seekBar.isEnabled = true
            // Computed in double so the ratio is not truncated before scaling: position 30000,
            // duration 120000 and max 1000 give 250.
            val pos = (position * 1.0 / duration * seekBar.max).toInt()
            seekBar.progress = pos
            if (duration != totalDuration) {
                totalDuration = duration
                findViewById<TextView>(R.id.total_time)!!.text = PlayerUtils.stringForTime(duration)
            }
        } else {
            if (playState != 5) {
                findViewById<SeekBar>(R.id.seekBar)!!.isEnabled = false
            }
        }
        val percent = mControlWrapper!!.bufferedPercentage
        // The buffered percentage maps to secondaryProgress at ten units per percent (40 gives
        // 400), and from 95 on it snaps to max.
        if (percent >= 95) {
            with(findViewById<SeekBar>(R.id.seekBar)!!) {
                secondaryProgress = max
            }
        } else {
            with(findViewById<SeekBar>(R.id.seekBar)!!) {
                secondaryProgress = percent * 10
            }
        }

        // The current-time label is updated even when the duration is not positive.
        findViewById<TextView>(R.id.curr_time)!!.text = PlayerUtils.stringForTime(position)
    }
}
