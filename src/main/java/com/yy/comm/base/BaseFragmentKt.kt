/*
 * Fragment base that inflates a layout by id, preferring data binding, and can wrap it under a
 * shared header bar for immersive pages. onCreateView builds the tree once and caches it in the
 * inherited rootView, so later calls return the same views, and onViewCreated then calls initData.
 * A Job made in onCreate and cancelled in onDestroy backs the main-dispatcher coroutine context.
 */
package com.yy.comm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding
import com.yy.comm.R
import com.yy.comm.base.nav.NavFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

abstract class BaseFragmentKt : NavFragment, CoroutineScope {

    /**
     * Set only on the first inflation, and null when that inflation produced no data binding.
     */
    protected var binding: ViewBinding? = null

    @JvmField
    protected val tag: String = "BaseFragmentKt"
    /**
     * Reading this before onCreate throws because job is still uninitialized; coroutines launched
     * here run on the main thread and end when job is cancelled.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    lateinit var job: Job

    @LayoutRes
    val layoutId: Int

    constructor(layoutId: Int) {
        this.layoutId = layoutId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        job = Job()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView != null) {
            return rootView
        }

        // contentView persists across calls, so the layout is inflated at most once; when
        // DataBindingUtil returns no binding, plain inflation supplies the view.
        if (contentView == null) {
            binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
            contentView = if (binding != null) binding!!.root else inflater.inflate(layoutId, container, false)
        }

        immersiveMode = isImmersive()
        rootView = if (!immersiveMode) {
            contentView
        } else {
            // 沉浸模式下在内容上方加入标题栏
            val root = contentView
            // The background moves from the content to the wrapper, so it also spans the header
            // and the top padding.
            val background = root.background
            val immersiveLayout = LinearLayout(activity)
            immersiveLayout.orientation = LinearLayout.VERTICAL
            if (headerView == null) {
                headerView = inflater.inflate(R.layout.header_view, null)
                toolbar = headerView!!.findViewById<View>(R.id.header_bar) as Toolbar
                titleView = toolbar!!.findViewById<View>(R.id.tv_header_title) as TextView
                titleLoadingBar = toolbar!!.findViewById(R.id.title_loading_bar)
                immersiveLayout.addView(headerView)
            }
            val marginTop = headerMarginTop
            // Padding applies only to positive values, e.g. 72 leaves 72 px above the header.
            if (marginTop > 0) {
                immersiveLayout.setPadding(0, marginTop, 0, 0)
            }
            immersiveLayout.background = background
            root.background = null
            immersiveLayout.addView(root)
            immersiveLayout
        }
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    override fun createInflatedView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return null
    }
}
