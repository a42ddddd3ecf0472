/*
 * Fragment base that turns framework callbacks into visibility events through VisibilityHelper's
 * flags. onCreate and the first visible hint fire onCreateVisible once. Once onActivityCreated has
 * set created, becoming visible runs onVisibleStart, applyStatusBar, a one-time onLazyLoad, and
 * then onShow. Becoming hidden or pausing runs onHide. onHiddenChanged feeds show and hide
 * transactions into the same hint path, and onDestroy clears the helper's references so later
 * callbacks do nothing.
 */
package app.base3;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.lifecycle2.LifecycleFragment;
import app.visibility.VisibilityHelper;
import app.visibility.VisibilityListener;

public abstract class BaseVisibilityFragment extends LifecycleFragment implements VisibilityListener {
    /**
     * Holds the created, createDone and loaded flags plus the fragment and listener references
     * that every callback reads.
     */
    public final VisibilityHelper visibilityHelper = new VisibilityHelper(this);

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        VisibilityHelper helper = this.visibilityHelper;
        // Marks the view as ready, so later hint changes may run the full visible sequence.
        helper.created = true;
        Fragment fragment = helper.fragment;
        if (fragment != null && fragment.getUserVisibleHint()) {
            helper.listener.onVisibleStart();
            helper.listener.applyStatusBar();
            // loaded makes onLazyLoad fire once per instance, whichever of this method or
            // setUserVisibleHint gets there first.
            if (!helper.loaded) {
                helper.listener.onLazyLoad();
                helper.loaded = true;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        VisibilityHelper helper = this.visibilityHelper;
        Fragment fragment = helper.fragment;
        // A configuration change on a visible fragment replays the visible sequence except lazy
        // loading.
        if (fragment != null && fragment.getUserVisibleHint()) {
            helper.listener.onVisibleStart();
            helper.listener.applyStatusBar();
            helper.listener.onShow();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        VisibilityHelper helper = this.visibilityHelper;
        Fragment fragment = helper.fragment;
        if (fragment != null && fragment.getUserVisibleHint() && !helper.createDone) {
            helper.listener.onCreateVisible();
            helper.createDone = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VisibilityHelper helper = this.visibilityHelper;
        // Clearing the fragment makes each null check in the other callbacks skip its work after
        // destruction.
        helper.fragment = null;
        helper.listener = null;
    }

    @Override
    public final void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        Fragment fragment = this.visibilityHelper.fragment;
        if (fragment != null) {
            // Hidden true maps to hint false, so hide and show go through setUserVisibleHint.
            fragment.setUserVisibleHint(!z);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        VisibilityHelper helper = this.visibilityHelper;
        // onHide runs on every pause of a live fragment, visible or not.
        if (helper.fragment != null) {
            helper.listener.onHide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        VisibilityHelper helper = this.visibilityHelper;
        Fragment fragment = helper.fragment;
        if (fragment != null && fragment.getUserVisibleHint()) {
            helper.listener.onShow();
        }
    }

    @Override
    public final void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        VisibilityHelper helper = this.visibilityHelper;
        Fragment fragment = helper.fragment;
        if (fragment != null) {
            if (fragment.getUserVisibleHint()) {
                // A hint that arrives before onActivityCreated only fires onCreateVisible. The
                // rest waits until created is set.
                if (!helper.createDone) {
                    helper.listener.onCreateVisible();
                    helper.createDone = true;
                }
                if (helper.created && helper.fragment.getUserVisibleHint()) {
                    helper.listener.onVisibleStart();
                    helper.listener.applyStatusBar();
                    if (!helper.loaded) {
                        helper.listener.onLazyLoad();
                        helper.loaded = true;
                    }
                    helper.listener.onShow();
                }
            } else if (helper.created) {
                helper.listener.onHide();
            }
        }
    }

    @Override
    public final void onCreateVisible() {
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final void onLazyLoad() {
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onVisibleStart() {
    }
}
