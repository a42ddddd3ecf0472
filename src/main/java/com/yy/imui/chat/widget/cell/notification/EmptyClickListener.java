/*
 * A click listener with no action; the template payment cell attaches it to its order-detail link.
 */
package com.yy.imui.chat.widget.cell.notification;

import android.view.View;

/** 空点击事件 */
public final class EmptyClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        //不做任何响应
    }

}
