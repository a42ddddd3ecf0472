/*
 * An adapter for liked and collected entries. It registers no item types, and its view holder is a
 * nested class with a protected constructor.
 */
package com.belratro.xcommunity.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.belratro.xcommunity.net.bean.MyLikeAndCollectList

class MyLikeAndCollectAdapter : BaseMultiItemAdapter<MyLikeAndCollectList.LikeAndCollectBean>() {

    class ItemMyLikeCollectVH protected constructor() : RecyclerView.ViewHolder(null!!)

    companion object


}
