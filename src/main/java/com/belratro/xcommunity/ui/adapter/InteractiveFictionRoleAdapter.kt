/*
 * Shows an interactive fiction's characters as rows of avatar and name, using a single view type.
 * Each row's image comes from character_img through Glide. A row click reports the row's position
 * to mItemClickListener rather than the character, so the caller looks the character up in its own
 * list.
 */
package com.belratro.xcommunity.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvozo.server.R
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.belratro.xcommunity.databinding.ItemIfRoleBinding
import com.belratro.xcommunity.net.bean.InteractiveFictionDetailBean

class InteractiveFictionRoleAdapter(data: MutableList<InteractiveFictionDetailBean.Characters>) :
    BaseMultiItemAdapter<InteractiveFictionDetailBean.Characters>(data) {

    /**
     * Optional: the click handler checks isInitialized and ignores clicks while this is unset.
     */
    lateinit var mItemClickListener: (Int) -> Unit

    class LightScriptRoleVH(val viewBinding: ItemIfRoleBinding) : RecyclerView.ViewHolder(viewBinding.root)

    companion object {

    }

    init {
        // onItemViewType returns 1 for every item, so each character row goes through this one
        // handler.
        addItemType(1, object : BaseMultiItemAdapter.OnMultiItem<InteractiveFictionDetailBean.Characters, LightScriptRoleVH>() {
            override fun onBind(holder: LightScriptRoleVH, position: Int, the_item: InteractiveFictionDetailBean.Characters?) {
                the_item?.apply {
                    Glide.with(holder.viewBinding.imgCover)
                        .asBitmap()
                        .load(character_img)
                        .placeholder(R.mipmap.icon_setting_account_default)
                        .into(holder.viewBinding.imgCover)
                    holder.viewBinding.tvName.text = character_name
                    // The index is captured when the row is filled, so it matches the data list as
                    // it stood at that time.
                    holder.viewBinding.root.setOnClickListener {
                        if (::mItemClickListener.isInitialized) {
                            mItemClickListener.invoke(position)
                        }
                    }
                }
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): LightScriptRoleVH {
                return LightScriptRoleVH(
                    ItemIfRoleBinding.inflate(
                        LayoutInflater.from(context),
                        parent, false
                    )
                )
            }
        }).onItemViewType { _, _ -> 1 }
    }
}
