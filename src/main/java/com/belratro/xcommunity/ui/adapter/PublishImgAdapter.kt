/*
 * Shows a grid of image thumbnails, one per string in the list, with a delete button on each,
 * except the final entry, which is drawn as an upload slot instead. Taps go back to the owner
 * through two callback properties: mDelListener receives the tapped position and mToUpload takes
 * no arguments. Both must be assigned before the user can tap, since they are lateinit and read
 * without a check. Tapping a thumbnail opens ImgScanlActivity with every non-empty entry.
 */
package com.belratro.xcommunity.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.belratro.xcommunity.databinding.ItemPublishImgBinding
import com.belratro.xcommunity.ui.home.ImgScanlActivity

class PublishImgAdapter(data: MutableList<String>) :
    BaseMultiItemAdapter<String>(data) {
    /**
     * Receives the adapter position of the thumbnail whose delete button was tapped. The adapter
     * never removes the item itself, so the owner must change data and notify.
     */
    lateinit var mDelListener: (Int) -> Unit
    /**
     * Invoked when the upload slot is tapped.
     */
    lateinit var mToUpload: () -> Unit

    init {
        // Registers the only view type, 1. Because onItemViewType below always returns 1, every
        // row goes through this listener.
        addItemType(
            1,
            object : OnMultiItemAdapterListener<String, PublishImgVH> {
                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): PublishImgVH {
                    val binding = ItemPublishImgBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    )
                    return PublishImgVH(binding)
                }

                override fun onBind(holder: PublishImgVH, position: Int, item: String?) {
                    // The last item is the upload slot
                    if (position == data.size - 1) {
                        holder.binding.imgDel.visibility = View.GONE
                        holder.binding.imgUpload.visibility = View.VISIBLE
                        holder.binding.img.run {
                            Glide.with(this)
                                .load("")
                                .into(this)
                        }
                        holder.binding.imgUpload.run {
                            setOnClickListener {
                                mToUpload.invoke()
                            }
                        }
                        // Holders are recycled, so the preview listener set in the other branch
                        // must be cleared here. Otherwise a reused thumbnail holder would still
                        // open the preview.
                        holder.binding.img.run {
                            setOnClickListener(null)
                        }
                    } else {
                        holder.binding.imgDel.visibility = View.VISIBLE
                        holder.binding.imgUpload.visibility = View.GONE
                        holder.binding.img.run {
                            Glide.with(this)
                                .load(item)
                                .into(this)
                        }
                        holder.binding.imgDel.run {
                            setOnClickListener {
                                // The position is captured when the row is bound and is passed
                                // unchanged to the owner.
                                mDelListener.invoke(position)
                            }
                        }
                        holder.binding.img.run {
                            setOnClickListener {
                                // Builds the preview list from data, dropping empty entries. For
                                // example, data [a, b, c] with c empty gives [a, b].
                                val list = arrayListOf<String>()
                                data.forEach {
                                    if(it.isNotEmpty()){
                                        list.add(it)
                                    }
                                }
                                // Passes position + 1, so tapping the thumbnail at position 0
                                // hands 1 to the launcher along with the filtered list.
                                this@PublishImgAdapter.context.startActivity(
                                    ImgScanlActivity.Launcher.newIntent(
                                        this@PublishImgAdapter.context,
                                        list,
                                        position + 1
                                    )
                                )
                            }
                        }
                    }
                }

            }
        ).onItemViewType { position, list ->
            1
        }
    }

    companion object

    class PublishImgVH(val binding: ItemPublishImgBinding) :
        RecyclerView.ViewHolder(binding.root)
}
