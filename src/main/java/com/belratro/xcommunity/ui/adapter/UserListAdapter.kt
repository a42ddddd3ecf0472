package com.belratro.xcommunity.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.layout.AppUtils
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.ItemFollowListBinding
import com.belratro.xcommunity.net.bean.FollowBean
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * Rows of the follow, fans and friends lists: avatar, name, when the follow began, and a follow
 * button showing the relation ("mutual", "following", or "follow" / "follow back" on a fans list).
 * A tap on the button hands its position to followAction; the user's own row has no button action.
 */
class UserListAdapter(
    list: List<FollowBean>,
    private val listType: ListType,
    private val followAction: (Int) -> Unit
) : BaseQuickAdapter<FollowBean, UserListAdapter.UserVH>(list) {

    /** Which list the rows belong to; only the wording of the follow button differs. */
    enum class ListType { FOLLOW, FANS }

    class UserVH(val binding: ItemFollowListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: android.content.Context, parent: ViewGroup, viewType: Int): UserVH {
        return UserVH(ItemFollowListBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: UserVH, position: Int, item: FollowBean?) {
        item ?: return
        Glide.with(holder.binding.imgHead).load(item.avatar_url)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .placeholder(R.mipmap.default_head)
            .into(holder.binding.imgHead)
        holder.binding.tvUserName.text = item.nickname
        holder.binding.tvDesc.text = context.getString(2131820985, AppUtils.formatRelativeTime(item.follow_time))
        if (item.current_user) {
            holder.binding.tvFollowStatus.setOnClickListener(null)
            holder.binding.tvFollowStatus.text = null
            holder.binding.tvFollowStatus.background = null
            return
        }
        // The string ids are the ones the older follow list (app.feeds.FollowBinder) shows.
        val status = when {
            item.followed_by_current_user -> 2131821203
            listType == ListType.FANS -> 2131820984
            else -> 2131820983
        }
        holder.binding.tvFollowStatus.setText(status)
        holder.binding.tvFollowStatus.setBackgroundResource(
            if (item.followed_by_current_user) R.drawable.follow_status_bg else R.drawable.follow_status_1dp
        )
        holder.binding.tvFollowStatus.setOnClickListener { followAction(holder.bindingAdapterPosition) }
    }
}
