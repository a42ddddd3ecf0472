/*
 * A GestureVideoController that adds a ProgressControlView as a control component and takes its
 * layout, including a close button, from layout_video_controller. Long presses are reported
 * through longClickListener, and callback runs when the play state becomes 5. The close button
 * finishes the hosting activity.
 */
package com.yy.imui.videoPlayer

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.View.OnLongClickListener
import android.view.animation.Animation
import android.widget.ImageView

import com.yy.comm.base.BaseActivity
import app.base3.ViewUtils
import com.yy.imui.R
import xyz.doikki.videoplayer.controller.GestureVideoController

open class VideoController(context: Context): GestureVideoController(context) {
    /**
     * Stored by the overridden setOnLongClickListener instead of being registered on the View, and
     * called from the gesture long press.
     */
    var longClickListener: OnLongClickListener? = null
    lateinit var controlView: ProgressControlView
    var callback: (() -> Unit)? = null

    init {
        controlView = ProgressControlView(getContext())
        addControlComponent(controlView)
    }

    override fun onLongPress(e: MotionEvent) {
        super.onLongPress(e)
        longClickListener?.onLongClick(this)
    }

    var curPlayState = 0

    override fun onPlayStateChanged(playState: Int) {
        super.onPlayStateChanged(playState)
        curPlayState = playState
        // On state 5 the callback runs first, and then show() displays the controls.
        if (playState == 5) {
            callback?.invoke()
            show()
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.layout_video_controller
    }

    /**
     * The cast requires the controller's context to be a BaseActivity; override this method to
     * change what closing does.
     */
    open fun onCloseClick(v: View) {
        (context as BaseActivity).finish()
    }

    override fun initView() {
        super.initView()

        ViewUtils.setDebouncedClickListener(findViewById<ImageView>(R.id.image_close)) {
            onCloseClick(it)
        }
    }

    /**
     * Does not call super; only the close button is shown or hidden, with the given animation if
     * there is one.
     */
    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
        if (isVisible) {
            findViewById<ImageView>(R.id.image_close)!!.apply {
                visibility = View.VISIBLE
                anim?.let { startAnimation(it) }
            }
        } else {
            findViewById<ImageView>(R.id.image_close)!!.apply {
                visibility = View.GONE
                anim?.let { startAnimation(it) }
            }
        }
    }


    override fun setOnLongClickListener(l: OnLongClickListener?) {
        this.longClickListener = l
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return super.onSingleTapConfirmed(e)
    }
}
