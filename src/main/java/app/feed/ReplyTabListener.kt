/*
 * Recolors tab titles on the reply screen: the selected tab turns white and the one losing
 * selection turns color_ttt. Colors come from the fragment's resources, and reselection changes
 * nothing.
 */
package app.feed

import android.widget.TextView
import com.ixvozo.server.R
import com.google.android.material.tabs.TabLayout

class ReplyTabListener(private val fragment: ReplyCommentFragment) :TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        val customView = tab?.customView
        // Each tab's custom view must be a TextView for this cast.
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
