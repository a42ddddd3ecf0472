/*
 * Binds a banner of character cards, where each Characters entry supplies an image loaded with
 * Glide into imgHead, a name and an intro. The banner library creates holders through
 * onCreateHolder and fills them through onBindView. A tap on a card reports that card's Characters
 * object to mItemClickListener.
 */
package com.belratro.xcommunity.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belratro.xcommunity.databinding.ItemRoleBannerItemBinding
import com.belratro.xcommunity.net.bean.InteractiveFictionDetailBean
import com.youth.banner.adapter.BannerAdapter

class RoleBannerAdapter(mDatas: List<InteractiveFictionDetailBean.Characters>) :
    BannerAdapter<InteractiveFictionDetailBean.Characters, RoleBannerAdapter.RoleBannerViewHolder>(
        mDatas
    ) {

    /**
     * Optional: taps are ignored until it is assigned, because the click handler checks
     * isInitialized first.
     */
    lateinit var mItemClickListener: (InteractiveFictionDetailBean.Characters) -> Unit

    class RoleBannerViewHolder(val binding: ItemRoleBannerItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindView(
        holder: RoleBannerViewHolder,
        data: InteractiveFictionDetailBean.Characters,
        position: Int,
        pageSize: Int
    ) {
        Glide.with(holder.itemView.context)
            .load(data.character_img)
            .placeholder(2131624127)
            .into(holder.binding.imgHead)

        holder.binding.tvName.text = data.character_name
        holder.binding.tvDesc.text = data.intro
        /**
         * The click lambda captures this bind's data, so a recycled holder reports the card it
         * currently shows.
         */
        holder.itemView.setOnClickListener {
            if (::mItemClickListener.isInitialized) {
                mItemClickListener.invoke(data)
            }
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): RoleBannerViewHolder {
        // Requires a non-null parent, because the !! on parent throws NullPointerException for
        // null.
        return RoleBannerViewHolder(
            ItemRoleBannerItemBinding.inflate(
                LayoutInflater.from(
                    parent!!.context
                ), parent, false
            )
        )
    }
}
