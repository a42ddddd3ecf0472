/*
 * Builds a two-page message screen: a ViewPager2 filled by an inline FragmentStateAdapter, with a
 * TabLayout kept in step by TabLayoutMediator. The titles list, built once in initTabs, sets the
 * page count, the tab labels and which child fragment each page creates. Each tab shows a
 * HomeTabItemView, and a selection listener switches its selected look on and off. initView must
 * run before onHiddenChanged, because that method reads titles and the pager adapter.
 */
package com.belratro.xcommunity.ui.msg

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.velmerio.avg.R
import com.belratro.xcommunity.databinding.FragmentMsgTabBinding
import com.belratro.xcommunity.ui.BaseFragment
import com.belratro.xcommunity.ui.widget.HomeTabItemView
import log.Logger

class MsgTabFragment : BaseFragment<FragmentMsgTabBinding>() {

    private val tag = "MsgTabFragment"
    /**
     * Filled in initTabs. Because it is lateinit, reading it before then throws.
     */
    private lateinit var titles:List<String>

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // The label is read from titles at the page's index, so tabs and pages must stay aligned.
        // The 18sp size is stored for the selected state, and the 16sp size is applied at once
        // because the view starts unselected.
        tab.customView = HomeTabItemView(requireContext(),titles[position]).apply {
            setMSelSize(18f)
            setMNorSize(16f)
        }

    }

    private fun setTabSelected(tab: TabLayout.Tab?, selected: Boolean) {
        tab ?: return
        (tab.customView as HomeTabItemView).setSelStatus(selected)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMsgTabBinding {
        return FragmentMsgTabBinding.inflate(inflater, container, false)
    }

    private fun initTabs() {
        titles = listOf(requireContext().resources.getString(R.string.ai_intelligent),requireContext().resources.getString(R.string.msg_list))
        binding.viewPager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return titles.size
            }

            override fun createFragment(position: Int): Fragment {
                // The page is chosen by title, not by index. With the current list, position 1
                // gives ContactPersonFragment and position 0 gives MsgFragment.
                if(titles[position] == requireContext().resources.getString(R.string.msg_list)){
                    return ContactPersonFragment()
                }else{
                    return MsgFragment()
                }

            }

            // Ids equal positions, and containsItem accepts exactly 0 until itemCount, so both
            // pages keep stable ids.
            override fun getItemId(position: Int): Long {
                return position.toLong()
            }

            override fun containsItem(itemId: Long): Boolean {
                return itemId in 0 until itemCount
            }

        }

        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab: TabLayout.Tab, position: Int -> configureTab(tab, position) }.attach()

        binding.tabLayout.setOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                setTabSelected(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                setTabSelected(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        // The mediator has already selected tab 0 before this listener is set, so no callback
        // fires for it. This call applies the selected style by hand.
        setTabSelected(binding.tabLayout.getTabAt(0),true)
    }

    override fun initView() {
        initTabs()
    }




    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only a MsgFragment page receives the flag, which with this title order means page 0. The
        // lookup uses the "f" plus item id tag that FragmentStateAdapter gives its fragments, and
        // that tag matches the position because getItemId returns the position.
        if(binding.viewPager.adapter!=null && binding.viewPager.currentItem >=0){
            if (titles.size > binding.viewPager.currentItem){
                val frag = childFragmentManager.findFragmentByTag("f" + binding.viewPager.currentItem)
                if(frag is MsgFragment){
                    Logger.e(tag, "MsgTabFragment onHiddenChanged,$hidden")
                    frag.onHiddenChanged(hidden)
                }
            }
        }

    }
}
