/*
 * Holds a context and the item list WheelView reads for its row count; each subclass supplies the
 * text for one index.
 */
package com.yy.comm.widget.wheelView;

import android.content.Context;

import java.util.List;

/**
 * 列表数据的滚轮适配器：每一项显示 getItemText 的文字
 */
public abstract class WheelListAdapter<T> {
    public final Context context;
    protected List<T> items;

    public WheelListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public abstract CharSequence getItemText(int index);
}
