/*
 * Base activity that shows a view binding supplied by the subclass and gives it a main-thread
 * coroutine scope. onCreate sets binding.root as content and then calls initView. onDestroy
 * cancels every coroutine launched through this scope.
 */
package com.yy.comm.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

abstract class BaseActivityKt<VB: ViewBinding> : BaseActivity(), CoroutineScope {
    abstract val viewBinding: VB
    private val scope = MainScope()
    private val tag = "BaseActivity"
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    //lazy加载
    val binding: VB by lazy {
        viewBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }
    abstract fun initView()

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }
}
