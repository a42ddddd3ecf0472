/*
 * Supplies the pages of the interactive fiction detail screen to a ViewPager2, one per tab name. A
 * name equal to a given string resource gets the activity's detail fragment, and any other name
 * gets its comment fragment. Both fragments are held by the activity and must be assigned before a
 * page is created.
 */
package app.channel.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.base.BaseBindingFragment;
import com.belratro.xcommunity.ui.home.InteractiveFictionDetailActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class InteractiveFictionPagerAdapter extends FragmentStateAdapter {
    public final List<String> tabNames;
    public final InteractiveFictionDetailActivity activity;

    public InteractiveFictionPagerAdapter(InteractiveFictionDetailActivity interactiveFictionDetailActivity, ArrayList arrayList) {
        super(interactiveFictionDetailActivity);
        this.activity = interactiveFictionDetailActivity;
        this.tabNames = arrayList;
    }

    @Override
    public final Fragment createFragment(int position) {
        // Matching is by displayed text, so the tab names must be built from the same resource.
        if (Intrinsics.areEqual(this.tabNames.get(position), this.activity.getResources().getString(2131820959))) {
            BaseBindingFragment<?> baseBindingFragment = this.activity.detailFragment;
            if (baseBindingFragment != null) {
                return baseBindingFragment;
            }
            // Throws when the activity has not yet assigned the fragment; throw null is never
            // reached.
            Intrinsics.throwUninitializedPropertyAccessException("mInteractiveFictionDetailFragment");
            throw null;
        }
        BaseBindingFragment<?> baseBindingFragment2 = this.activity.commentFragment;
        if (baseBindingFragment2 != null) {
            return baseBindingFragment2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mInteractiveFictionCommentFragment");
        throw null;
    }

    @Override
    public final int getItemCount() {
        return this.tabNames.size();
    }

    @Override
    public final long getItemId(int position) {
        // Item ids are the tab name's hash, so the names must be distinct for ids to differ.
        return this.tabNames.get(position).hashCode();
    }

    @Override
    public final boolean containsItem(long itemId) {
        // Must agree with getItemId so FragmentStateAdapter keeps the fragments whose tab is still
        // listed.
        for (String name : this.tabNames) {
            if (name.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }
}
