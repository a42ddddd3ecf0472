/*
 * Reflective-binding fragment that styles the system bars through ImmersionBar and turns immersive
 * mode off, so onCreateView returns the bare binding root. It takes no action when its
 * CommonActivity attaches.
 */
package com.yy.comm.base

import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.yy.comm.R

abstract class TransparentFragmentVB<VB : ViewBinding> : BaseFragmentVBK<VB>(), CommonActivity.ImmersiveFragmentHost {

    override fun initImmersionBar() {
        ImmersionBar.with(this).transparentStatusBar().transparentNavigationBar().statusBarDarkFont(false).fitsSystemWindows(false).keyboardEnable(false).init()
    }

    override fun isImmersive(): Boolean {
        return false
    }

    override fun getHeaderMarginTop(): Int {
        return resources.getDimension(R.dimen.pager_header_margin_top).toInt()
    }

    override fun onActivityAttached(activity: CommonActivity) {

    }
}
