package app.feed

import android.widget.TextView
import com.ixvozo.server.R
import com.google.android.material.tabs.TabLayout

class CollectTabListener(private val fragment: CollectListFragment) :TabLayout.d_2 {
    /**
     * Selected tab turns white, unselected tabs go back to color_ttt, matching the default tab set
     * in the fragment.
     */
    override fun b(tab: TabLayout.Tab?) {
        val customView = tab?.e
        val tvTitle = customView as TextView
        tvTitle.setTextColor(fragment.resources.getColor(R.color.white))
    }

    override fun c(tab: TabLayout.Tab?) {
        val customView = tab?.e
        val tvTitle = customView as TextView
        tvTitle.setTextColor(fragment.resources.getColor(R.color.color_ttt))
    }

    override fun a() {
    }
}
