/*
 * Binds complaint image slots. The last list entry becomes the upload button; every other entry
 * shows its image with a delete button and opens a preview on tap. Actions return through the
 * adapter's mToUpload and mDelListener. The last-slot test reads the list passed in at
 * construction, so it relies on that list remaining the adapter's item list.
 */
package com.belratro.xcommunity.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.belratro.xcommunity.databinding.ItemComplaintImgBinding
import com.belratro.xcommunity.ui.home.ImgScanlActivity

class ComplaintImgBinder(private val list: MutableList<String>,private val adapter: ComplaintImgAdapter):BaseMultiItemAdapter.OnMultiItemAdapterListener<String,ComplaintImgAdapter.ComplaintImgVH> {
    override fun onBind(
        holder: ComplaintImgAdapter.ComplaintImgVH,
        position: Int,
        bean: String?
    ) {
        // The last entry is the upload slot
        if (position == list.size-1) {
            holder.binding.imgDel.visibility= View.GONE
            holder.binding.tvUpload.visibility = View.VISIBLE
            Glide.with(holder.binding.img).load("").into(holder.binding.img)
            holder.binding.tvUpload.setOnClickListener {
                adapter.mToUpload.invoke()
            }
            // Clears a preview listener left over from a recycled image row, so the upload slot
            // never opens a preview.
            holder.binding.img.setOnClickListener(null)
        }else{
            holder.binding.imgDel.visibility= View.VISIBLE
            holder.binding.tvUpload.visibility = View.GONE
            Glide.with(holder.binding.img).load(bean).into(holder.binding.img)
            holder.binding.imgDel.setOnClickListener {
                // position is captured at bind time, so the callback receives the index this
                // holder had when it was last bound.
                adapter.mDelListener.invoke(position)
            }
            holder.binding.img.setOnClickListener {
                openPreview(list,adapter,position,it)
            }
        }
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): ComplaintImgAdapter.ComplaintImgVH {
        val binding =
            ItemComplaintImgBinding.inflate(LayoutInflater.from(context), parent, false)
        return ComplaintImgAdapter.ComplaintImgVH(binding)
    }

    private fun openPreview(
        data: List<String>,
        adapter: ComplaintImgAdapter,
        position: Int,
        it: View?
    ) {
        // Only non-empty entries reach the viewer. The start index is the tapped position plus
        // one, so tapping position 0 passes 1.
        val imgList = ArrayList<String>()
        for (imgBean in data) {
            if (imgBean.isNotEmpty()) imgList.add(imgBean)
        }
        adapter.context.startActivity(
            ImgScanlActivity.Launcher.newIntent(
                adapter.context,
                imgList, position + 1
            )
        )
    }
}
