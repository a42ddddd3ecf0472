/*
 * Lists followed users with avatar and nickname and lets the user toggle each one in or out of a
 * multi-selection. The selection lives in selectedUsers, a LiveData whose single list is changed
 * in place on every tap and then posted again. Observers therefore receive the same list object
 * with its updated contents. Tapping conC toggles a row and also swaps the imgSel icon.
 */
package com.belratro.xcommunity.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.belratro.xcommunity.databinding.ItemShareFriendListBinding
import com.belratro.xcommunity.net.bean.FollowBean
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class ShareUserListAdapter(data: MutableList<FollowBean>) :
    BaseMultiItemAdapter<FollowBean>(data) {

    /**
     * Starts with an empty list, so the value read in the click handler is non-null from the
     * start. The click handler only mutates this list and never replaces it.
     */
    val selectedUsers = MutableLiveData<MutableList<FollowBean>>(arrayListOf())

    init {
        addItemType(
            1,
            object : OnMultiItemAdapterListener<FollowBean, ItemShareFriendVH> {
                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): ItemShareFriendVH {
                    val binding = ItemShareFriendListBinding.inflate(
                        LayoutInflater.from(context), parent, false
                    )
                    return ItemShareFriendVH(binding)
                }

                override fun onBind(
                    holder: ItemShareFriendVH,
                    position: Int,
                    item: FollowBean?
                ) {
                    if (item != null) {
                        Glide.with(holder.binding.imgHead)
                            .load(item.avatar_url)
                            .apply(RequestOptions.bitmapTransform(CenterCrop()))
                            .placeholder(2131624042)
                            .into(holder.binding.imgHead)
                        holder.binding.tvUserName.text = item.nickname
                        holder.binding.imgSel.setImageResource(
                            if (selectedUsers.value!!.contains(item)) 2131624023 else 2131624002
                        )
                        holder.binding.conC.setOnClickListener {
                            val list = selectedUsers.value!!
                            // Membership depends on FollowBean equality. A tap removes the item
                            // when it is already selected and adds it otherwise, so tapping the
                            // same row twice leaves the list as it began.
                            if (list.contains(item)) {
                                list.remove(item)
                                // postValue hands the update to observers later on the main
                                // thread, and the posted object is always the same list instance.
                                selectedUsers.postValue(list)
                                holder.binding.imgSel.setImageResource(2131624002)
                            } else {
                                list.add(item)
                                selectedUsers.postValue(list)
                                holder.binding.imgSel.setImageResource(2131624023)
                            }
                        }
                    }
                }
            }).onItemViewType { position, list ->
            1
        }
    }

    companion object

    class ItemShareFriendVH(val binding: ItemShareFriendListBinding) :
        RecyclerView.ViewHolder(binding.root)
}
