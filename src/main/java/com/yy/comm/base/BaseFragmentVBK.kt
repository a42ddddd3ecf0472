/*
 * Fragment base that creates its view binding by reflection from the subclass's type argument, so
 * subclasses only declare the binding type. onCreateView reuses the inherited rootView if present.
 * Otherwise it inflates a new binding and either returns its root or, in immersive mode, wraps it
 * under a header bar. onViewCreated calls initData, and a Job made in onCreate and cancelled in
 * onDestroy backs the main-dispatcher context.
 */
package com.yy.comm.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.yy.comm.R
import com.yy.comm.base.nav.NavFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.lang.reflect.ParameterizedType
import kotlin.coroutines.CoroutineContext

abstract class BaseFragmentVBK<VB : ViewBinding> : NavFragment(), CoroutineScope {

    lateinit var binding: VB

    @JvmField
    protected val tag: String = "BaseFragmentVBK"
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    lateinit var job: Job

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        job = Job()
    }

    // 反射调用 VB 的静态 inflate 方法创建 binding
    fun inflateBinding(container: ViewGroup?) {
        // The runtime class's direct superclass must carry the concrete binding class as its first
        // type argument, e.g. class HomeFragment : TransparentFragmentVB<HomeBinding> yields
        // HomeBinding; a raw or still-generic superclass makes these casts fail.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        // Generated binding classes expose a static inflate(LayoutInflater, ViewGroup, boolean);
        // Boolean::class.java is the primitive boolean, matching that signature, and invoke takes
        // null as receiver because the method is static.
        val method = (type as Class<*>).getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        binding = method.invoke(null, layoutInflater, container, false) as VB
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView != null) {
            return rootView
        }

        // There is no contentView cache here, so a new binding is inflated whenever rootView is
        // null.
        inflateBinding(container)
        contentView = binding.root
        immersiveMode = isImmersive()
        rootView = if (!immersiveMode) {
            contentView
        } else {
            // 沉浸模式下在内容上方加入标题栏
            val root = contentView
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
