/*
 * Shows one channel's sub-channels as swipeable pages with a matching tab strip. The channel comes
 * from the fragment arguments written by newInstance. initView hands its sub-channel list to
 * setupViewPager, which builds a ViewPager2 of ContentListFragment pages keyed by sub_channel_id.
 * It links the tabs to the pager through TabLayoutMediator and restyles tab text on selection.
 * Page selections are reported to AnalyticsTracker, and hiding this fragment is passed on to the
 * visible child page.
 */
package com.belratro.xcommunity.ui.home

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.FragmentSubChannelBinding
import com.belratro.xcommunity.net.bean.ChannelBean
import com.belratro.xcommunity.report.bean.ChannelSelectEvent
import com.belratro.xcommunity.ui.BaseFragment
import analytics.AnalyticsTracker
import log.Logger

class SubChannelFragment : BaseFragment<FragmentSubChannelBinding>() {

    private val tag = "SubChannelFragment"

    /**
     * Read on first use. The fragment must have been built by newInstance, otherwise the !! on the
     * arguments or on the missing entry throws.
     */
    private val channelBean by lazy {
        arguments!!.getParcelable<ChannelBean>(EXTRA_FRAGMENT_CHANNEL_BEAN)!!
    }

    companion object{
        private const val EXTRA_FRAGMENT_CHANNEL_BEAN = "exra.fragment.channel_bean"
        fun newInstance(channelBean: ChannelBean): SubChannelFragment {
            val fragment = SubChannelFragment()
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_FRAGMENT_CHANNEL_BEAN, channelBean)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Expects the tab's custom view to be the TextView set up by the mediator, so it only works
     * after attach has run. It also replaces the 14sp size given at creation, so a tab shows 14sp
     * until it is first selected or unselected.
     */
    private fun updateTabStyle(tab: TabLayout.Tab?, isSelected: Boolean) {
        if (tab == null) return
        val view = tab.customView as TextView
        // 统一文字大小为 13sp
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)

        // 仅修改颜色，不要修改背景！
        if (isSelected) {
            view.setTextColor(resources.getColor(R.color.white))
        } else {
            // 普通文字颜色
            view.setTextColor(resources.getColor(R.color.colorPrimaryText_T1))
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSubChannelBinding {
        return FragmentSubChannelBinding.inflate(inflater, container, false)
    }

    fun setupViewPager(subChannelBeans: List<ChannelBean.SubChannelBean>) {
        // 设置离屏缓存
        binding.viewPager.offscreenPageLimit = 3

        // Item ids are the sub_channel_id values, and containsItem must accept exactly those ids
        // so that saved page state matches the current list.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // 告诉系统ID是否有效
            override fun containsItem(itemId: Long): Boolean {
                return subChannelBeans.any { it.sub_channel_id.toLong() == itemId }
            }
            override fun getItemCount(): Int = subChannelBeans.size

            override fun createFragment(position: Int): Fragment = ContentListFragment.newInstance(channelBean, subChannelBeans[position].sub_channel_id)

            override fun getItemId(position: Int): Long {
                return subChannelBeans[position].sub_channel_id.toLong()
            }
        }

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val textView = TextView(context)
            textView.text = subChannelBeans[position].title
            textView.textSize = 14f
            textView.setTextColor(resources.getColor(R.color.colorPrimaryText_T1))
            // Uses 8dp horizontal and 2dp vertical padding, converted with the system display
            // density. At a density of 3 this gives 24px and 6px.
            textView.setPadding(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics).toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).toInt(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics).toInt()
            )
            textView.gravity = Gravity.CENTER
            tab.customView = textView
            // A new TextView has no layout params until the tab adds it as its custom view, so
            // these two lines must stay after the assignment.
            textView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            textView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }.attach()

        // 监听 Tab 选中切换样式
        binding.tabLayout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabStyle(tab, true)
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabStyle(tab, false)
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // 初始化第一个 Tab 样式
        updateTabStyle(binding.tabLayout.getTabAt(0), true)
        // ViewPager2 holds its pages in an internal RecyclerView child, and nested scrolling is
        // turned off on that child.
        val recyclerView = binding.viewPager.children.firstOrNull { it is RecyclerView } as? RecyclerView
        recyclerView?.isNestedScrollingEnabled = false

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                // Only selections made while this fragment is resumed are tracked.
                if (this@SubChannelFragment.isResumed) {
                    AnalyticsTracker.track(ChannelSelectEvent(channelBean.channel_id, channelBean.title, subChannelBeans[position].sub_channel_id, subChannelBeans[position].title))
                }
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        val subChannelBeans = channelBean.sub_channels
        setupViewPager(subChannelBeans!!)
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding a parent fragment does not call onHiddenChanged on its children, so the current
        // page is told here. The checks make sure the adapter exists and that the current index
        // falls inside sub_channels.
        if (binding.viewPager.adapter != null && binding.viewPager.currentItem >= 0 &&
            channelBean.sub_channels?.size!! > binding.viewPager.currentItem) {
            val subChannel = channelBean.sub_channels!![binding.viewPager.currentItem]
            // FragmentStateAdapter tags each page fragment as f followed by its item id, which
            // here is sub_channel_id.
            val fragment = childFragmentManager.findFragmentByTag("f" + subChannel.sub_channel_id)
            if (fragment is ContentListFragment) {
                Logger.e(tag,"ContentListFragment onHiddenChanged," + hidden)
                fragment.onHiddenChanged(hidden)
            }
        }
    }
}
