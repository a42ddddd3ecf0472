/*
 * Shows a moment's images in a single-type list. Tapping any image opens the image viewer with
 * every image URL in the adapter and the tapped image's place in the list. An optional long-click
 * listener is shared by all images. It is read at bind time, so it must be assigned before rows
 * are bound.
 */
package com.belratro.xcommunity.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.belratro.xcommunity.databinding.ItemMomentsImgBinding
import com.belratro.xcommunity.net.bean.MomentsBean
import com.belratro.xcommunity.ui.home.ImgScanlActivity

class MomentsMultipleImgAdapter(data: List<MomentsBean.MediasItem>) : BaseMultiItemAdapter<MomentsBean.MediasItem>(data) {
    /**
     * One listener instance is attached to every image view. Null clears any earlier long-click
     * handler when rows rebind.
     */
    var longClickListener: View.OnLongClickListener? = null

    init {
        addItemType(1, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<MomentsBean.MediasItem, MultipleImgItemVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): MultipleImgItemVH {
                val binding = ItemMomentsImgBinding.inflate(LayoutInflater.from(context), parent, false)
                return MultipleImgItemVH(binding)
            }

            override fun onBind(holder: MultipleImgItemVH, position: Int, item: MomentsBean.MediasItem?) {
                // A null item loads a null model into the image view.
                Glide.with(context).load(item?.img).centerCrop().into(holder.binding.imgContent)

                holder.binding.imgContent.setOnClickListener {
                    // The URL list is rebuilt on each tap from the adapter's current items, so it
                    // reflects the data at click time.
                    val showUrls = ArrayList<String>()
                    for (item in items) {
                        showUrls.add(item.img)
                    }
                    context.startActivity(
                        ImgScanlActivity.Launcher.newIntent(
                            context,
                            showUrls,
                            position + 1
                        )
                    )
                }

                holder.binding.imgContent.setOnLongClickListener(longClickListener)
            }
        }).onItemViewType { position, list ->
            // every item uses the same view type
            1
        }
    }

    companion object

    class MultipleImgItemVH(val binding: ItemMomentsImgBinding) : RecyclerView.ViewHolder(binding.root)
}
