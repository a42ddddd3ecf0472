/*
 * Maps a numeric message send state to a status indicator, and lets subclasses create the
 * indicator views lazily through inflateStateLayout.
 */
package com.yy.imui.play.widget.cell

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.yy.imui.R

abstract class DialogBaseView {
    var stateImage: ImageView? = null
    var stateLoadingBar: ProgressBar? = null

    /**
     * Subclasses override this to fill stateImage and stateLoadingBar; here it does nothing, so
     * the null-safe calls below become no-ops.
     */
    open fun inflateStateLayout() {
    }

    /**
     * 消息状态
     */
    fun updateMsgState(msgState: Int) {
        // 1 hides both views, 2 and 4 show the failure icon, and 0 or any other value, e.g. 3,
        // shows the spinner.
        when (msgState) {
            1 -> {
                hideState()
            }
            2, 4 -> {
                showImageState(R.drawable.ic_file_fail)
            }
            0 -> {
                showLoadingState()
            }

            else -> {
                showLoadingState()
            }
        }
    }

    /**
     * Does not call inflateStateLayout, so hiding before the views exist creates nothing.
     */
    private fun hideState() {
        stateLoadingBar?.visibility = View.GONE
        stateImage?.visibility = View.GONE
    }

    private fun showLoadingState() {
        inflateStateLayout()
        stateLoadingBar?.visibility = View.VISIBLE
        stateImage?.visibility = View.GONE
    }


    private fun showImageState(imgId: Int) {
        inflateStateLayout()
        stateLoadingBar?.visibility = View.GONE
        stateImage?.setImageResource(imgId)
        stateImage?.visibility = View.VISIBLE
    }
}
