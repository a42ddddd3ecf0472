/*
 * A clickable span that passes its moment to the adapter's onItemClickListener when tapped, and
 * does nothing if no listener is set.
 */
package com.belratro.xcommunity.ui.adapter

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.belratro.xcommunity.net.bean.MomentsBean

class ItemClickSpan(val adapter: MomentsAdapter, val item: MomentsBean.MomentsItem) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener?.invoke(item)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // Because super is not called, the paint keeps its existing color and only the underline
        // is turned off.
        ds.isUnderlineText = false
    }
}
