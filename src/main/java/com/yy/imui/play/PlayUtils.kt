/*
 * Sets up a BlurView to blur the content of a target container. The view is clipped to the outline
 * of its background. When the context resolves to an activity, the blur is attached to the target
 * with the window background as the frame clear drawable, auto-updating at radius 20. The blur
 * algorithm is picked by API level.
 */
package com.yy.imui.play

import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider

import eightbitlab.com.blurview.BlurView

import eightbitlab.com.blurview.BlurAlgorithm
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur

import com.yy.comm.utils.AppUtils

object PlayUtils {

    //模糊算法 传参上下文
    private fun getBlurAlgorithm(context: Context): BlurAlgorithm {
        // Android 12 (S) and later use the RenderEffect-based blur; older releases fall back to
        // RenderScript, which needs the context.
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            RenderEffectBlur()
        } else {
            RenderScriptBlur(context)
        }
    }


    fun setupBlurView(targetView: ViewGroup, blurView: BlurView, context: Context) {
        blurView.clipToOutline = true
        blurView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Copies the background drawable's shape into the outline, and alpha 1 keeps the
                // outline opaque.
                blurView.getBackground().getOutline(outline)
                outline.setAlpha(1f)
            }
        }
        //设置模糊背景目标容器
        val activity = AppUtils.asFragmentActivity(context);
        // Without an activity, the view is only clipped and no blur is attached.
        activity?.let { activity ->
            val windowBackground = activity.window?.decorView?.background
            blurView.setupWith(targetView, getBlurAlgorithm(context))
                .setFrameClearDrawable(windowBackground)
                .setBlurAutoUpdate(true)
                .setBlurRadius(20f)
        }

    }
}
