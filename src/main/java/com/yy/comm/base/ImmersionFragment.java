/*
 * Abstract RxFragment base that relays each lifecycle callback it overrides, plus hidden and
 * user-visible changes, to one helper built around this fragment. Every override calls super
 * first, so the fragment's own state change is done before the helper runs. Subclasses get the
 * forwarding by extending this class and may override the empty hooks and immersionBarEnabled().
 */
package com.yy.comm.base;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.trello.rxlifecycle3.components.support.RxFragment;

import com.gyf.immersionbar.components.ImmersionOwner;
import com.gyf.immersionbar.components.ImmersionProxy;

public abstract class ImmersionFragment extends RxFragment implements ImmersionOwner {
    // Forwards the fragment lifecycle callbacks to the immersion handling.
    public ImmersionProxy immersionHelper = new ImmersionProxy(this);

    /**
     * onLazyBeforeView, onLazyAfterView, onVisible and onInvisible are empty here; a subclass
     * overrides only those it needs.
     */
    public void onLazyBeforeView() {
    }

    public void onLazyAfterView() {
    }

    public void onVisible() {
    }

    public void onInvisible() {
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.immersionHelper.onActivityCreated(savedInstanceState);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.immersionHelper.onConfigurationChanged(newConfig);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.immersionHelper.onCreate(savedInstanceState);
    }

    public void onDestroy() {
        super.onDestroy();
        this.immersionHelper.onDestroy();
    }

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.immersionHelper.onHiddenChanged(hidden);
    }

    public void onPause() {
        super.onPause();
        this.immersionHelper.onPause();
    }

    public void onResume() {
        super.onResume();
        this.immersionHelper.onResume();
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.immersionHelper.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Always true in this class; subclasses may override it.
     */
    public boolean immersionBarEnabled() {
        return true;
    }
}
