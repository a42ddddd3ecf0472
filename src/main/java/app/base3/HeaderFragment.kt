/*
 * Base fragment inflated from a layout id: it tries data binding first and falls back to plain
 * inflation. If isImmersive() is true, the content is wrapped under a shared header. Coroutines
 * are scoped to a Job created in onCreate and cancelled in onDestroy. Every lifecycle override is
 * final, so subclasses hook in through initData() and the superclass's members.
 */
package app.base3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.yy.comm.R
import com.yy.comm.base.nav.NavFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/**
 * layoutId is used both for the data-binding attempt and for the plain-inflation fallback.
 */
abstract class HeaderFragment(val layoutId: Int) : NavFragment(), CoroutineScope {

    lateinit var job: Job

    /**
     * Combining the Main dispatcher with job makes coroutines run on the main thread until
     * onDestroy cancels them.
     */
    final override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    final override fun createInflatedView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return null
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        job = Job()
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView != null) {
            return rootView
        }
        // Inflation is skipped when contentView is already set, so an existing content view is
        // reused rather than rebuilt.
        if (contentView == null) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, container, false)
            // When no binding comes back, the same layout is inflated plainly, so layouts without
            // data binding still work.
            contentView = binding?.root ?: inflater.inflate(layoutId, container, false)
        }

        // A page that draws its own top (isImmersive() false) shows its view with no shared header.
        rootView = when {
            !isImmersive() -> {
                contentView
            }
            else -> {
                // The background is moved from the content to the wrapper so it covers the header
                // too, and the content's own background is cleared.
                val bg = contentView.background
                LinearLayout(activity).apply {
                    orientation = LinearLayout.VERTICAL
                    // Header inflation and the toolbar, title and loading-bar lookups happen only
                    // while headerView is null.
                    if (headerView == null) {
                        headerView = inflater.inflate(R.layout.header_view, null)
                        toolbar = headerView!!.findViewById<View>(R.id.header_bar) as Toolbar
                        titleView = toolbar!!.findViewById<View>(R.id.tv_header_title) as TextView
                        titleLoadingBar = toolbar!!.findViewById(R.id.title_loading_bar)
                        addView(headerView)
                    }
                    // Unlike the reflective binding base, this wrapper gets no top padding from
                    // headerMarginTop.
                    background = bg
                    contentView.background = null
                    addView(contentView)
                }
            }
        }
        return rootView
    }

    final override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    /**
     * This only delegates to super; being final, it stops subclasses from overriding the
     * destroy-view step.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * initData() runs here, after the view has been created.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

}
