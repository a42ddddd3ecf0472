/*
 * Builds the reply-comment screen. When FeedViewModel publishes feedTypes, it shows the empty view
 * or a tab-driven ViewPager2 backed by FeedPagerAdapter, and ReplyTabListener recolors tabs. The
 * comment list reloads from page 1 on each resume and on each PrivateDataRefreshEvent. The
 * subscription runs only from onResume to onPause.
 */
package app.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingFragment
import com.ixvozo.server.R
import com.google.android.material.tabs.TabLayoutMediator
import com.belratro.xcommunity.databinding.FragmentReplyCommentBinding
import com.belratro.xcommunity.event.bean.PrivateDataRefreshEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ReplyCommentFragment : BaseBindingFragment<ViewBinding>() {
    /**
     * Set in initView; onResume and the event handler read it, so initView must come first.
     */
    lateinit var mViewModel: FeedViewModel

    companion object {
        const val position = 0
    }

    @Subscribe
    fun onRegisterEvent(event: PrivateDataRefreshEvent) {
        mViewModel.page = 1
        // Clearing endReached lets a refresh load again after paging had stopped.
        mViewModel.endReached = false
        mViewModel.loadMyCommentList(this, "", "")
    }

    override fun onResume() {
        super.onResume()
        // Balanced by unregister in onPause; a second register without it would be rejected by
        // EventBus.
        EventBus.getDefault().register(this)
        mViewModel.page = 1
        mViewModel.loadMyCommentList(this, "", "")
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): ViewBinding {
        return FragmentReplyCommentBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        mViewModel = ViewModelProvider(this)[FeedViewModel::class.java]

        // 观察ViewModel的数据变化来更新UI
        mViewModel.feedTypes.observe(this) { feedTypes ->
            val binding = binding as FragmentReplyCommentBinding
            if (feedTypes.isEmpty()) {
                binding.vEmpty.root.visibility = View.VISIBLE
                binding.vEmpty.tvRetry.visibility = View.GONE
            } else {
                binding.vEmpty.root.visibility = View.GONE
                val defaultPosition = ReplyCommentFragment.position
                binding.viewPager.apply {
                    offscreenPageLimit = -1
                    // Swiping is disabled; only tab taps move between pages.
                    isUserInputEnabled = false
                    // The adapter's fragments follow the view's lifecycle here, so they are tied
                    // to this view rather than to the whole fragment.
                    adapter = FeedPagerAdapter(
                        feedTypes,
                        childFragmentManager,
                        viewLifecycleOwner.lifecycle
                    )
                }
                // attach creates the tabs and selects the first one, so it must run before
                // getTabAt below.
                TabLayoutMediator(
                    binding.tabLayout,
                    binding.viewPager,
                    FeedTabConfigurator(this, feedTypes)
                ).attach()
                // 添加 TabLayout 的监听器
                binding.tabLayout.setOnTabSelectedListener(ReplyTabListener(this))
                // 设置默认选中第一个Tab，显示白色
                val defaultTab = binding.tabLayout.getTabAt(defaultPosition)
                // The listener was added after that first selection, so tab 0 is painted here; a
                // null tab means the index is out of range.
                defaultTab?.let {
                    val customView = it.customView
                    val tvTitle = customView as TextView
                    tvTitle.setTextColor(resources.getColor(R.color.white))
                }
            }
        }
    }


    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

}
