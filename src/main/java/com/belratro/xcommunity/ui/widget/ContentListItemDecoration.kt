/*
 * Sets the spacing around each RecyclerView item for lists of one, two or three columns, with an
 * optional header at adapter position 0. Callers set hasHeader and spanCount first. RecyclerView
 * then calls the four-argument getItemOffsets for every child during layout, and that method turns
 * fixed dp values into pixels using the system display metrics. A changed setting shows up on the
 * next layout pass.
 */
package com.belratro.xcommunity.ui.widget

import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ContentListItemDecoration : RecyclerView.ItemDecoration() {


    /**
     * When true, adapter position 0 is treated as a header and the other items are shifted down by
     * one for the column math.
     */
    private var hasHeader: Boolean = false
    fun setHasHeader(hasHeader: Boolean) {
        this.hasHeader = hasHeader
    }



    /**
     * Only the values 1, 2 and 3 get side insets. Any other value sets just the top and bottom.
     */
    private var spanCount :Int = 1
    fun setSpanCount(spanCount :Int){
        this.spanCount = spanCount
    }




    /**
     * RecyclerView lays items out through the four-argument overload below. This one only defers
     * to the base class.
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
        val itemPosition  = parent.getChildPosition(view)

        // The header gets only a 10dp gap beneath it, with no top or side inset.
        if(itemPosition == 0 && hasHeader){
            outRect.bottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP ,
                10f, Resources.getSystem().getDisplayMetrics()).toInt()
            outRect.top = 0
            outRect.right  = 0
            outRect.left =  0
        }
        else{
            var position =itemPosition
            if(hasHeader){
                position = position -1
            }
            outRect.top = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP ,
                2f, Resources.getSystem().getDisplayMetrics()).toInt()
            outRect.bottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP ,
                10f, Resources.getSystem().getDisplayMetrics()).toInt()

            when(spanCount){
                1 ->
                {
                    outRect.right  = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        10F,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                    outRect.left = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        10F,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                }

                2 ->
                {
                    // In two columns, even positions get 10dp on the left and 3dp on the right,
                    // and odd positions get the reverse, so the pair sits 6dp apart. Example with
                    // a header: adapter position 3 becomes 2, which is even, so left is 10dp and
                    // right is 3dp.
                    if(position % 2 == 0){
                        outRect.right  = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3F, Resources.getSystem().displayMetrics).toInt()
                        outRect.left = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10F, Resources.getSystem().displayMetrics).toInt()
                    }
                    else{
                        outRect.right  = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10F, Resources.getSystem().displayMetrics).toInt()
                        outRect.left = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3F, Resources.getSystem().displayMetrics).toInt()
                    }
                }

                3->
                {
                    // In three columns, the left column gets 14dp outside and 0 inside, the right
                    // column is the mirror of that, and the middle column gets 7dp on each side.
                    // Every column's side insets therefore add up to 14dp, and each inner gap is
                    // 7dp. Example: position 4 % 3 = 1 falls in the middle column.
                    when(position % spanCount){
                        0 ->
                        {
                            outRect.right  = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0F, Resources.getSystem().displayMetrics).toInt()
                            outRect.left = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14F, Resources.getSystem().displayMetrics).toInt()
                        }

                        spanCount - 1 ->
                        {
                            outRect.right  = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14F, Resources.getSystem().displayMetrics).toInt()
                            outRect.left = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0F, Resources.getSystem().displayMetrics).toInt()
                        }
                        else -> {
                            outRect.right  = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7F, Resources.getSystem().displayMetrics).toInt()
                            outRect.left = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7F, Resources.getSystem().displayMetrics).toInt()
                        }
                    }
                }
            }
        }
    }


}
