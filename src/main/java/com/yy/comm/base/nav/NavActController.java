/*
 * Drives fragment navigation inside one container for an activity or a fragment. Each method uses
 * the FragmentManager given to the constructor, or else falls back to the activity's support
 * manager on first use and keeps it. addFragment fixes containerId, installs the back-stack
 * listener and tags the container view with this controller, so it runs before
 * showLeftRightAnimFragment. currentFragment is updated by the show and add methods and by that
 * listener, and popFragment chooses between popping the back stack and passing back to the
 * activity. After bind, the owner's ON_DESTROY clears the activity, manager, listener and current
 * fragment.
 */
package com.yy.comm.base.nav;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.gyf.immersionbar.SupportRequestBarManagerFragment;
import com.yy.comm.R;
import com.yy.comm.R.id;

import java.util.ArrayList;
import java.util.List;


public final class NavActController {
    /**
     * Set to null on destroy by lifecycleObserver.
     */
    public AppCompatActivity activity;

    /**
     * Set only by addFragment and used by showLeftRightAnimFragment; it is 0 until addFragment
     * runs.
     */
    public int containerId;

    public FragmentManager fragmentManager;

    /**
     * The fragment last shown or added, or last seen visible by the back-stack listener.
     */
    public Fragment currentFragment;

    /**
     * The single listener from the latest addFragment, kept so it can be removed when replaced or
     * on destroy.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener;

    public LifecycleOwner lifecycleOwner;

    public final LifecycleObserver lifecycleObserver = new LifecycleEventObserver() {
        @Override
        public final void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            switch (event) {
                case ON_DESTROY:
                    // Removing itself first stops further callbacks; lifecycleOwner is set here
                    // because this observer is only added in bind.
                    lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
                    activity = null;
                    if (fragmentManager != null && backStackListener != null) {
                        fragmentManager.removeOnBackStackChangedListener(backStackListener);
                    }
                    backStackListener = null;
                    fragmentManager = null;
                    currentFragment = null;
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * 1.这个Controller可能是在Activity中使用，也可能是在Fragment中使用，一般情况下由NavFragment自动创建
     * 并设置到view的tag上
     * 2.Activity和Fragment中的fm是不同的
     * @param activity AppCompatActivity
     */
    public NavActController(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Ties this controller to the owner's lifecycle: on destroy it lets go of the activity,
     * fragment manager and current fragment (see lifecycleObserver).
     */
    public final Fragment getCurrentFragment() {
        return currentFragment;
    }

    public final void bind(LifecycleOwner owner) {
        this.lifecycleOwner = owner;
        owner.getLifecycle().addObserver(lifecycleObserver);
    }

    /**
     * 用在Fragment中的情况下传入ChildFragmentManager。
     * @param activity AppCompatActivity
     * @param fragmentManager FragmentManager
     */
    public NavActController(AppCompatActivity activity,
                            FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }


    /**
     * 查找fragment
     *
     * @param tag 查找的tag
     * @return 找到的fragment，没有则为null
     */
    public final Fragment findFragment(String tag) {
        if (fragmentManager == null) {
            // The two-argument constructor supplies a child manager; otherwise the activity's
            // manager is used and kept from here on.
            fragmentManager = activity.getSupportFragmentManager();
        }
        return fragmentManager.findFragmentByTag(tag);
    }

    /**
     * 显示fragment
     *
     * @param fragmentTag fragment tag
     * @param anim        是否作动画
     */
    public final void showFragment(String fragmentTag, boolean anim) {
        try {
            // Falls back to the activity's manager lazily, as findFragment does.
            if (fragmentManager == null) {
                fragmentManager = activity.getSupportFragmentManager();
            }
            Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
            // Only a fragment that exists and is hidden is switched; an unknown tag, or one
            // already showing, changes nothing and leaves currentFragment as it was.
            if (fragment != null && fragment.isHidden()) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                if (anim) {
                    fragmentTransaction.setCustomAnimations(R.anim.open_enter, R.anim.open_exit,
                            R.anim.close_enter, R.anim.close_exit);
                }
                List<Fragment> fragments = fragmentManager.getFragments();
                // Every other fragment is hidden and marked not visible to the user, all in the
                // same transaction that shows the target.
                for (Fragment f : fragments) {
                    if (f == null || f == fragment) {
                        continue;
                    }
                    fragmentTransaction.hide(f);
                    f.setUserVisibleHint(false);
                }
                // The second pass finds the target itself; the hides and the show take effect
                // together on commit.
                for (Fragment f : fragments) {
                    if (f == null || f != fragment) {
                        continue;
                    }
                    fragmentTransaction.show(f);
                    f.setUserVisibleHint(true);
                    currentFragment = f;
                }
                fragmentTransaction.commit();
            }
        } catch (Exception e) {
            // Errors such as a commit after the state is saved are printed here, not thrown to the
            // caller.
            e.printStackTrace();
        }
    }

    /**
     * Adds the fragment to the controller's container with the side-slide animation (open_enter /
     * open_exit, close_* when it is popped), on the back stack under its tag; a tag already there
     * is replaced.
     */
    public final void showLeftRightAnimFragment(Fragment fragment, String tag) {
        if (fragmentManager == null) {
            fragmentManager = activity.getSupportFragmentManager();
        }
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.open_enter, R.anim.open_exit, R.anim.close_enter, R.anim.close_exit);
            // Example: with tag "detail" already present, replace first removes the fragments in
            // containerId; with a new tag the fragment is added on top of them.
            if (fragmentManager.findFragmentByTag(tag) != null) {
                transaction.replace(containerId, fragment, tag);
            } else {
                transaction.add(containerId, fragment, tag);
            }
            // Each call pushes one back stack entry, so one popBackStack from popFragment undoes
            // one such show.
            transaction.addToBackStack(tag);
            transaction.commit();
            currentFragment = fragment;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加fragment
     *
     * @param containerId fragment 容器
     * @param fragment    要添加的fragment
     * @param tag         fragment tag
     */
    public final void addFragment(int containerId,
                            Fragment fragment, String tag) {
        View container = activity.findViewById(containerId);
        if (container != null) {
            // The container view carries this controller under nav_act_controller_view_tag, the
            // same key NavFragment uses on its own view.
            container.setTag(R.id.nav_act_controller_view_tag, this);
        }
        this.containerId = containerId;
        this.currentFragment = fragment;
        if (fragmentManager == null) {
            fragmentManager = activity.getSupportFragmentManager();
        }
        // A listener is added on each call, replacing the one from an earlier call.
        // The listener keeps the last visible fragment as current.
        FragmentManager.OnBackStackChangedListener listener = new FragmentManager.OnBackStackChangedListener() {
            @Override
            public final void onBackStackChanged() {
                // Runs after each back stack change; if no fragment is visible, currentFragment
                // keeps its old value.
                List<Fragment> fragments = fragmentManager.getFragments();
                for (Fragment f : fragments) {
                    if (f == null || !f.isVisible()) {
                        continue;
                    }
                    currentFragment = f;
                }
            }
        };
        if (backStackListener != null) {
            fragmentManager.removeOnBackStackChangedListener(backStackListener);
        }
        backStackListener = listener;
        fragmentManager.addOnBackStackChangedListener(listener);
        // If the tag already exists, the fragment goes in with a replace under the tag passed in.
        if (fragmentManager.findFragmentByTag(tag) != null) {
            if (fragmentManager == null)
                fragmentManager = activity.getSupportFragmentManager();
            try {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(this.containerId, fragment, tag);
                fragmentTransaction.commit();
                currentFragment = fragment;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // For a new tag the fragment is added to the given container, and
            // executePendingTransactions runs the add at once, so the fragment is in the manager
            // before this returns.
            transaction.add(containerId, fragment, tag);
            transaction.commit();
            fragmentManager.executePendingTransactions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹出fragment
     *
     * @param currentFragment 当前的fragment
     */
    public final void popFragment(Fragment currentFragment) {
        // A fragment at index 0 of the manager's list is the bottom page, so back goes to the
        // activity.
        if (fragmentManager.getFragments().indexOf(currentFragment) != 0) {
            List<Fragment> fragments = fragmentManager.getFragments();
            int count = 0;
            int index = fragments.indexOf(currentFragment);
            boolean onlyOverlays = true;
            // Looks for a real page below the current one, skipping the Glide and ImmersionBar
            // helper fragments kept in the same manager.
            for (; count < index; count++) {
                Fragment tmp = fragments.get(count);
                if (tmp instanceof SupportRequestBarManagerFragment || tmp instanceof SupportRequestManagerFragment) {
                    // 这些只是覆盖在当前fragment上的"蒙层"
                    continue;
                }
                // 排除蒙层【非蒙层】则是正式fragment页面
                onlyOverlays = false;
                break;
            }
            if (onlyOverlays) {
                // If only helpers sit below, it looks above as well. Example: with [Glide helper,
                // PageA] and PageA current, no page is found either way, so the activity handles
                // back. With [PageA, PageB] and PageB current, PageA is found and the back stack
                // is popped.
                for (int i = index + 1; i < fragments.size(); i++) {
                    Fragment aa = fragments.get(i);
                    if (aa instanceof SupportRequestBarManagerFragment || aa instanceof SupportRequestManagerFragment) {
                        continue;
                    }
                    onlyOverlays = false;
                    break;
                }
            }
            if (!onlyOverlays) {
                // Pops just the top back stack entry.
                fragmentManager.popBackStack();
                return;
            }
        }
        // 默认情况下，直接退出Activity
        activity.onBackPressed();

    }
}
