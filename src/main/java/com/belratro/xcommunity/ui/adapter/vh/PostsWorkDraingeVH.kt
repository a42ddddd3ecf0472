/*
 * Binds a post that links to another work into one row type of a multi-type BaseMultiItemAdapter.
 * WorkDraingeAdapter builds PostsWorkDraingeVH rows in onCreate, and onBind fills them from one
 * FeedsItemBean. The row has two parts: the post itself and a card for the related work. Each part
 * has its own click callback, plus a third callback for the like count, all given at construction.
 */
package com.belratro.xcommunity.ui.adapter.vh

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.ItemFeedsPostsWorkDraingeBinding
import com.belratro.xcommunity.net.bean.FeedsItemBean
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class PostsWorkDraingeVH(val viewBinding: ItemFeedsPostsWorkDraingeBinding): RecyclerView.ViewHolder(viewBinding.root) {
    class WorkDraingeAdapter(
        private val mItemClickListener: (FeedsItemBean) -> Unit,
        private val mLikeClickListener: (Boolean, FeedsItemBean) -> Unit,
        private val mRelatedWorkerClickListener: (FeedsItemBean) -> Unit
    ):BaseMultiItemAdapter.OnMultiItemAdapterListener<Any,PostsWorkDraingeVH> {
        /**
         * A null item binds nothing, and a non-FeedsItemBean item throws ClassCastException on the
         * cast. Each bind resets text, icons and listeners because a reused holder keeps the old
         * post's values.
         */
        override fun onBind(holder: PostsWorkDraingeVH, position: Int, item: Any?) {
            item?.let {
                val bean = item as FeedsItemBean
                // 标题
                holder.viewBinding.tvTitle.text = bean.title
                // 作者昵称
                holder.viewBinding.tvUserName.text = bean.author?.nickname
                // 作者头像
                Glide.with(holder.viewBinding.imgHead)
                    .load(bean.author?.avatar_url)
                    .apply(RequestOptions.bitmapTransform(CenterCrop()))
                    .placeholder(R.mipmap.img_placehoder)
                    .into(holder.viewBinding.imgHead)
                // 点赞量
                holder.viewBinding.tvLikesNum.text = bean.likes_num.toString()
                // 点赞状态
                if (bean.liked){
                    holder.viewBinding.tvLikesNum.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.img_liked,0,0,0)
                }else{
                    holder.viewBinding.tvLikesNum.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.img_be_like,0,0,0)
                }
                holder.viewBinding.tvLikesNum.setOnClickListener {
                    mLikeClickListener.invoke(!bean.liked,bean)
                }
                // 创建item点击事件
                holder.viewBinding.root.setOnClickListener {
                    mItemClickListener.invoke(bean)
                }
                // 关联作品封面图片
                Glide.with(holder.viewBinding.imgRelatedWork)
                    .load(bean.cover_img).placeholder(R.mipmap.img_img_placeholder)
                    .into(holder.viewBinding.imgRelatedWork)
                holder.viewBinding.tvRelatedWorkTitle.text = bean.related_feed_title
                // 如果关联作品的类型为LIGHT_SCRIPT
                if (bean.related_feed_sub_type == FeedsItemBean.ContentSubType.LIGHT_SCRIPT.value){
                    // 设置tag1 类型及标签
                    holder.viewBinding.tvTag1.setBackgroundResource(R.drawable.shape_tag1)
                    // A LIGHT_SCRIPT related work gets the shape_tag1 background and 3566d0 text
                    // colour. Every other sub type takes the else branch, which uses shape_share
                    // and ffa41d.
                    holder.viewBinding.tvTag1.setTextColor(holder.viewBinding.tvTag1.context.getColor(R.color.color_3566d0))
                    holder.viewBinding.tvTag1.text = bean.related_feed_sub_type_name
                    // Only the first tag is shown. For example, tags ["a","b"] show "a", and a
                    // null or empty list hides tvTag2 entirely.
                    if (!bean.related_feed_tags.isNullOrEmpty()) {
                        // 设置tag2 标签
                        holder.viewBinding.tvTag2.visibility = View.VISIBLE
                        // The list is known to be non-empty here, so index 0 exists.
                        holder.viewBinding.tvTag2.text = bean.related_feed_tags!![0]
                    }else{
                        holder.viewBinding.tvTag2.visibility = View.GONE
                    }
                }else{
                    // 设置tag1 类型
                    holder.viewBinding.tvTag1.setBackgroundResource(R.drawable.shape_share)
                    // This branch restyles tvTag1 and hides tvTag2.
                    holder.viewBinding.tvTag1.setTextColor(holder.viewBinding.tvTag1.context.getColor(R.color.color_ffa41d))
                    holder.viewBinding.tvTag1.text = bean.related_feed_sub_type_name
                    holder.viewBinding.tvTag2.visibility = View.GONE
                }
                // 玩家数量
                holder.viewBinding.tvUserNum.text = bean.related_feed_players_num.toString()
                // The people icon goes left of the player count, and the three zeros clear the
                // other sides.
                holder.viewBinding.tvUserNum.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.img_people,0,0,0)
                // Clicks on the related-work card go to mRelatedWorkerClickListener, separately
                // from the row click set above.
                holder.viewBinding.conRelatedWork.setOnClickListener {
                    mRelatedWorkerClickListener.invoke(bean)
                }
            }

        }

        override fun onCreate(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): PostsWorkDraingeVH {
            // attachToParent is false because RecyclerView attaches the row itself.
            val itemBinding = ItemFeedsPostsWorkDraingeBinding.inflate(LayoutInflater.from(context),parent,false)
            return PostsWorkDraingeVH(itemBinding)
        }

    }

}
