/*
 * Contract for a view-backed component driven by a RefreshKernel. It exposes its View and a
 * DisplayMode and receives initialization, drag-movement, release, animation-start and
 * state-change calls. onFinish returns an int, and the component reports whether horizontal drag
 * is supported.
 */
package app.refresh;

import android.view.View;

import app.listener.PairHandler;
import app.permission.DisplayMode;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public interface RefreshComponent extends PairHandler {
    View getView();

    DisplayMode getSpinnerStyle();

    void onInitialized(RefreshKernel kernel, int maxDragHeight, int height);

    void onMoving(float percent, int offset, int height, int maxDragHeight, boolean entryNow);

    void onReleased(int offset, float percent, int diameter);

    void onStartAnimator(RefreshKernel kernel, int maxDragHeight, int height);

    int onFinish(RefreshKernel refreshLayout, boolean success);

    boolean isSupportHorizontalDrag();

    void onStateChanged(SmartRefreshLayout.RefreshKernelImpl kernel, int offset, int smoothScrollTime);

    void setPrimaryColors(int... colors);
}
