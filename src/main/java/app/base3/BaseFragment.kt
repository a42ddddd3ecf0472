/*
 * Base fragment that inflates its ViewBinding by reflection on the subclass's generic argument and
 * can wrap the content under a shared header in a vertical LinearLayout. It also ties a coroutine
 * Job to the fragment lifecycle: the Job is created in onCreate and cancelled in onDestroy. The
 * view tree is built once and the cached rootView is returned on later onCreateView calls. Because
 * job is lateinit, coroutineContext must not be read before onCreate has run.
 */
package app.base3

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

abstract class BaseFragment<VB : ViewBinding> : NavFragment(), CoroutineScope {

    lateinit var job: Job

    lateinit var binding: VB

    /**
     * Adding Dispatchers.Main means coroutines launched in this scope run on the main thread, and
     * onDestroy cancels them all through job.
     */
    final override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * This override is final and returns null, so subclasses cannot supply a view through this
     * hook; the layout always comes from the binding.
     */
    final override fun createInflatedView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        job = Job()
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returning the cached tree skips reflection and header setup, so binding keeps the
        // instance from the first inflation.
        if (rootView != null) {
            return rootView
        }
        //通过反射取出泛型参数中的 ViewBinding 类，并调用它的静态 inflate 方法来初始化布局
        val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>
        // Boolean::class.java is the primitive boolean type, which matches the static
        // inflate(LayoutInflater, ViewGroup, boolean) signature.
        val method = bindingClass.getMethod(
            "inflate", LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        )
        // The receiver is null because inflate is static, and passing false returns the view
        // without attaching it to container.
        binding = method.invoke(null, layoutInflater, container, false) as VB

        contentView = binding.root

        if (!isImmersive()) {
            rootView = contentView
        } else {
            // The content's background moves to the wrapper so it also spans the header, and it is
            // cleared on the content so it is not drawn twice.
            val bg = contentView.background
            rootView = LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                // The header view and its toolbar, title and loading-bar lookups are created and
                // added only when headerView is still null.
                if (headerView == null) {
                    headerView = inflater.inflate(R.layout.header_view, null)
                    toolbar = headerView!!.findViewById<View>(R.id.header_bar) as Toolbar
                    titleView = toolbar!!.findViewById<View>(R.id.tv_header_title) as TextView
                    titleLoadingBar = toolbar!!.findViewById(R.id.title_loading_bar)
                    addView(headerView)
                }
                // Top padding of headerMarginTop keeps the header below the status bar; zero or
                // less adds none.
                headerMarginTop.let {
                    if (it > 0) {
                        setPadding(0, it, 0, 0)
                    }
                }
                background = bg
                contentView.background = null
                addView(contentView)
            }
        }
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    /**
     * This override point runs from onDestroyView after the superclass's handling; by default it
     * does nothing.
     */
    open fun onDestroyBinding() = Unit

    override fun onDestroyView() {
        super.onDestroyView()
        onDestroyBinding()
    }

    /**
     * This override is final, so subclasses do their setup in initData(), which runs once the view
     * exists.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

}
