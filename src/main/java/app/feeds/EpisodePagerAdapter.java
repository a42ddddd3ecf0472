/*
 * Pages through a list of episodes with ViewPager2, creating a DramaPlayFragment for each position
 * with its episode put in the arguments bundle. Item ids are episode ids, not positions.
 * containsItem and getItemId let the state adapter match fragments to episodes when the list
 * changes.
 */
package app.feeds;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.channel.ui.DramaPlayFragment;

import com.belratro.xcommunity.net.bean.EpisodesBean;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class EpisodePagerAdapter extends FragmentStateAdapter {
    public final List<EpisodesBean> episodes;

    public EpisodePagerAdapter(FragmentActivity fragmentActivity, List<EpisodesBean> list) {
        super(fragmentActivity);
        Intrinsics.checkNotNull(fragmentActivity);
        this.episodes = list;
    }

    @Override
    public Fragment createFragment(int position) {
        // An out-of-range position throws from List.get.
        EpisodesBean episodesBean = this.episodes.get(position);
        Fragment fragment = new DramaPlayFragment();
        Bundle bundle = new Bundle();
        // This bundle is the only way this adapter hands the episode to the fragment.
        bundle.putParcelable("exra.frament.episode.bean", episodesBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return this.episodes.size();
    }

    @Override
    public boolean containsItem(long itemId) {
        // Linear scan in which an id is present if any episode carries it, and a duplicate id
        // matches at its first occurrence.
        Iterator<EpisodesBean> it = this.episodes.iterator();
        while (true) {
            boolean hasNext = it.hasNext();
            if (!hasNext) {
                return false;
            }
            EpisodesBean episode = it.next();
            if (episode.getEpisode_id() == itemId) {
                return true;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // A position equal to the list size gives -1, which matches no episode. For example, with
        // 5 episodes position 5 gives -1, and position 2 gives the third episode's id.
        return position == this.episodes.size() ? -1L : this.episodes.get(position).getEpisode_id();
    }
}
