/*
 * Shows a user's collected feeds as one tab per feed type, unless the profile is closed to
 * outsiders or a block exists between the viewer and that user, in which case a lock or block
 * notice covers the page. The arguments written by newInstance are read in initView, which also
 * registers with EventBus and observes the view model's feed types. Each non-empty feed-type list
 * builds a new ViewPager2 adapter and tab strip. onResume, PrivateDataRefreshEvent and an
 * unblocking BlockEvent reset the view model to page 1 and reload the collect list, but only while
 * none of the three gating flags applies. The EventBus registration made in initView is released
 * in onDestroyView, so the two must stay paired.
 */
package com.belratro.xcommunity.ui.mine

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.FragmentCollectlistBinding
import com.belratro.xcommunity.event.bean.BlockEvent
import com.belratro.xcommunity.event.bean.PrivateDataRefreshEvent
import com.belratro.xcommunity.net.bean.FeedsItemBean
import com.belratro.xcommunity.ui.BaseFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CollectFragment : BaseFragment<FragmentCollectlistBinding>() {
    /**
     * Assigned in initView, so onResume and both event handlers must only run after initView, or
     * the lateinit access throws.
     */
    private lateinit var viewModel: PrivateContentListViewModel

    companion object {
        private const val EXTRA_TARGET_USER = "exra.frament.collect.target.userId"
        private const val EXTRA_OPEN_TO_OUTSIDE = "exra.frament.collect.open_to_outside"
        private const val EXTRA_BLOCK_CURRENT_USER = "exra.frament.collect.block_current_user"
        private const val EXTRA_BLOCKED_BY_CURRENT_USER = "exra.frament.collect.blocked_by_current_user"

        /**
         * The third parameter is blockedByCurrentUser and the fourth is blockCurrentUser. Each is
         * stored under its own key, so swapping them at a call site swaps which block notice
         * appears.
         */
        fun newInstance(targetUserId: Int, openToOutside: Boolean, blockedByCurrentUser: Boolean, blockCurrentUser: Boolean): CollectFragment {
            val fragment = CollectFragment()
            val args = Bundle()
            args.putInt(EXTRA_TARGET_USER, targetUserId)
            args.putBoolean(EXTRA_OPEN_TO_OUTSIDE, openToOutside)
            args.putBoolean(EXTRA_BLOCK_CURRENT_USER, blockCurrentUser)
            args.putBoolean(EXTRA_BLOCKED_BY_CURRENT_USER, blockedByCurrentUser)
            fragment.arguments = args
            return fragment
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCollectlistBinding {
        return FragmentCollectlistBinding.inflate(inflater, container, false)
    }

    /**
     * Read once, on first use. A null Bundle gives 0, and BlockEvent matching then compares
     * against that 0.
     */
    private val targetUserId by lazy {
        arguments?.getInt(EXTRA_TARGET_USER) ?: 0
    }

    /**
     * These are the values until initView reads the arguments. After that, BlockEvent can
     * overwrite the two block flags, but openToOutside never changes.
     */
    private var openToOutside = true
    private var blockCurrentUser = false
    private var blockedByCurrentUser = false
    override fun initView() {
        viewModel = ViewModelProvider(this).get(PrivateContentListViewModel::class.java)
        EventBus.getDefault().register(this)
        blockCurrentUser = arguments?.getBoolean(EXTRA_BLOCK_CURRENT_USER) ?: false
        blockedByCurrentUser = arguments?.getBoolean(EXTRA_BLOCKED_BY_CURRENT_USER) ?: false
        // Only a null Bundle falls back to true here. A Bundle that lacks the key makes getBoolean
        // return false, which shows the login notice.
        openToOutside = arguments?.getBoolean(EXTRA_OPEN_TO_OUTSIDE) ?: true

        // The notice follows a fixed priority: closed profile, then blocked by the current user,
        // then blocking the current user. For example, with both block flags true, the
        // profile_be_blocked text is shown.
        if (!openToOutside) {
            binding.layoutBlock.root.visibility = View.VISIBLE
            binding.layoutBlock.tvBlock.text = resources.getText(R.string.profile_need_login)
            binding.layoutBlock.tvBlock.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_lock, 0, 0)
        } else if (blockedByCurrentUser) {
            binding.layoutBlock.root.visibility = View.VISIBLE
            binding.layoutBlock.tvBlock.text = resources.getText(R.string.profile_be_blocked)
            binding.layoutBlock.tvBlock.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_block, 0, 0)
        } else if (blockCurrentUser) {
            binding.layoutBlock.root.visibility = View.VISIBLE
            binding.layoutBlock.tvBlock.text = resources.getText(R.string.profile_blocked_have)
            binding.layoutBlock.tvBlock.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_block, 0, 0)
        } else {
            binding.layoutBlock.root.visibility = View.GONE
        }

        // The observer is tied to this fragment's view lifecycle. A null or empty list hides the pager
        // and tabs and shows the empty view without its retry button.
        viewModel.feedTypes.observe(viewLifecycleOwner) { list ->
            if (list == null || list.isEmpty()) {
                binding.vEmpty.root.visibility = View.VISIBLE
                binding.vEmpty.tvRetry.visibility = View.GONE
                binding.viewPager.visibility = View.GONE
                binding.tabLayout.visibility = View.GONE
            } else {
                binding.vEmpty.root.visibility = View.GONE
                binding.viewPager.visibility = View.VISIBLE
                binding.tabLayout.visibility = View.VISIBLE
                setFeedTypes(list)
            }
        }
    }

    private fun setFeedTypes(list: List<FeedsItemBean.FeedType>) {
        // -1 is ViewPager2's default offscreen limit, which leaves page retention to its
        // RecyclerView. Swiping is disabled, so pages change only through the tabs.
        binding.viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        binding.viewPager.isUserInputEnabled = false
        // The adapter captures this list, so the page count and each page's arguments follow the
        // list that was last delivered.
        binding.viewPager.adapter = object : FragmentStateAdapter(
            childFragmentManager,
            viewLifecycleOwner.lifecycle
        ) {
            override fun getItemCount(): Int {
                return list.size
            }

            // Every page lists COLLECT items for the same target user, filtered by that entry's
            // feed_type and feed_sub_type.
            override fun createFragment(position: Int): Fragment {
                return PrivateContentListFragment.newInstance(
                    targetUserId,
                    list[position].feed_type,
                    list[position].feed_sub_type,
                    PrivateContentListFragment.ListType.COLLECT
                )
            }
        }
        // Each tab gets a custom TextView. The selection listener and the tab-0 styling below cast
        // customView to TextView, so they rely on this.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val tabView = TextView(context)
            tabView.setBackground(null)
            // This pads the tab with 12dp horizontally and 5dp vertically, converted with the
            // system display metrics. At density 2.0 that gives 24px and 10px.
            tabView.setPadding(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 12f,
                    Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 5f,
                    Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 12f,
                    Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 5f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
            val title = list[position].feed_sub_type_name
            // The sub-type name is preferred. An empty one falls back to the feed type name.
            tabView.text = if (!title.isNullOrEmpty()) title else list[position].feed_type_name
            tabView.textSize = 13f
            tabView.gravity = Gravity.CENTER
            tabView.setTextColor(resources.getColor(R.color.private_data_tab_text_color))
            tab.customView = tabView
        }.attach()
        // The listener swaps text colour and background between the selected and normal styles.
        // Reselecting a tab changes nothing.
        binding.tabLayout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val view = tab?.customView as TextView
                view.setTextColor(resources.getColor(R.color.private_data_tab_text_color_selected))
                view.setBackgroundResource(R.drawable.bg_private_data_switch_bg)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val view = tab?.customView as TextView
                view.setTextColor(resources.getColor(R.color.private_data_tab_text_color))
                view.setBackground(null)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        // The first tab is already selected when the listener is set, so its selected style is
        // applied here directly.
        binding.tabLayout.getTabAt(0)?.let {
            val view = it.customView as TextView
            view.setTextColor(resources.getColor(R.color.private_data_tab_text_color_selected))
            view.setBackgroundResource(R.drawable.bg_private_data_switch_bg)
        }
    }

    override fun onDestroyView() {
        // This is the counterpart of the register call in initView, and it runs before the base
        // class tears down the view.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe
    fun onRegisterEvent(event: PrivateDataRefreshEvent) {
        // No reload happens while the profile is closed or either block flag is set.
        if (!openToOutside || blockCurrentUser || blockedByCurrentUser) {
            return
        }
        // Resetting both the page and endReached makes loadCollectList start again from the first
        // page. Empty strings are passed for its last two arguments.
        viewModel.page = 1
        viewModel.endReached = false
        viewModel.loadCollectList(this, targetUserId, "", "")
    }

    override fun onResume() {
        super.onResume()
        if (!openToOutside || blockCurrentUser || blockedByCurrentUser) {
            return
        }
        // As on a refresh event, the page and endReached are reset before loading.
        viewModel.page = 1
        viewModel.endReached = false
        viewModel.loadCollectList(this, targetUserId, "", "")
    }

    @Subscribe
    fun onRegisterEvent(blockEvent: BlockEvent) {
        // Events about other users are ignored.
        if (blockEvent.targetUserId != targetUserId) {
            return
        }
        // The flags are overwritten from the event so that later onResume and refresh-event checks
        // see the new block state.
        blockCurrentUser = blockEvent.blockCurrentUser
        blockedByCurrentUser = blockEvent.blockedByCurrentUser
        val userBlocked = blockedByCurrentUser
        // The notice priority is the same as in initView. Only the unblocked branch reloads: for
        // example, an open profile with both flags false in the event hides the notice and fetches
        // page 1.
        if (!openToOutside) {
            binding.layoutBlock.root.visibility = View.VISIBLE
            binding.layoutBlock.tvBlock.text = resources.getText(R.string.profile_need_login)
            binding.layoutBlock.tvBlock.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_lock, 0, 0)
        } else if (userBlocked) {
            binding.layoutBlock.root.visibility = View.VISIBLE
            binding.layoutBlock.tvBlock.text = resources.getText(R.string.profile_be_blocked)
            binding.layoutBlock.tvBlock.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_block, 0, 0)
        } else if (blockCurrentUser) {
            binding.layoutBlock.root.visibility = View.VISIBLE
            binding.layoutBlock.tvBlock.text = resources.getText(R.string.profile_blocked_have)
            binding.layoutBlock.tvBlock.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_block, 0, 0)
        } else {
            binding.layoutBlock.root.visibility = View.GONE
            viewModel.page = 1
            viewModel.endReached = false
            viewModel.loadCollectList(this, targetUserId, "", "")
        }
    }
}
