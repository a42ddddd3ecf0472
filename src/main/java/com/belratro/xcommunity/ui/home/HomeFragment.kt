/*
 * Builds the home screen: a header with the coin balance, and a tab strip over a ViewPager2 with
 * one page per channel. The channel list comes from the view model's LiveData once loadChannels
 * has been called. Each time that LiveData emits, the shared list is rebuilt with a square entry
 * at the end, and then the pager adapter and the tabs are rebuilt. Each page's fragment type
 * depends on how many sub-channels its channel has. A shared alpha LiveData sets the header's
 * opacity and swaps the text and tab colours when it crosses 0.5.
 */
package com.belratro.xcommunity.ui.home

import analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.ixvozo.server.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.belratro.xcommunity.databinding.FragmentHomeBinding
import com.belratro.xcommunity.net.bean.ChannelBean
import com.belratro.xcommunity.report.bean.ChannelSelectEvent
import com.belratro.xcommunity.report.bean.OpenShopEvent
import com.belratro.xcommunity.ui.BaseFragment
import com.belratro.xcommunity.ui.mine.topup.TopupAcivity
import com.belratro.xcommunity.ui.widget.HomeTabItemView
import log.Logger
import user.UserManager
import startup.AppStartup

class HomeFragment : BaseFragment<FragmentHomeBinding>() {

    private val TAG = "HomeFragment"

    /**
     * Assigned at the start of initView, before any observer or load uses it; reading it earlier
     * throws.
     */
    lateinit var mViewModel: HomeFragmentViewModel

    override fun inflateBinding(inflate: LayoutInflater,  container: ViewGroup?): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflate, container, false)
    }

    /**
     * The one list read by the adapter, the tab mediator, the page callback and onHiddenChanged;
     * it is refilled in place, so their lambdas always see the current contents.
     */
    private val channels = ArrayList<ChannelBean>()

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        mViewModel = ViewModelProvider(this).get(HomeFragmentViewModel::class.java)
        AppStartup.onHomeViewInit()
        // Each user update rewrites the balance and re-sets the click listener that opens the
        // top-up screen with the HOME source.
        UserManager.getUserLiveData().observe(this) {
            binding.tvCoinNum.text = it.gold_balance.toString()

            binding.tvCoinNum.setOnClickListener {
                startActivity(TopupAcivity.TopupIntents.createIntent(requireContext(), TopupAcivity.defaultPosition))
            }
        }

        // Server channels come first and the square entry is always last; for example, three
        // channels from the server give four tabs, with the square at index 3.
        mViewModel.getChannelBundle().observe(this) {
            dismissLoadDialog()
            channels.clear()
            channels.addAll(it.channels)
            channels.add(ChannelBean(-909, requireContext().getString(R.string.square), null))
            binding.viewPager.adapter?.notifyDataSetChanged()
            setupViewPager(channels)
        }
        // The loading dialog shown next is closed only by the channel observer above.
        mViewModel.loadChannels(this)
        showLoadDialog("", true)
    }

    private fun setupViewPager(channels: List<ChannelBean>) {
        // Keeps up to three pages on each side of the current one alive.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {

            // Item ids are channel ids, so FragmentStateAdapter matches its fragments to channels
            // by id; each id must be unique in the list.
            override fun containsItem(itemId: Long): Boolean {
                return channels.any { it.channel_id.toLong() == itemId }
            }

            override fun createFragment(position: Int): Fragment {
                val channel = channels[position]

                // Checked in order: the square entry first (matched by both id and title), then no
                // sub-channels, then exactly one sub-channel, and otherwise a page of sub-channel
                // tabs.
                val fragment = when {
                    (channel.channel_id == -909) && (channel.title == requireContext().getString(R.string.square)) ->
                        SquareFragment()//广场

                    channel.sub_channels.isNullOrEmpty() ->
                        ContentListFragment.newInstance(channel, 0)//内容列表频道

                    channel.sub_channels!!.size == 1 ->
                        ContentListFragment.newInstance(channel, channel.sub_channels!![0].sub_channel_id)//内容列表子频道

                    else ->
                        SubChannelFragment.newInstance(channel)//子频道列表
                }
                return fragment
            }

            override fun getItemCount() = channels.size

            override fun getItemId(position: Int) = channels[position].channel_id.toLong()
        }

        // Runs after the adapter is set; it makes one tab per page, with a custom view holding the
        // channel title.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab: TabLayout.Tab, position ->
            val channel = channels[position]
            tab.customView = HomeTabItemView(requireContext(), channel.title)
        }.attach()

        binding.tabLayout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabSelected(tab: TabLayout.Tab?) {
                setTabSelected(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                setTabSelected(tab, false)
            }

        })
        // Tab 0 is marked by hand because the listener is added only after the mediator has
        // created and selected the tabs.
        setTabSelected(binding.tabLayout.getTabAt(0), true)
        observeAlpha()

        // ViewPager2 keeps its pages in an inner RecyclerView child; nested scrolling is turned
        // off on that view.
        binding.viewPager.children.firstOrNull { it is RecyclerView }?.apply {
            this as RecyclerView
            isNestedScrollingEnabled = false
        }

        // Reports the channel id and title each time a page is selected.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                AnalyticsTracker.report(ChannelSelectEvent(channels[position].channel_id, channels[position].title, 0, ""))
            }
        })

    }

    /**
     * Assumes the tab's custom view is the HomeTabItemView set by the mediator.
     */
    fun setTabSelected(tab: TabLayout.Tab?, b: Boolean) {
        if (tab != null) {
            (tab.customView as HomeTabItemView).setSelStatus(b)
        }
    }

    /**
     * The last opacity applied; compared with each new value so that colours change only when the
     * value crosses 0.5.
     */
    private var alpha: Float = 1f

    //监听透明度
    private fun observeAlpha() {
        // For example, 0.3 gives (255 * 0.3).toInt() = 76 as the alpha of the white header. A move
        // from 0.3 to 0.7 switches to dark text and accent tabs, and a later 0.8 changes nothing.
        // Because alpha starts at 1, a first value above 0.5 leaves the colours as they are.
        alphaLiveData.observe(this) {
            var color = ContextCompat.getColor(requireContext(), R.color.white)
            color = Color.argb(
                (255 * it).toInt(),
                Color.red(color),
                Color.green(color),
                Color.blue(color)
            )
            binding.conTop.setBackgroundColor(color)

            if (it > 0.5f) {
                if (alpha <= 0.5) {
                    binding.tvCoinNum.setTextColor(requireContext().getColor(R.color.color_363939_white))
                    for (index in 0 until binding.tabLayout.tabCount) {
                        val tab = binding.tabLayout.getTabAt(index)
                        val tabItemView = tab?.customView as HomeTabItemView
                        tabItemView.setMNorColor(R.color.color_home_tab_nor)
                        tabItemView.setMSelColor(R.color.colorAccent)
                    }
                }
            } else {
                if (alpha > 0.5) {
                    binding.tvCoinNum.setTextColor(requireContext().getColor(R.color.white))
                    for (index in 0 until binding.tabLayout.tabCount) {
                        val tab = binding.tabLayout.getTabAt(index)
                        val tabItemView = tab?.customView as HomeTabItemView
                        tabItemView.setMNorColor(R.color.white_95)
                        tabItemView.setMSelColor(R.color.white)
                    }
                }
            }
            alpha = it
        }
    }

    companion object {
        /**
         * Kept in the companion, so every instance shares one value that outlives the fragment;
         * each observer is bound to its own fragment's lifecycle.
         */
        var alphaLiveData = MutableLiveData<Float>()
    }

    /**
     * Hiding this fragment does not tell its child pages, so the current page is told directly.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The bounds check keeps channels[currentItem] in range before the adapter and list are
        // filled.
        if (binding.viewPager.adapter != null && binding.viewPager.currentItem >= 0 && channels.size > binding.viewPager.currentItem) {
            // FragmentStateAdapter tags its fragments as "f" + itemId
            val fragment = childFragmentManager.findFragmentByTag("f${channels[binding.viewPager.currentItem].channel_id}")
            // Only the three page types built by createFragment get the call.
            if (fragment is ContentListFragment || fragment is SubChannelFragment || fragment is SquareFragment) {
                Logger.e(TAG, "ContentListFragment onHiddenChanged,$hidden")
                fragment.onHiddenChanged(hidden)
            }
        }
    }
}
