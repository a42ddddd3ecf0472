/*
 * Creates and binds the interactive fiction rows of FeedsAdapter's list. onCreate wraps an
 * inflated binding in InteractiveFictionViewHolder, and onBind casts the holder back to that type.
 * For each FeedsItemBean it loads the cover, sets the title and description, rebuilds the tag
 * strip (one blue chip for the sub type, then one purple chip per tag), formats the player count
 * and attaches a FeedLikeOrOpenListener.
 */
package app.feeds

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.ItemFeedsInteractiveFictionBinding
import com.belratro.xcommunity.net.bean.FeedsItemBean
import com.chad.library.adapter4.BaseMultiItemAdapter

class InteractiveFictionDelegate(
    val adapter: FeedsAdapter
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<Any, RecyclerView.ViewHolder> {

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemFeedsInteractiveFictionBinding.inflate(LayoutInflater.from(context), parent, false)
        return FeedsAdapter.InteractiveFictionViewHolder(binding)
    }

    override fun onBind(holder: RecyclerView.ViewHolder, position: Int, t: Any?) {
        holder as FeedsAdapter.InteractiveFictionViewHolder
        // A null item returns before any view is touched.
        val data = t ?: return
        val item = data as FeedsItemBean
        holder.binding.apply {
            Glide.with(imgCover).load(item.cover_img).into(imgCover)
            tvTitle.text = item.title
            tvDesc.text = item.desc
            // Holders are recycled, so without this the chips from earlier items would pile up in
            // the strip.
            linTag.removeAllViews()
            val tv = TextView(adapter.context)
            tv.apply {
                // setPadding takes pixels, while setting textSize with a float uses sp.
                setPadding(6, 2, 6, 2)
                textSize = 11f
                text = item.feed_sub_type_name
                setTextColor(adapter.context.resources.getColor(R.color.tag_blue))
                setBackgroundResource(R.drawable.image_tag_blue_bg)
            }
            // The cast on the next line works only after addView, which gives the TextView
            // LinearLayout.LayoutParams; before that its layoutParams is null.
            linTag.addView(tv)
            (tv.layoutParams as LinearLayout.LayoutParams).marginEnd = 3
            // Null tags count as an empty list. For example, tags ["a", "b"] give three chips: the
            // sub type, then "a", then "b".
            for (i in item.tags ?: arrayListOf())
            {
                // This shadows the outer tv inside the loop.
                val tv = TextView(adapter.context)
                tv.apply {
                    setPadding(6, 2, 6, 2)
                    textSize = 11f
                    text = i
                    setTextColor(adapter.context.resources.getColor(R.color.tag_purple))
                    setBackgroundResource(R.drawable.image_tag_purple_bg)
                }
                linTag.addView(tv)
                (tv.layoutParams as LinearLayout.LayoutParams).marginEnd = 3
            }
            // players_num is filled into the item_owner string resource as its format argument.
            tvUserNum.text = adapter.context.resources.getString(R.string.item_owner, item.players_num)

            root.setOnClickListener(FeedLikeOrOpenListener(adapter, item, 0))
        }
    }

}
