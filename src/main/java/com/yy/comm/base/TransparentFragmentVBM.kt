/*
 * View-model fragment variant that feeds a white color resource into its ImmersionBar chain. It
 * disables immersive mode, so no header wrapper is built, and it ignores activity attachment.
 */
package com.yy.comm.base

import androidx.annotation.ColorRes
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.yy.comm.R

abstract class TransparentFragmentVBM<VB : ViewBinding, VM : BaseViewModelKt> : BaseFragmentVBMK<VB, VM>(), CommonActivity.ImmersiveFragmentHost {

    override fun initImmersionBar() {
        ImmersionBar.with(this).transparentStatusBar().navigationBarColor(backgroundColor).statusBarDarkFont(false).fitsSystemWindows(true).keyboardEnable(true).init()
    }

    @get:ColorRes
    val backgroundColor: Int
        get() = R.color.white

    override fun isImmersive(): Boolean {
        return false
    }

    override fun getHeaderMarginTop(): Int {
        return resources.getDimension(R.dimen.pager_header_margin_top).toInt()
    }

    override fun onActivityAttached(activity: CommonActivity) {

    }
}
