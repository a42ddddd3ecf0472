/*
 * Shows one channel's sub-channels as swipeable pages under a tab strip. The channel is read
 * lazily from the fragment arguments, and initView builds the pager adapter from its sub_channels
 * and binds the tabs through TabLayoutMediator. Show and hide events are passed on to the
 * ContentListFragment of the page on screen. That page is found by the tag that ViewPager2's
 * FragmentStateAdapter gives each page. Nothing is forwarded until initView has set the adapter.
 */
package app.channel.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingFragment
import com.ixvozo.server.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.belratro.xcommunity.databinding.FragmentSubChannelBinding
import com.belratro.xcommunity.net.bean.ChannelBean
import com.belratro.xcommunity.ui.home.ContentListFragment
import com.belratro.xcommunity.ui.home.SubChannelPagerAdapter

/**
 * 这个fragment通过arguments传入不同的chanel信息
 */
class SubChannelFragment : BaseBindingFragment<ViewBinding>() {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    @JvmField
    val logTag = "SubChannelFragment"
    @JvmField
    val channelLazy: Lazy<ChannelBean> = lazy {
        // Throws NullPointerException when arguments are missing or hold no ChannelBean under this
        // key; after the first read the value is cached.
        arguments?.getParcelable<ChannelBean>("exra.fragment.channel_bean")!!
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        val vb = binding as FragmentSubChannelBinding
        // No adapter means initView has not run yet, so there is no page to forward the event to.
        if (vb.viewPager.adapter != null) {
            if (vb.viewPager.currentItem >= 0) {
                // Guards the list index: with three sub-channels and currentItem 2 the tag is "f"
                // plus sub_channels[2].sub_channel_id, and the lookup matches only if the
                // adapter's item ids are those sub_channel_id values.
                if (channelLazy.value.sub_channels!!.size > vb.viewPager.currentItem) {
                    // fragment显示在ViewPager2中，需要通过getChildFragmentManager获取
                    // "f" + itemId 是内部Fragment的固定tag规则
                    val fragmentTag = "f" + channelLazy.value.sub_channels!![vb.viewPager.currentItem].sub_channel_id

                    // 根据tag找到对应的ContentListFragment
                    val currentFragment = childFragmentManager.findFragmentByTag(fragmentTag)

                    // 只把onHiddenChanged转发给ContentListFragment
                    if (currentFragment is ContentListFragment) {
                        currentFragment.onHiddenChanged(hidden)
                    }
                }
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ViewBinding {
        return FragmentSubChannelBinding.inflate(inflater, container, false)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        // 获取 sub_channels
        val subChannels = channelLazy.value.sub_channels!!
        val vb = binding as FragmentSubChannelBinding
        // -1 is ViewPager2's default limit, so no extra pages are set up off screen and the
        // RecyclerView cache decides which pages stay alive.
        vb.viewPager.offscreenPageLimit = -1

        // 1. 设置 Adapter
        vb.viewPager.adapter = SubChannelPagerAdapter(this, subChannels)

        // 2. 绑定 TabLayout + ViewPager2
        val tabMediator = TabLayoutMediator(vb.tabLayout, vb.viewPager,
            TabConfigStrategy(subChannels, 1, this)
        )
        // attach needs the adapter set above; TabLayoutMediator throws if the pager has none.
        tabMediator.attach()

        // 3. 监听切换 tab
        vb.tabLayout.setOnTabSelectedListener(SubChannelTabListener(this))

        // 第一项显示为选中颜色
        updateTabTextColor(vb.tabLayout.getTabAt(0), isSelected = true)

        // 查找 ViewPager2 内部的 RecyclerView，关闭其嵌套滚动
        val recyclerView = vb.viewPager.children.find { it is RecyclerView } as? RecyclerView
        recyclerView?.isNestedScrollingEnabled = false
    }

    // 根据选中状态设置 tab 的文字颜色
    fun updateTabTextColor(tab: TabLayout.Tab?, isSelected: Boolean) {
        if (tab != null) {
            // Each tab must have a TextView as its custom view, otherwise this cast throws.
            val textView = tab.customView as TextView
            // 选中为白色
            val colorFont = if (isSelected) R.color.white else R.color.color_868282
            textView.setTextColor(resources.getColor(colorFont))
        }
    }
}
