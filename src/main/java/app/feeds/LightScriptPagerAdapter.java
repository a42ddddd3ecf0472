/*
 * Pages through light-script details in a ViewPager2, creating one LightScriptDetailFragment for
 * each entry of the public lightScripts list. Feed ids serve as stable item ids.
 */
package app.feeds;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.belratro.xcommunity.net.bean.LightScriptDetailBean;

import app.channel.ui.LightScriptDetailFragment;

import java.util.ArrayList;
import java.util.List;

public final class LightScriptPagerAdapter extends FragmentStateAdapter {
    public final List<LightScriptDetailBean> lightScripts = new ArrayList();

    public LightScriptPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        LightScriptDetailBean bean = lightScripts.get(position);
        Fragment fragment = new LightScriptDetailFragment();
        // The bean is passed as a fragment argument so it survives recreation of the fragment.
        Bundle bundle = new Bundle();
        bundle.putParcelable("exra.frament.light.script.detail.bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean containsItem(long itemId) {
        for (LightScriptDetailBean obj : lightScripts) {
            if (obj.getFeed_id() == itemId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return lightScripts.size();
    }

    @Override
    public long getItemId(int position) {
        // A position equal to the list size yields -1 instead of reading past the end.
        return position == lightScripts.size() ? -1L : lightScripts.get(position).getFeed_id();

    }
}
