/*
 * Gives access to SmartRefreshLayout instances and the layout ViewGroup. It also sets an
 * EventListener2 multi-listener, returning a SmartRefreshLayout.
 */
package app.refresh;

import android.view.ViewGroup;

import app.listener.EventListener2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public interface RefreshKernel {
    SmartRefreshLayout setOnMultiListener(EventListener2 onMultiListener);

    SmartRefreshLayout getRefreshLayout();

    SmartRefreshLayout getRefreshLayoutHeader();

    SmartRefreshLayout getRefreshLayoutFooter();

    ViewGroup getLayout();
}
