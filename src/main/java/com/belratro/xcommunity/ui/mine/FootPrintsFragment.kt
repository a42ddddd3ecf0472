/*
 * Shows a user's footprints as one tab and list page per footprint type, or a notice when the
 * footprints are hidden or either user blocks the other. initView reads the privacy and block
 * flags from the arguments and picks the notice. It observes the view model's type list and builds
 * the tabs and pager when that list arrives. Loading starts only when the footprints are open and
 * neither block flag is set. Between initView and onDestroyView, EventBus delivers refresh events,
 * which reload from page 1, and block events, which update the flags and the notice.
 */
package com.belratro.xcommunity.ui.mine

import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.FragmentCollectlistBinding
import com.belratro.xcommunity.event.bean.BlockEvent
import com.belratro.xcommunity.event.bean.PrivateDataRefreshEvent
import com.belratro.xcommunity.net.bean.FootPrintsBean
import com.belratro.xcommunity.ui.BaseFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import user.UserManager

class FootPrintsFragment : BaseFragment<FragmentCollectlistBinding>() {
    // Falls back to the current user when no target user is passed in
    private val targetUserId: Int by lazy {
        // The fallback applies only when arguments is null; a bundle that lacks this key gives 0
        // from getInt.
        arguments?.getInt("exra.frament.reply.com.target.userId") ?: UserManager.getUserId()
    }
    /**
     * Set from arguments in initView and never changed by BlockEvent; when false, the
     * hidden-footprint notice wins over both block flags and no load is started.
     */
    var openToOutside: Boolean = true
    /**
     * Replaced by each matching BlockEvent; blockedByCurrentUser is checked first, so when both
     * are true the blocked-by-user notice is shown.
     */
    var blockCurrentUser: Boolean = false
    var blockedByCurrentUser: Boolean = false
    lateinit var mViewModel: CommentFootPrintsListViewModel

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCollectlistBinding {
        return FragmentCollectlistBinding.inflate(inflater, container, false)
    }

    private fun initTabLayout(typeList: List<FootPrintsBean.FootPrintTypeBean>) {
        // -1 is ViewPager2's default limit, so pages are created only as they are needed rather
        // than kept offscreen ahead of time.
        binding.viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        // Swiping is off, so the tabs are the only way to change pages.
        binding.viewPager.isUserInputEnabled = false
        // Each page is a list fragment for targetUserId and one type; the page count is the size
        // of the typeList captured when this method ran.
        binding.viewPager.adapter = object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
            override fun getItemCount(): Int {
                return typeList.size
            }

            override fun createFragment(position: Int): Fragment {
                return CommentFootPrintsListFragment.newInstance(targetUserId, typeList[position].foot_print_type)
            }
        }

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val weightTextView = TextView(context).apply {
                setBackgroundResource(R.drawable.bg_loyal_user_tab)
                // Converts dp to pixels with the system display metrics; for example, 12dp at
                // density 3.0 gives 36px horizontal padding.
                val rightAndLeft = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0F, Resources.getSystem().displayMetrics).toInt()
                val topAndBottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0F, Resources.getSystem().displayMetrics).toInt()
                setPadding(rightAndLeft, topAndBottom, rightAndLeft, topAndBottom)
                // Uses the raw type code when the display name is empty, so the tab still has a
                // label.
                text = if(typeList[position].foot_print_type_name.isEmpty()) typeList[position].foot_print_type else typeList[position].foot_print_type_name
                textSize = 13F
                gravity = Gravity.CENTER
                setTextColor(this@FootPrintsFragment.resources.getColor(R.color.common_color_7b8691))
            }
            tab.customView = weightTextView
        }.attach()

        // The selected tab's text turns white and the others turn grey; the casts rely on the
        // mediator giving every tab a TextView custom view.
        binding.tabLayout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                (tab?.customView as TextView).setTextColor(resources.getColor(R.color.white))
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                (tab?.customView as TextView).setTextColor(resources.getColor(R.color.common_color_7b8691))
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        // The listener is added after attach has already selected the first tab, so that tab gets
        // its white text here by hand.
        binding.tabLayout.getTabAt(0)?.let {
            (it.customView as TextView).setTextColor(resources.getColor(R.color.white))
        }
    }

    override fun initView() {
        mViewModel = ViewModelProvider(this).get(CommentFootPrintsListViewModel::class.java)
        EventBus.getDefault().register(this)
        blockCurrentUser = arguments?.getBoolean("exra.frament.reply.com.block_current_user") ?: false
        blockedByCurrentUser = arguments?.getBoolean("exra.frament.reply.com.blocked_by_current_user") ?: false
        openToOutside = arguments?.getBoolean("exra.frament.reply.com.open_to_outside") ?: true
        // Picks the notice in priority order: hidden footprints, then blocked by the other user,
        // then blocking the other user; the notice is hidden only when none of these apply.
        if(!openToOutside) {
            binding.layoutBlock.root.visibility = View.VISIBLE
            binding.layoutBlock.tvBlock.text = resources.getText(R.string.footprint_hide)
            binding.layoutBlock.tvBlock.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_footprint_close, 0 , 0)
        } else {
            if(blockedByCurrentUser) {
                binding.layoutBlock.root.visibility = View.VISIBLE
                binding.layoutBlock.tvBlock.text = resources.getText(R.string.blocked_by_user)
                binding.layoutBlock.tvBlock.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_blocked, 0 , 0)
            } else if(blockCurrentUser) {
                binding.layoutBlock.root.visibility = View.VISIBLE
                binding.layoutBlock.tvBlock.text = resources.getText(R.string.blocked_user)
                binding.layoutBlock.tvBlock.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_blocked, 0 , 0)
            } else {
                binding.layoutBlock.root.visibility = View.GONE
            }
        }

        // A null or empty list shows the empty view without its retry button and hides the tabs
        // and pager; otherwise the tabs are rebuilt from this list.
        mViewModel.footPrintTypes.observe(viewLifecycleOwner, Observer { typeList ->
            if (typeList.isNullOrEmpty()) {
                binding.vEmpty.root.visibility = View.VISIBLE
                binding.vEmpty.tvRetry.visibility = View.GONE
                binding.viewPager.visibility = View.GONE
                binding.tabLayout.visibility = View.GONE
            } else {
                binding.vEmpty.root.visibility = View.GONE
                binding.viewPager.visibility = View.VISIBLE
                binding.tabLayout.visibility = View.VISIBLE
                initTabLayout(typeList)
            }
        })

        // This guard matches the observer's source: without it, no type list is requested and the
        // notice stays as the only content.
        if(openToOutside && !blockCurrentUser && !blockedByCurrentUser) {
            mViewModel.page = 1
            mViewModel.loadFootPrints(this, targetUserId, "")
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    @Subscribe
    fun onRegisterEvent(event: PrivateDataRefreshEvent) {
        // Reloads only when footprints are visible; page and no-more state are reset so the list
        // starts again from the first page.
        if(openToOutside && !blockCurrentUser && !blockedByCurrentUser) {
            mViewModel.page = 1
            mViewModel.noMore = false
            mViewModel.loadFootPrints(this, targetUserId, "")
        }
    }

    @Subscribe
    fun onRegisterEvent(event: BlockEvent) {
        // Events about other users are ignored, since this fragment shows only targetUserId.
        if(event.targetUserId != targetUserId) return
        blockCurrentUser = event.blockCurrentUser
        blockedByCurrentUser = event.blockedByCurrentUser
        if(!openToOutside) {
            binding.layoutBlock.root.visibility = View.VISIBLE
            binding.layoutBlock.tvBlock.text = resources.getText(R.string.footprint_hide)
            binding.layoutBlock.tvBlock.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_footprint_close, 0 , 0)
        } else {
            if(blockedByCurrentUser) {
                binding.layoutBlock.root.visibility = View.VISIBLE
                binding.layoutBlock.tvBlock.text = resources.getText(R.string.blocked_by_user)
                binding.layoutBlock.tvBlock.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_blocked, 0 , 0)
            } else if(blockCurrentUser) {
                binding.layoutBlock.root.visibility = View.VISIBLE
                binding.layoutBlock.tvBlock.text = resources.getText(R.string.blocked_user)
                binding.layoutBlock.tvBlock.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_blocked, 0 , 0)
            } else {
                // When both block flags are clear, the notice is hidden and the data reloads from
                // page 1, because nothing may have loaded while a block was in place.
                binding.layoutBlock.root.visibility = View.GONE
                mViewModel.page = 1
                mViewModel.noMore = false
                mViewModel.loadFootPrints(this, targetUserId, "")
            }
        }
    }

    companion object
}
