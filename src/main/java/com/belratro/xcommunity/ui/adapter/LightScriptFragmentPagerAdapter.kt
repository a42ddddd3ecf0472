/*
 * Supplies ViewPager2 with one LightScriptDetailFragment per entry in mdata, passing each one the
 * entry and mReportSource. feed_id serves as the item id, and containsItem searches mdata for it.
 * This lets the pager keep or drop saved fragments when mdata changes.
 */
package com.belratro.xcommunity.ui.adapter

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belratro.xcommunity.net.bean.LightScriptDetailBean
import com.belratro.xcommunity.ui.home.LightScriptDetailFragment

class LightScriptFragmentPagerAdapter(
    activity: FragmentActivity?,
    private val mReportSource: String,
    var mdata: MutableList<LightScriptDetailBean> = mutableListOf(),
) : FragmentStateAdapter(activity!!) {

    override fun createFragment(position: Int): LightScriptDetailFragment {
        return LightScriptDetailFragment.newInstance(mdata[position], mReportSource)
    }

    /**
     * Linear scan. feed_id must be unique across mdata, because it is the only id that ties a
     * fragment to its entry.
     */
    override fun containsItem(itemId: Long): Boolean {
        mdata.forEach {
            if (it.feed_id.toLong() == itemId) {
                return true
            }
        }
        return false
    }

    override fun getItemId(position: Int): Long {
        return mdata[position].feed_id.toLong()
    }

    override fun getItemCount(): Int {
        return mdata.count()
    }

}
