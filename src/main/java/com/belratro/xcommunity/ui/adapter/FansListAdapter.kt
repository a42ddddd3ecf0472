/*
 * Declares a multi-item adapter over FollowBean entries that registers no item type and is built
 * without an initial list.
 */
package com.belratro.xcommunity.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.belratro.xcommunity.net.bean.FollowBean

class FansListAdapter : BaseMultiItemAdapter<FollowBean>() {

    class ItemFansVH protected constructor() : RecyclerView.ViewHolder(
        null!!
    )

    companion object {

    }
}
