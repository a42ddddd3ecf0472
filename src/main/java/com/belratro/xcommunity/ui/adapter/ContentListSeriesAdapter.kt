/*
 * Declares a multi-item adapter that registers no item types, next to an interactive-fiction
 * series holder that has a protected constructor.
 */
package com.belratro.xcommunity.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter

class ContentListSeriesAdapter : BaseMultiItemAdapter<Any>(){

    // Constructing this holder always fails, as no item view is passed on.
    class InteractiveFictionSeriesVH protected constructor () : RecyclerView.ViewHolder(null!!){

    }

    companion object


}
