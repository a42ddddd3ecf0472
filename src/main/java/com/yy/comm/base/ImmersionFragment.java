/*
 * Abstract RxFragment base that relays each lifecycle callback it overrides, plus hidden and
 * user-visible changes, to one helper built around this fragment. Every override calls super
 * first, so the fragment's own state change is done before the helper runs. Subclasses get the
 * forwarding by extending this class and may override the empty hooks and a().
 */
package com.yy.comm.base;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.trello.rxlifecycle3.components.support.RxFragment;

import com.gyf.immersionbar.components.ImmersionProxy;

public abstract class ImmersionFragment extends RxFragment implements m5.a_2 {
    // Forwards the fragment lifecycle callbacks to the immersion handling.
    public ImmersionProxy immersionHelper = new ImmersionProxy(this);

    /**
     * j, q, h and d are empty here; a subclass overrides only those it needs.
     */
    public void j() {
    }

    public void q() {
    }

    public void h() {
    }

    public void d() {
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.immersionHelper.a(savedInstanceState);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.immersionHelper.b(newConfig);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.immersionHelper.c(savedInstanceState);
    }

    public void onDestroy() {
        super.onDestroy();
        this.immersionHelper.d();
    }

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.immersionHelper.e(hidden);
    }

    public void onPause() {
        super.onPause();
        this.immersionHelper.f();
    }

    public void onResume() {
        super.onResume();
        this.immersionHelper.g();
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.immersionHelper.h(isVisibleToUser);
    }

    /**
     * Always true in this class; subclasses may override it.
     */
    public boolean a() {
        return true;
    }
}
