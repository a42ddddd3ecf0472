/*
 * Adds an even 3dp inset on all four sides of every item in a RecyclerView, converted to pixels
 * using the system display metrics.
 */
package com.belratro.xcommunity.ui.widget

import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MomentsImgItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Only defers to the base class; RecyclerView uses the four-argument form.
     */
    override fun getItemOffsets(outRect: Rect, position: Int, parent: RecyclerView) {
        super.getItemOffsets(outRect, position, parent)
    }


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        // Insets add up between neighbours: two adjacent items end up 6dp apart, while the outer
        // edges of the list get 3dp.
        outRect.left  = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            3F,
            Resources.getSystem().displayMetrics
        ).toInt()
        outRect.right = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            3F,
            Resources.getSystem().displayMetrics
        ).toInt()
        outRect.top  = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            3F,
            Resources.getSystem().displayMetrics
        ).toInt()
        outRect.bottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            3F,
            Resources.getSystem().displayMetrics
        ).toInt()
    }


}
