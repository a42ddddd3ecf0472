/*
 * Layout-id fragment base that obtains a BaseViewModelKt in onCreate and keeps it observing the
 * fragment lifecycle until onDestroy.
 */
package com.yy.comm.base

import android.os.Bundle
import app.base3.ViewUtils

abstract class BaseVMFragmentKt<VM : BaseViewModelKt> protected constructor(layoutId: Int) : BaseFragmentKt(layoutId) {

    lateinit var viewModel: VM
    /**
     * Must be assigned before onCreate runs, because onCreate reads it to obtain the view model.
     */
    lateinit var viewModelClass: Class<VM>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //实例化ViewModel
        viewModel = ViewUtils.getViewModel(this, viewModelClass)
        //将ViewModel与Fragment的生命周期绑定
        lifecycle.addObserver(viewModel)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(viewModel)
    }
}
