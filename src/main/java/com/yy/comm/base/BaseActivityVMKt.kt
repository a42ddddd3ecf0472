/*
 * Base activity that pairs a view binding with a BaseViewModelKt observing the activity lifecycle,
 * plus a main-thread coroutine scope. onCreate sets binding.root as content, registers the view
 * model as an observer, then calls initView. onDestroy unregisters it and cancels the scope.
 */
package com.yy.comm.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

abstract class BaseActivityVMKt<VB : ViewBinding, VM: BaseViewModelKt> : BaseActivity(), CoroutineScope {
    abstract fun getViewBinding() : VB
    abstract fun getActivityViewModel() : VM
    private val scope = MainScope()
    private val TAG = "BaseActivity"
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    val binding: VB by lazy {
        getViewBinding()
    }
    /**
     * Created on first access only, so getActivityViewModel runs once per activity instance.
     */
    val viewModel: VM by lazy {
        getActivityViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        lifecycle.addObserver(viewModel)
        initView()
    }

    abstract fun initView()

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(viewModel)
        scope.cancel()
    }
}
