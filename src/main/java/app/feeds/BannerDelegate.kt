/*
 * Creates and binds the banner row of FeedsAdapter's list, whose item is a list of ChannelBanner
 * rather than one feed bean. onCreate wraps an inflated ItemBannerBinding in BannerViewHolder.
 * Each onBind builds a fresh ChannelBannerAdapter, gives it the feed adapter's banner click
 * listener, and sets it on the banner view together with the adapter's lifecycle owner and a
 * rectangle indicator.
 */
package app.feeds

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belratro.xcommunity.databinding.ItemBannerBinding
import com.belratro.xcommunity.net.bean.ChannelBanner
import com.youth.banner.indicator.RectangleIndicator
import com.chad.library.adapter4.BaseMultiItemAdapter

class BannerDelegate(
    val adapter: FeedsAdapter
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<Any, RecyclerView.ViewHolder> {

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemBannerBinding.inflate(LayoutInflater.from(context), parent, false)
        return FeedsAdapter.BannerViewHolder(binding)
    }

    override fun onBind(holder: RecyclerView.ViewHolder, position: Int, t: Any?) {

        holder as FeedsAdapter.BannerViewHolder

        // Generic element types are not checked at runtime, so a list holding other element types
        // passes this cast.
        val bannerList = t as List<ChannelBanner>
        val mAdapter = ChannelBannerAdapter(bannerList)
        // This copies the listener reference at bind time, so reassigning
        // adapter.onBannerClickListener later does not reach banners that are already bound.
        mAdapter.itemClickListener = adapter.onBannerClickListener

        // Each call here returns the banner, which lets the lifecycle observer, adapter and
        // indicator be set in one chain.
        holder.binding.banner.addBannerLifecycleObserver(adapter.lifecycleOwner)
            .setAdapter(mAdapter)
            .setIndicator(RectangleIndicator(adapter.context).apply {
                indicatorConfig.radius = 100
            })

    }

}
