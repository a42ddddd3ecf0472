package com.yy.comm.widget.wheelView;

/**
 * 滚轮滚动的监听
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    /**
     * Called once the wheel has settled on an item.
     */
    void onScrollingFinished(WheelView wheel);
}
