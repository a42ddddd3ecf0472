/*
 * Pages through drama episodes, creating one EpisodePlayFragment for each EpisodesBean. Items are
 * identified by episode_id, so ViewPager2 can match kept fragments to episodes when the list
 * changes.
 */
package com.belratro.xcommunity.ui.adapter

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belratro.xcommunity.net.bean.EpisodesBean
import com.belratro.xcommunity.ui.home.EpisodePlayFragment

/**
 * activity is force-unwrapped, so passing null throws at construction.
 */
class DramaPlayFragmentPagerAdapter(activity: FragmentActivity?, mdata: MutableList<EpisodesBean>) :
    FragmentStateAdapter(activity!!) {

    var episodes = mdata


    override fun createFragment(position: Int): EpisodePlayFragment {
        return EpisodePlayFragment.newInstance(episodes[position])
    }

    /**
     * This must agree with getItemId. Otherwise ViewPager2 treats fragments of episodes still in
     * the list as removed.
     */
    override fun containsItem(itemId: Long): Boolean {
        return episodes.any {
            it.episode_id.toLong() == itemId
        }
    }

    override fun getItemCount(): Int {
        return episodes.size
    }

    /**
     * Using episode_id as the stable id means ids must be unique across the list.
     */
    override fun getItemId(position: Int): Long {
        return episodes[position].episode_id.toLong()
    }
}
