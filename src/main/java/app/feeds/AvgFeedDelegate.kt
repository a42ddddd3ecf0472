/*
 * Creates and binds the Avg rows of FeedsAdapter's multi-item list. onCreate inflates
 * ItemFeedsAvgBinding and wraps it in FeedsAdapter.AvgViewHolder, and onBind casts the holder back
 * to that type, so the adapter must route only holders made here into this onBind. Binding reads
 * the adapter's pageTag to decide the cover's aspect ratio, loads the cover through Glide, fills
 * the title and one-line description, and attaches a FeedClickListener for the bound item.
 */
package app.feeds

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.ItemFeedsAvgBinding
import com.belratro.xcommunity.net.bean.ChannelBean
import com.belratro.xcommunity.net.bean.FeedsItemBean
import com.chad.library.adapter4.BaseMultiItemAdapter

class AvgFeedDelegate(
    val adapter: FeedsAdapter
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<Any, RecyclerView.ViewHolder> {

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemFeedsAvgBinding.inflate(LayoutInflater.from(context), parent, false)
        return FeedsAdapter.AvgViewHolder(binding)
    }

    override fun onBind(holder: RecyclerView.ViewHolder, position: Int, t: Any?) {
        // The cast throws ClassCastException if a holder made by another delegate reaches this
        // method.
        holder as FeedsAdapter.AvgViewHolder
        // A null item returns before any view is touched.
        val data = t ?: return
        val item = data as FeedsItemBean

        holder.binding.apply {

            // the cover type may not be set yet
            val coverType = try {
                adapter.pageTag
            } catch (e: UninitializedPropertyAccessException) {
                null
            }
            if (coverType != null && coverType == ChannelBean.ChannelCoverType.HOR.value) { //该频道类型 封面必须横向
                val layoutParams = imgCover.layoutParams as ConstraintLayout.LayoutParams
                // The ratio string is width:height, so 174:130 makes the cover wider than it is
                // tall.
                layoutParams.dimensionRatio = "174:130"
            }

            Glide.with(imgCover).load(item.cover_img).placeholder(R.mipmap.place_holder).into(imgCover)
            tvTitle.text = item.title
            tvDesc.text = item.one_word_desc

            // Setting a new listener on each bind replaces the old one, so a recycled row opens
            // the item it now shows.
            root.setOnClickListener(FeedClickListener(adapter, item, 3))
        }
    }

}
