/*
 * Binds a video post into one row type of a multi-type BaseMultiItemAdapter. VideoAdapter creates
 * PostsVideoVH rows in onCreate, and onBind copies a FeedsItemBean into them. onBind stores the
 * video URL on the row's video container tag rather than starting playback. Clicks go to the two
 * constructor callbacks, and nothing is cached between binds.
 */
package com.belratro.xcommunity.ui.adapter.vh

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.ItemFeedsPostsVideoBinding
import com.belratro.xcommunity.net.bean.FeedsItemBean
import log.Logger
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class PostsVideoVH(val viewBinding: ItemFeedsPostsVideoBinding): RecyclerView.ViewHolder(viewBinding.root)  {
    class VideoAdapter(
        private val mItemClickListener: (FeedsItemBean) -> Unit,
        private val mLikeClickListener: (Boolean, FeedsItemBean) -> Unit
    ):BaseMultiItemAdapter.OnMultiItemAdapterListener<Any, PostsVideoVH> {
        /**
         * A null item binds nothing, and a non-FeedsItemBean item throws on the cast. All views,
         * listeners and the tag are overwritten on each bind because holders are reused across
         * positions.
         */
        override fun onBind(holder: PostsVideoVH, position: Int, item: Any?) {
            item?.let {
                val bean = item as FeedsItemBean
                // 视频封面
                Glide.with(holder.viewBinding.imgVideoCover).load(bean.cover_img).placeholder(R.mipmap.img_video_placeholder).into(holder.viewBinding.imgVideoCover)
                // 标题
                holder.viewBinding.tvTitle.text = bean.title
                // 作者昵称
                holder.viewBinding.tvUserName.text = bean.author?.nickname
                // 作者头像
                Glide.with(holder.viewBinding.imgHead)
                    .load(bean.author?.avatar_url?:"")
                    .apply(RequestOptions.bitmapTransform(CenterCrop()))
                    .placeholder(R.mipmap.img_placehoder)
                    .into(holder.viewBinding.imgHead)
                // 点赞量
                holder.viewBinding.tvLikesNum.text = bean.likes_num.toString()
                // 点赞状态
                if (bean.liked){
                    // Chooses the left-hand like icon from bean.liked. Both branches set it
                    // because a reused row may hold the other icon.
                    holder.viewBinding.tvLikesNum.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.img_liked,0,0,0)
                }else{
                    holder.viewBinding.tvLikesNum.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.img_be_like,0,0,0)
                }
                // Sends the opposite of the current flag, so an unliked post sends true. The bean
                // and the icon stay as they are until the caller updates the bean and the row is
                // rebound.
                holder.viewBinding.tvLikesNum.setOnClickListener {
                    mLikeClickListener.invoke(!bean.liked,bean)
                }
                // 视频链接
                holder.viewBinding.fragmentVideoContainer.tag = bean.video
                Logger.log("zczc", "addUrls:视频链接${bean.video}, position =$position")
                // 创建item点击事件
                holder.viewBinding.root.setOnClickListener {
                    mItemClickListener.invoke(bean)
                }
            }
        }

        override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): PostsVideoVH {
            // attachToParent is false because RecyclerView adds the row to the parent itself.
            val itemBinding =  ItemFeedsPostsVideoBinding.inflate(LayoutInflater.from(context),parent,false)
            return PostsVideoVH(itemBinding)
        }
    }
}
