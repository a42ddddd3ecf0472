/*
 * Shows a user's playing list as tabs, one page per feed type, unless a lock or block notice has
 * to cover it. newInstance stores the target user and three visibility flags in the arguments.
 * initView reads them, picks which notice to show, and builds the tabs each time the view model
 * publishes a non-empty feed type list. The list is reloaded from page 1 on every resume and on
 * refresh events, but only while none of the flags hides the content. A BlockEvent for the same
 * user updates the block flags and reloads the list once the content is visible again.
 */
package com.belratro.xcommunity.ui.mine

import android.annotation.SuppressLint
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
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayoutMediator
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.FragmentCollectlistBinding
import com.belratro.xcommunity.event.bean.BlockEvent
import com.belratro.xcommunity.event.bean.PrivateDataRefreshEvent
import com.belratro.xcommunity.net.bean.FeedsItemBean.FeedType
import com.belratro.xcommunity.ui.BaseFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import user.UserManager

class PlayingFragment : BaseFragment<FragmentCollectlistBinding>() {

    /**
     * Read from the arguments bundle on first use. When the fragment has no arguments at all, the
     * logged-in user's id is used.
     */
    val targetUserId: Int by lazy {
        arguments?.getInt("exra.frament.playing.target.userId") ?: UserManager.instance.getUserId()
    }
    /**
     * initView sets all three flags from the arguments, and BlockEvent can later change the two
     * block flags.
     */
    private var openToOutside: Boolean = true
    private var blockedByCurrentUser: Boolean = false
    private var blockCurrentUser: Boolean = false

    /**
     * Assigned in initView; onResume and both event handlers call into it, so they depend on
     * initView having run first.
     */
    private lateinit var mViewModel: PrivateContentListViewModel

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCollectlistBinding {
        return FragmentCollectlistBinding.inflate(inflater, container, false)
    }

    /**
     * Builds a new adapter and mediator from typeList on every call, so the pages always match the
     * latest list.
     */
    private fun initTabLayout(typeList: List<FeedType>) {
        binding.viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        // With swiping turned off, pages change only through tab taps, which the mediator forwards
        // to the pager.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter =
            object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
                // Each page is a PrivateContentListFragment in PLAYING mode for the target user,
                // chosen by the feed type and sub type at that position.
                override fun createFragment(position: Int): Fragment {
                    return PrivateContentListFragment.newInstance(
                        targetUserId,
                        typeList[position].feed_type,
                        typeList[position].feed_sub_type,
                        PrivateContentListFragment.ListType.PLAYING
                    )
                }

                override fun getItemCount(): Int {
                    return typeList.size
                }
            }

        // Each tab carries a custom TextView padded 12dp left and right and 5dp top and bottom,
        // converted with the system display metrics. At density 2.0, for example, that is 24 and
        // 10 pixels.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val view = TextView(context).apply {
                background = null
                // 设置内边距
                setPadding(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics
                    ).toInt(),
                )
            }

            view.apply {
                text =
                    typeList[position].feed_sub_type_name.orEmpty().ifEmpty { typeList[position].feed_type_name }
                textSize = 13f
                gravity = Gravity.CENTER
                // Every tab starts in the grey unselected style; the listener below restyles a tab
                // as it is selected or deselected.
                setTextColor(this@PlayingFragment.resources.getColor(R.color.txt99))
                tab.customView = view
            }
        }.attach()

        // The casts assume every tab carries the TextView set by the mediator above.
        binding.tabLayout.setOnTabSelectedListener(object :
            OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                (tab?.customView as TextView).run {
                    setTextColor(this@PlayingFragment.resources.getColor(R.color.txt28))
                    setBackgroundResource(R.drawable.color_fef0dd_bg)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                (tab?.customView as TextView).run {
                    setTextColor(this@PlayingFragment.resources.getColor(R.color.txt99))
                    background = null
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // The first tab is selected during attach, before this listener exists, so its selected
        // style is applied here directly.
        binding.tabLayout.getTabAt(0)?.run {
            (customView as TextView).run {
                setTextColor(this@PlayingFragment.resources.getColor(R.color.txt28))
                setBackgroundResource(R.drawable.color_fef0dd_bg)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {

        // Scoped to this fragment, so each PlayingFragment keeps its own view model and paging
        // state.
        mViewModel = ViewModelProvider(this)[PrivateContentListViewModel::class.java]

        // Paired with the unregister in onDestroyView, so events are delivered only while the view
        // exists.
        EventBus.getDefault().register(this)

        blockCurrentUser = arguments?.getBoolean("exra.frament.playing.block_current_user") ?: false
        blockedByCurrentUser = arguments?.getBoolean("exra.frament.playing.blocked_by_current_user") ?: false
        openToOutside = arguments?.getBoolean("exra.frament.playing.open_to_outside") ?: true

        // Notices are checked in a fixed order: content not open, then blocked by the current
        // user, then blocking the current user. The overlay is hidden only when all three allow
        // viewing, and the BlockEvent handler keeps the same order.
        if (!openToOutside) {
            binding.layoutBlock.root.visibility = View.VISIBLE
            binding.layoutBlock.tvBlock.text = resources.getText(R.string.user_login_first)
            binding.layoutBlock.tvBlock.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_lock_64_normal, 0, 0)
        } else if (blockedByCurrentUser) {
            binding.layoutBlock.root.visibility = View.VISIBLE
            binding.layoutBlock.tvBlock.text = resources.getText(R.string.view_blocked_by_other)
            binding.layoutBlock.tvBlock.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_remove_64_normal, 0, 0)
        } else if (blockCurrentUser) {
            binding.layoutBlock.root.visibility = View.VISIBLE
            binding.layoutBlock.tvBlock.text = resources.getText(R.string.limit_view_user_blocked)
            binding.layoutBlock.tvBlock.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_remove_64_normal, 0, 0)
        } else {
            binding.layoutBlock.root.visibility = View.GONE
        }

        // A null or empty list shows the empty view with its retry button hidden and hides both
        // the pager and the tabs.
        mViewModel.feedTypes.observe(viewLifecycleOwner) { feedTypes: List<FeedType>? ->
            if (feedTypes.isNullOrEmpty()) {
                binding.vEmpty.root.visibility = View.VISIBLE
                binding.vEmpty.tvRetry.visibility = View.GONE
                binding.viewPager.visibility = View.GONE
                binding.tabLayout.visibility = View.GONE
            } else {
                binding.vEmpty.root.visibility = View.GONE
                binding.viewPager.visibility = View.VISIBLE
                binding.tabLayout.visibility = View.VISIBLE
                initTabLayout(feedTypes)
            }
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe
    fun onRegisterEvent(event: PrivateDataRefreshEvent) {
        // Skipped while the content is hidden. Otherwise paging restarts at page 1 and the end
        // flag is cleared so that later pages can load again.
        if (openToOutside && !blockCurrentUser && !blockedByCurrentUser) {
            mViewModel.page = 1
            mViewModel.endReached = false
            mViewModel.loadMyPlayingList(this, targetUserId, "", "")
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads from page 1 on each resume, under the same visibility condition as the refresh
        // event.
        if (openToOutside && !blockCurrentUser && !blockedByCurrentUser) {
            mViewModel.page = 1
            mViewModel.endReached = false
            mViewModel.loadMyPlayingList(this, targetUserId, "", "")
        }
    }

    @Subscribe
    fun onRegisterEvent(event: BlockEvent) {
        // Events for any other user are ignored, so only the profile being shown reacts.
        if (event.targetUserId != targetUserId) return
        blockCurrentUser = event.blockCurrentUser
        blockedByCurrentUser = event.blockedByCurrentUser
        if (!openToOutside) {
            binding.layoutBlock.root.visibility = View.VISIBLE
            binding.layoutBlock.tvBlock.text = resources.getText(R.string.user_login_first)
            binding.layoutBlock.tvBlock.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_lock_64_normal, 0, 0);
        } else if (blockedByCurrentUser) {
            binding.layoutBlock.root.visibility = View.VISIBLE
            binding.layoutBlock.tvBlock.text = resources.getText(R.string.view_blocked_by_other)
            binding.layoutBlock.tvBlock.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_remove_64_normal, 0, 0);
        } else if (blockCurrentUser) {
            binding.layoutBlock.root.visibility = View.VISIBLE
            binding.layoutBlock.tvBlock.text = resources.getText(R.string.limit_view_user_blocked)
            binding.layoutBlock.tvBlock.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_remove_64_normal, 0, 0);
        } else {
            binding.layoutBlock.root.visibility = View.GONE
            // This is the only branch that reloads, because only here has the content just become
            // visible.
            mViewModel.page = 1
            mViewModel.endReached = false
            mViewModel.loadMyPlayingList(this, targetUserId, "", "")
        }
    }

    companion object {
        /**
         * The keys written here must stay identical to the ones that targetUserId and initView
         * read back.
         */
        fun newInstance(
            targetUserId: Int,
            openToOutside: Boolean,
            blockedByCurrentUser: Boolean,
            blockCurrentUser: Boolean
        ): PlayingFragment {
            val fragment = PlayingFragment()
            val args = Bundle()
            args.putInt("exra.frament.playing.target.userId", targetUserId)
            args.putBoolean("exra.frament.playing.open_to_outside", openToOutside)
            args.putBoolean("exra.frament.playing.blocked_by_current_user", blockedByCurrentUser)
            args.putBoolean("exra.frament.playing.block_current_user", blockCurrentUser)
            fragment.arguments = args
            return fragment
        }
    }
}
