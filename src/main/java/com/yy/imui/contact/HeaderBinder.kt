/*
 * Fills a header row by writing the group title into the view, which must itself be a TextView;
 * the position is not used.
 */
package com.yy.imui.contact

import android.view.View
import android.widget.TextView

internal object HeaderBinder : ((View, String, Int) -> Unit) {
    override fun invoke(
        itemView: View,
        header: String,
        i: Int,
    ) {
        bindHeader(itemView, header, i)
    }

    private fun bindHeader(
        itemView: View,
        header: String,
        i: Int,
    ) {
        (itemView as TextView).text = header
    }
}
