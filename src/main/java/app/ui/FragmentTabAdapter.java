/*
 * Shows one of several registered fragments in a container. It adds a fragment on its first show
 * under a tag of class name plus index, and on later shows only switches visibility. addFragment
 * must be called in tab order, because each map keys its entries by its current size. showTab
 * hides every fragment the manager holds except the chosen one, then commits. If commit throws, it
 * falls back to an immediate state-loss commit.
 */
package app.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.base.BaseBindingFragment;

import java.util.HashMap;
import java.util.Iterator;

public final class FragmentTabAdapter {

    public final FragmentManager fragmentManager;
    /**
     * Index to the registered instance; kept in step with the two maps below by addFragment.
     */
    public final HashMap<Integer, Fragment> fragments;
    public final HashMap<Integer, String> fragmentClassNames;
    public final HashMap<Integer, Bundle> fragmentArgs;

    public FragmentTabAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;

        this.fragments = new HashMap<>();
        this.fragmentClassNames = new HashMap<>();
        this.fragmentArgs = new HashMap<>();
    }

    public final void addFragment(Fragment fragment, @Nullable Bundle extra) {
        // Keys run 0, 1, 2 in call order; a third call stores its entry under 2 in all three maps.
        this.fragments.put(this.fragments.size(), fragment);
        this.fragmentClassNames.put(this.fragmentClassNames.size(), fragment.getClass().getName());
        // A null extra is stored too, and showTab treats it as having no arguments.
        this.fragmentArgs.put(this.fragmentArgs.size(), extra);
    }

    public final void showTab(int index, int containerViewId) {
        Fragment temp;
        // Example: index 1 with class a.B gives the tag "a.B#1"; an index that was never
        // registered gives "null#1".
        String className = this.fragmentClassNames.get(index) + "#" + index;
        FragmentManager fragmentManager = this.fragmentManager;
        // Tabs are looked up by class name plus index as tag, so two tabs of the same fragment
        // class each have their own tag.
        Fragment currentFragment = fragmentManager.findFragmentByTag(className);
        Fragment fragment = this.fragments.get(index);

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        try {
            if (currentFragment == null) {
                // On a fragment's first show, everything already attached is hidden before the new
                // fragment is added.
                if (fragmentManager.getFragments().size() > 0) {
                    Iterator iterator = fragmentManager.getFragments().iterator();

                    while (iterator.hasNext()) {
                        temp = (Fragment) iterator.next();
                        transaction.hide(temp);
                    }
                }

                try {
                    if (this.fragmentArgs != null && this.fragmentArgs.get(index) != null) {
                        // When arguments are stored, the registered instance itself gets them and
                        // is added.
                        fragment.setArguments((Bundle) this.fragmentArgs.get(index));
                        transaction.add(containerViewId, fragment, className);
                    } else {
                        fragment.setArguments(new Bundle());
                        // With no arguments, a new instance from the public no-arg constructor is
                        // added; the registered instance gets an empty Bundle but is not itself
                        // added.
                        transaction.add(containerViewId, (Fragment) fragment.getClass().getConstructor().newInstance(), className);
                    }
                } catch (Exception addError) {
                    // A reflection failure is printed and the transaction still commits, which
                    // hides the others without adding anything.
                    addError.printStackTrace();
                }
            } else {
                //show current fragment, hide other fragments
                Iterator iterator = fragmentManager.getFragments().iterator();

                while (iterator.hasNext()) {
                    temp = (Fragment) iterator.next();
                    // Others are hidden rather than removed, so their state and views stay alive
                    // between tab switches.
                    if (currentFragment.equals(temp)) {
                        transaction.show(temp);
                    } else {
                        transaction.hide(temp);
                    }
                }
            }

            // commit throws IllegalStateException after the host's state is saved, which sends
            // control to the fallback below.
            transaction.commit();
        } catch (Exception commitError) {
            // the regular commit failed: run the transaction right away without the back stack
            try {
                // A transaction meant for the back stack cannot take this path, so it is rejected
                // (commitNowAllowingStateLoss throws IllegalStateException for it).
                transaction.commitNowAllowingStateLoss();
            } catch (Exception fallbackError) {
                // Only the first commit's exception is printed; an exception from the fallback is
                // not reported.
                commitError.printStackTrace();
            }
        }
    }

}
