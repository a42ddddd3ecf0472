/*
 * Lists the users in the block list; each row shows the target user's avatar and nickname. One
 * delegate, registered as view type 1, handles every row, because onItemViewType always returns 1.
 * Tapping a row opens UserInfoActivity for that row's target user.
 */
package com.belratro.xcommunity.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvozo.server.R
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.belratro.xcommunity.databinding.ItemBlockListBinding
import com.belratro.xcommunity.net.bean.BlockListBean
import com.belratro.xcommunity.ui.mine.UserInfoActivity
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class BlockListAdapter(data: List<BlockListBean.BlockUserBean>) :
    BaseMultiItemAdapter<BlockListBean.BlockUserBean>(data) {

    class ItemBlockVH(val viewBinding:ItemBlockListBinding):RecyclerView.ViewHolder(viewBinding.root)


    init {
        addItemType(1,object : BaseMultiItemAdapter.OnMultiItem<BlockListBean.BlockUserBean, ItemBlockVH>() {
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): ItemBlockVH {
                val binding = ItemBlockListBinding.inflate(LayoutInflater.from(context),parent,false)
                return ItemBlockVH(binding)
            }

            override fun onBind(
                holder: ItemBlockVH, position: Int,
                item: BlockListBean.BlockUserBean?
            ) {
                // The avatar is center-cropped. Each bind replaces the image, name and click
                // target with the current item's, so a recycled view shows only the user now at
                // that position.
                item?.let { bean ->
                    Glide.with(holder.viewBinding.imgHead)
                        .load(bean.target_user.avatar_url)
                        .apply(RequestOptions.bitmapTransform(CenterCrop()))
                        .placeholder(R.mipmap.head)
                        .into(holder.viewBinding.imgHead)

                    holder.viewBinding.tvUserName.text = bean.target_user.nickname
                    holder.viewBinding.root.setOnClickListener {
                        // Starts the activity from the adapter's context and passes
                        // target_user.user_id, the same user whose avatar and name the row shows.
                        this@BlockListAdapter.context.startActivity(
                            UserInfoActivity.newIntent(this@BlockListAdapter.context, bean.target_user.user_id ?: 0)
                        )
                    }
                }
            }

        })
            .onItemViewType { position, list -> 1 }
    }


    companion object {
    }
}
