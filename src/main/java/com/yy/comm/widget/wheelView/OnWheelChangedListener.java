package com.yy.comm.widget.wheelView;

/**
 * 滚轮选中项变化的监听
 */
public interface OnWheelChangedListener {
    /**
     * Called when the wheel's current item changes, with the old and new item indexes.
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
