/*
 * A clickable text span that sends its moment to the adapter's onItemClickListener, if one is set.
 */
package com.belratro.xcommunity.ui.adapter

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.belratro.xcommunity.net.bean.MomentsBean

class ItemTextClickSpan(val adapter: MomentsAdapter, val item: MomentsBean.MomentsItem) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener?.invoke(item)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // Skipping super keeps the text in its normal color without an underline.
        ds.isUnderlineText = false
    }
}
