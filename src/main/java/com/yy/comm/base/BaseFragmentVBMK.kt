/*
 * Adds a lifecycle-observing view model to the reflective-binding fragment. It is obtained in
 * onCreate, after the parent has created its Job, and removed as an observer in onDestroy.
 */
package com.yy.comm.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType
import app.base3.ViewUtils

abstract class BaseFragmentVBMK<VB : ViewBinding, VM : BaseViewModelKt> : BaseFragmentVBK<VB>() {

    lateinit var viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 获取 ViewModel 的类型参数
        val genericSuperclass = javaClass.genericSuperclass
        // Index 1 of the direct superclass's type arguments, e.g. BaseFragmentVBMK<HomeBinding,
        // HomeVM> gives HomeVM.
        val viewModelClass = (genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<VM>
        // 实例化 ViewModel
        viewModel = ViewUtils.getViewModel(this, viewModelClass)
        // 将 ViewModel 与 FragmentVBM 的生命周期绑定
        lifecycle.addObserver(viewModel)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(viewModel)
    }
}
