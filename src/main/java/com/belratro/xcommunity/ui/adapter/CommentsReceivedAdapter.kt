/*
 * Declares a multi-item adapter for received comments with no item types or view-type rule
 * registered, plus a view holder class.
 */
package com.belratro.xcommunity.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.belratro.xcommunity.net.bean.CommentsReceivedList

class CommentsReceivedAdapter :
    BaseMultiItemAdapter<CommentsReceivedList.CommentsReceivedBean>() {
    class ItemCommentsReceivedVH protected constructor() :
        RecyclerView.ViewHolder(null!!)
}
