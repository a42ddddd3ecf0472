/*
 * Shows a small menu popup positioned above an anchor view, inside a transparent full-screen
 * window with no dimming. The caller records the anchor with setInViewPosition before showing.
 * onCreateView wraps the inflated layout in a full-size FrameLayout, and after layout initView
 * turns the anchor's screen coordinates into margins so the menu sits horizontally centered just
 * above the anchor. A tap on the content row goes to callback. A tap on the surrounding wrapper
 * goes to cancelBack when outside-touch cancel is enabled. Both paths dismiss the dialog.
 */
package com.yy.imui.play.widget

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.yy.comm.base.dialog.BaseDialogFragment
import com.yy.imui.R
import com.yy.comm.utils.AppUtils

class ChatMenuDialog : BaseDialogFragment() {

    var dataSource: List<ChatMenuModel> = listOf()

    var wrapperLayout: FrameLayout? = null

    var rootView: View? = null
    var recyclerView: RecyclerView? = null
    var cancelBack: (() -> Unit)? = null

    var callback: ((item: ChatMenuModel, pos: Int) -> Unit)? = null

    override fun initImmersionBar() {
        super.initImmersionBar()

        ImmersionBar
            .with(this)
            .navigationBarColor(R.color.transparent)
            .fitsSystemWindows(false)
            .keyboardEnable(true)
            .init()
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_chat_menu
    }

    fun initView(rootView: View) {

        // Center the menu horizontally above the anchor view
        rootView.post {

            // Measured sizes are only valid after a layout pass, which is why this block runs
            // inside post.
            val popWidth = rootView.measuredWidth
            val popHeight = rootView.measuredHeight

            // Example: anchor x=100, anchor width 200, popup width 120 gives xOff =
            // (200-120)/2+100 = 140. With anchor y=500 and popup height 80, yOff is 420 minus 5dp,
            // so the menu's bottom edge sits 5dp above the anchor's top.
            val xOff = (inViewPosition[2] - popWidth) / 2 + inViewPosition[0]
            val yOff = inViewPosition[1] - popHeight - AppUtils.dpToPx(5f)

            // The cast succeeds because onCreateView assigns FrameLayout params before calling
            // initView.
            val layoutParams = rootView.layoutParams as? FrameLayout.LayoutParams
            layoutParams?.leftMargin = xOff
            layoutParams?.topMargin = yOff
            rootView.layoutParams = layoutParams
        }

        // This row always reports a zero-valued ChatMenuModel at position 0, then dismisses
        // without invoking cancelBack.
        rootView.findViewById<ViewGroup>(R.id.ll_to_content_text)!!.setOnClickListener {
            callback?.invoke(ChatMenuModel(0, "", 0), 0)
            dismissAllowingStateLoss()
        }
    }

    /**
     * A full-screen window with zero dim lets the wrapper cover the whole screen and catch outside
     * taps while the screen behind stays undimmed.
     */
    override fun initWindow() {
        mWindow.setGravity(Gravity.CENTER)
        mWindow.setWindowAnimations(R.style.FadeAnimation)
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mWindow.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.transparent))
        val lp = mWindow.attributes
        lp.dimAmount = 0f
        mWindow.attributes = lp
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies full-screen sizing after a configuration change, such as rotation, so the
        // wrapper keeps covering the whole window.
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The non-null assertion requires the base class to inflate a view from setLayoutId.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)!!
        wrapperLayout = FrameLayout(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        rootView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.TOP or Gravity.START
        }
        wrapperLayout!!.addView(rootView)
        // Making the menu clickable consumes taps on it, so they never reach the wrapper's dismiss
        // listener.
        rootView.isClickable = true
        this.rootView = rootView
        initView(rootView)
        return wrapperLayout
    }

    // Anchor view on screen: x, y, width, height
    val inViewPosition = IntArray(4)
    /**
     * The values are written in a post, so they stay zero until the anchor's next layout. They
     * must be filled before initView's own post reads them.
     */
    fun setInViewPosition(view: View) {
        view.post {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            inViewPosition[0] = location[0]
            inViewPosition[1] = location[1]
            inViewPosition[2] = view.width
            inViewPosition[3] = view.height
        }
    }

    override fun onStart() {
        super.onStart()
        initWindow()
        // wrapperLayout is created in onCreateView, which runs before onStart, so the assertion
        // holds.
        wrapperLayout!!.setOnClickListener {
            if (canceledOnTouchOutside) {
                cancelBack?.invoke()
                dismissAllowingStateLoss()
            }
        }
    }

    override fun show(manager: androidx.fragment.app.FragmentManager, tag: String?) {
        // Removing any fragment already registered under the tag keeps only one menu. Exceptions
        // thrown by showing are printed and swallowed, so the menu may simply not appear.
        val existingFragment = manager.findFragmentByTag(tag)
        if (existingFragment != null) {
            // 已经存在同款Dialog，移除它
            manager.beginTransaction().remove(existingFragment).commitAllowingStateLoss()
        }
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * type defaults to 0 when omitted.
     */
    class ChatMenuModel(val icon: Int, val text: String, val type: Int = 0)
}
