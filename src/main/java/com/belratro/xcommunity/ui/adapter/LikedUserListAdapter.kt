/*
 * Lists users, showing each one's avatar and nickname, with a single view type. A row click routes
 * by user state: an unregistered user only triggers a toast, an agent opens CharacterPageActivity,
 * and anyone else opens UserInfoActivity.
 */
package com.belratro.xcommunity.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.ixvozo.server.R
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.belratro.xcommunity.databinding.ItemMomentsLikedUserListBinding
import com.belratro.xcommunity.net.bean.User
import com.belratro.xcommunity.ui.mine.UserInfoActivity
import com.belratro.xcommunity.ui.msg.CharacterPageActivity
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import app.ui.layout.ToastHelper

class LikedUserListAdapter(data: MutableList<User>) : BaseMultiItemAdapter<User>(data) {

    class ItemMomentsLikedUserVH(val viewBinding: ItemMomentsLikedUserListBinding) :
        RecyclerView.ViewHolder(viewBinding.root)

    companion object {

    }

    init {
        this.addItemType(
            1,
            object : BaseMultiItemAdapter.OnMultiItem<User, ItemMomentsLikedUserVH>() {
                override fun onBind(holder: ItemMomentsLikedUserVH, position: Int, the_item: User?) {
                    the_item?.apply {
                        Glide.with(holder.viewBinding.imgHead)
                            .load(avatar_url)
                            .apply(RequestOptions.bitmapTransform(CenterCrop()))
                            .placeholder(R.mipmap.icon_me_default)
                            .into(holder.viewBinding.imgHead)
                        holder.viewBinding.tvUserName.text = nickname
                        // The click handler is attached again on every fill, so a recycled holder
                        // always acts on the user it currently shows.
                        holder.viewBinding.root.setOnClickListener {
                            // unregistered is tested first, so a user who is both unregistered and
                            // an agent gets the toast and no page opens.
                            if (the_item.unregistered) {
                                ToastHelper.show(this@LikedUserListAdapter.context.resources.getString(R.string.msg_unregistered_tips))
                            } else {
                                val currentItem = the_item
                                // A null user_id is passed on as 0 to either page. For example, an
                                // agent with no id opens CharacterPageActivity with id 0.
                                if (currentItem.is_agent) {
                                    this@LikedUserListAdapter.context.startActivity(
                                        CharacterPageActivity.createIntent(
                                            this@LikedUserListAdapter.context, the_item.user_id ?: 0
                                        )
                                    )
                                } else {
                                    this@LikedUserListAdapter.context.startActivity(
                                        UserInfoActivity.newIntent(
                                            this@LikedUserListAdapter.context, the_item.user_id ?: 0
                                        )
                                    )
                                }
                            }
                        }
                    }
                }

                // The row is inflated without being attached to parent, because the RecyclerView
                // attaches the holder's view itself.
                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemMomentsLikedUserVH {
                    return ItemMomentsLikedUserVH(
                        ItemMomentsLikedUserListBinding.inflate(
                            LayoutInflater.from(
                                context
                            ), parent, false
                        )
                    )
                }
            }).onItemViewType { _, _ -> 1 }
    }

}
