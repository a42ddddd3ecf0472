/*
 * Builds the home screen from a user header and a channel tab bar over a ViewPager2. initView
 * registers observers first and then requests the channels. ChannelBundleHttpCallback passes the
 * result into ChannelBundleViewModel. Its emission fills channels, sizes the pager, installs
 * ChannelPagerAdapter and links the tabs through TabLayoutMediator. onHiddenChanged forwards
 * visibility to the page fragment currently shown.
 */
package app.channel.ui

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.Tab
import com.google.android.material.tabs.TabLayoutMediator
import com.hjq.http.EasyHttp
import com.belratro.xcommunity.CommunityApplication
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.FragmentHomeBinding
import com.belratro.xcommunity.net.api.GetChannelsApi
import com.belratro.xcommunity.net.bean.ChannelBean
import com.belratro.xcommunity.ui.home.ChannelPagerAdapter
import com.belratro.xcommunity.ui.home.ContentListFragment
import app.base.BaseBindingFragment
import app.metrics.DimensionUtils
import app.ui.layout.SessionPrefs
import app.video.VideoPlayerManager

class HomeFragment : BaseBindingFragment<FragmentHomeBinding>() {

    private val logTag = "HomeFragment"
    /**
     * Pages in tab order: index 0 is the local dynamic entry with id 0, and server channels follow
     * it. The adapter, the tab configurator and onHiddenChanged all read this list.
     */
    private val channels = ArrayList<ChannelBean>()
    private lateinit var mViewModel: ChannelBundleViewModel

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Does nothing until the channel response has installed an adapter. The size check ignores
        // a current item beyond the list.
        if (binding.viewPager.adapter != null) {
            if (binding.viewPager.currentItem >= 0 && channels.size > binding.viewPager.currentItem) {
                val channel = channels[binding.viewPager.currentItem]
                // FragmentStateAdapter tags each page fragment as "f" plus its item id, so this
                // lookup finds the page only when that id equals channel_id.
                val tag = "f" + channel.channel_id
                var rootFragment = childFragmentManager.findFragmentByTag(tag)
                if (rootFragment is ContentListFragment || rootFragment is SubChannelFragment) {
                    val message = "ContentListFragment onHiddenChanged,$hidden"
                    rootFragment.onHiddenChanged(hidden)
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflater, container, false)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        mViewModel = ViewModelProvider(this)[ChannelBundleViewModel::class.java]
        VideoPlayerManager.initPlayer()
        // Runs on every user update and replaces the click listeners each time. Guests get the
        // default name and TopupFirst/TopupSecond listeners with 0. Other users get
        // MainTabClickListener and ActionClickListener(0). Coin and diamond always get type 1.
        SessionPrefs.getUserLiveData().observe(this) { user ->

            Glide.with(requireContext()).load(user.avatar_url)
                .apply(
                    RequestOptions.bitmapTransform(CenterCrop())
                )
                .placeholder(R.drawable.ic_default_avatar).into(binding.imgHead)
            binding.tvDiamondNum.text = user.stone_balance.toString()
            binding.tvCoinNum.text = user.gold_balance.toString()
            if (user.is_guest == true) {
                binding.tvUserName.text = getString(R.string.label_default_user)
                binding.imgHead.setOnClickListener(TopupFirstClickListener(this, 0))
                binding.tvUserName.setOnClickListener(TopupSecondClickListener(this, 0))
            } else {
                binding.tvUserName.text = user.nickname
                binding.imgHead.setOnClickListener(MainTabClickListener())
                binding.tvUserName.setOnClickListener(ActionClickListener(0))
            }
            binding.tvCoinNum.setOnClickListener(TopupFirstClickListener(this, 1))
            binding.tvDiamondNum.setOnClickListener(TopupSecondClickListener(this, 1))
        }

        // Added before the request so that it stays first when the server channels are appended.
        channels.add(ChannelBean(0, requireContext().getString(R.string.dynamic), null))

        mViewModel.bundleLiveData.observe(this) { msg ->

            dismissLoadingDialog()
            channels.addAll(msg.channels)
            // On the first emission the adapter is still null, so this call does nothing. The new
            // adapter set below reads the full list.
            binding.viewPager.adapter?.notifyDataSetChanged()
            val layoutParams = binding.viewPager.layoutParams
            val dm = CommunityApplication.getInstance().getResources().getDisplayMetrics()
            // Screen height minus the two converted sizes. For example, 2000 px minus conversions
            // of 186 and 168 px leaves 1646 px.
            layoutParams.height = dm.heightPixels.minus(DimensionUtils.applyDimension(1, 62).toInt())
                .minus(DimensionUtils.applyDimension(1, 56).toInt())
            binding.viewPager.setOffscreenPageLimit(1)

            val adapter = ChannelPagerAdapter(this, channels)
            binding.viewPager.setAdapter(adapter)
            // Must follow setAdapter, because TabLayoutMediator.attach throws when the pager has
            // no adapter.
            TabLayoutMediator(binding.tabLayout, binding.viewPager, ChannelTabConfigurator(this, channels)).attach()
            binding.tabLayout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: Tab?) {
                    setTabStyle(tab, true)
                }

                override fun onTabUnselected(tab: Tab?) {
                    setTabStyle(tab, false)
                }

                override fun onTabReselected(tab: Tab?) {}
            })
            // attach selected the first tab before this listener was registered, so its selected
            // style is applied here.
            setTabStyle(binding.tabLayout.getTabAt(0), true)
            val source = binding.viewPager.children
            // ViewPager2 holds its pages in an internal RecyclerView, and its nested scrolling is
            // turned off.
            val recyclerView = source.firstOrNull { it is RecyclerView } as RecyclerView?
            if (recyclerView != null) {
                recyclerView.setNestedScrollingEnabled(false)
            }
        }

        // Sent after both observers are registered. The bundle observer dismisses the loading
        // shown next.
        EasyHttp.get(this).api(GetChannelsApi()).request(ChannelBundleHttpCallback(mViewModel))
        showLoading(true)
    }

    fun setTabStyle(tab: Tab?, isSelected: Boolean) {
        if (tab == null) {
            return
        }
        // The tab's customView must be a TextView, or the cast throws.
        val textView = tab.customView as TextView
        if (isSelected) {
            textView.setTextColor(resources.getColor(R.color.white))
            textView.setTextSize(15.0f)
            textView.setTypeface(Typeface.DEFAULT_BOLD)
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_indicator_point)
        } else {
            textView.setTextColor(resources.getColor(R.color.color_999999))
            textView.setTextSize(15.0f)
            textView.setTypeface(Typeface.DEFAULT)
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    companion object {
        val DEFAULT_TAB_INDEX = 0
    }
}
