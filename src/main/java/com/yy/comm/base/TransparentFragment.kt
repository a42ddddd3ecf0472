/*
 * Layout-id fragment base that configures the system bars through an ImmersionBar builder chain
 * and takes its header top padding from a dimension resource.
 */
package com.yy.comm.base

import com.gyf.immersionbar.ImmersionBar
import com.yy.comm.R

abstract class TransparentFragment protected constructor(layoutId: Int) : BaseFragmentKt(layoutId) {

    override fun initImmersionBar() {
        ImmersionBar.with(this).transparentBar().statusBarDarkFont(false).fitsSystemWindows(true).keyboardEnable(true).init()
    }

    override fun getHeaderMarginTop(): Int {
        return resources.getDimension(R.dimen.pager_header_margin_top).toInt()
    }

}
