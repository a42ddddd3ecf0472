package app.feed

import android.widget.TextView
import com.ixvozo.server.R
import com.google.android.material.tabs.TabLayout

class CollectTabListener(private val fragment: CollectListFragment) :TabLayout.OnTabSelectedListener {
    /**
     * Selected tab turns white, unselected tabs go back to color_ttt, matching the default tab set
     * in the fragment.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        val customView = tab?.customView
        val tvTitle = customView as TextView
        tvTitle.setTextColor(fragment.resources.getColor(R.color.white))
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val customView = tab?.customView
        val tvTitle = customView as TextView
        tvTitle.setTextColor(fragment.resources.getColor(R.color.color_ttt))
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
