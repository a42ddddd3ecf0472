/*
 * Builds the collected-feed screen. When FeedViewModel publishes feedTypes, it either shows the
 * empty view or builds a tab-driven ViewPager2 with one page per type, then paints the default tab
 * white. CollectTabListener recolors tabs after that. The list reloads from page 1 on each resume
 * and on each PrivateDataRefreshEvent. EventBus registration lasts only from onResume to onPause,
 * so events posted while paused are not received.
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
import com.belratro.xcommunity.databinding.FragmentCollectlistBinding
import com.belratro.xcommunity.event.bean.PrivateDataRefreshEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CollectListFragment : BaseBindingFragment<ViewBinding>() {
    /**
     * Assigned in initView. onResume and the event handler both read it, so initView must run
     * before either.
     */
    lateinit var mViewModel: FeedViewModel

    companion object {
        /**
         * Index of the tab colored white when the pages are first built; 0 is the first tab.
         */
        const val position = 0
    }

    @Subscribe
    fun onRegisterEvent(event: PrivateDataRefreshEvent) {
        // Both paging fields are reset so loading restarts from the first page even after an
        // earlier load hit the end; onResume resets only page.
        mViewModel.page = 1
        mViewModel.endReached = false
        mViewModel.loadCollectList(this, "", "")
    }

    override fun onResume() {
        super.onResume()
        // Paired with unregister in onPause so each register is matched; EventBus rejects
        // registering the same subscriber twice.
        EventBus.getDefault().register(this)
        mViewModel.page = 1
        mViewModel.loadCollectList(this, "", "")
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): ViewBinding {
        return FragmentCollectlistBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        mViewModel = ViewModelProvider(this)[FeedViewModel::class.java]

        // 观察ViewModel的数据变化来更新UI
        mViewModel.feedTypes.observe(this) { feedTypes ->
            val binding = binding as FragmentCollectlistBinding
            if (feedTypes.isEmpty()) {
                binding.vEmpty.root.visibility = View.VISIBLE
                binding.vEmpty.tvRetry.visibility = View.GONE
            } else {
                binding.vEmpty.root.visibility = View.GONE
                val defaultPosition = CollectListFragment.position
                binding.viewPager.apply {
                    // -1 is ViewPager2's default value, which leaves keeping offscreen pages to
                    // its internal RecyclerView.
                    offscreenPageLimit = -1
                    // Swiping is off, so pages change only through tab taps.
                    isUserInputEnabled = false
                    // Inside apply, this is the ViewPager2, so the qualified this is needed to
                    // pass the fragment's own lifecycle to the adapter.
                    adapter = FeedPagerAdapterSecondary(
                        feedTypes,
                        childFragmentManager,
                        this@CollectListFragment.lifecycle
                    )
                }
                // The mediator must run before tab getTabAt(defaultPosition) is read, or the tab would be
                // null.
                TabLayoutMediator(
                    binding.tabLayout,
                    binding.viewPager,
                    TabTextConfigurator(feedTypes, 0, this)
                ).attach()
                // 添加 TabLayout 的监听器
                binding.tabLayout.setOnTabSelectedListener(CollectTabListener(this))
                // 设置默认选中第一个Tab，显示白色
                val defaultTab = binding.tabLayout.getTabAt(defaultPosition)
                // getTabAt returns null for an index outside the tabs. The listener was added
                // after attach had already selected this tab, so it never colored it, and the
                // color is set here by hand.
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
