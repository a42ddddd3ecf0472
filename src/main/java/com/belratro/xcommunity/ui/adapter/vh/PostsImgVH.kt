/*
 * Binds a feed post that has a cover image into one row type of a multi-type BaseMultiItemAdapter.
 * ImgAdapter is registered as that type's listener: onCreate inflates the row and wraps it in a
 * PostsImgVH, then onBind fills the holder's views from a FeedsItemBean and wires its clicks. No
 * state is kept between calls, and user actions go only to the two callbacks given at
 * construction.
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
import com.belratro.xcommunity.databinding.ItemFeedsPostsImgBinding
import com.belratro.xcommunity.net.bean.FeedsItemBean
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class PostsImgVH(val viewBinding: ItemFeedsPostsImgBinding) : RecyclerView.ViewHolder(viewBinding.root) {

    class ImgAdapter(
        private val mItemClickListener: (FeedsItemBean) -> Unit,
        private val mLikeClickListener: (Boolean, FeedsItemBean) -> Unit
        ) : BaseMultiItemAdapter.OnMultiItemAdapterListener<Any, PostsImgVH> {
        /**
         * A null item leaves the holder untouched. Any other item must be a FeedsItemBean, or the
         * cast throws ClassCastException. Every view and listener is set again on each bind
         * because a recycled holder still shows the previous post.
         */
        override fun onBind(holder: PostsImgVH, position: Int, item: Any?) {
            item?.let {
                val bean = item as FeedsItemBean
                // 封面图片
                Glide.with(holder.viewBinding.imgCover)
                    .load(bean.cover_img)
                    .placeholder(R.mipmap.img_img_placeholder).into(holder.viewBinding.imgCover)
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
                if (bean.liked) {
                    // The like icon sits left of the count, and the three zeros clear any top,
                    // right or bottom drawable.
                    holder.viewBinding.tvLikesNum.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.img_liked, 0, 0, 0
                    )
                } else {
                    holder.viewBinding.tvLikesNum.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.img_be_like, 0, 0, 0
                    )
                }
                // Sends the requested state: a liked post sends false. Nothing here changes
                // bean.liked or the icon, so the row changes only when it is bound again.
                holder.viewBinding.tvLikesNum.setOnClickListener {
                    mLikeClickListener.invoke(!bean.liked, bean)
                }
                // 创建item点击事件
                holder.viewBinding.root.setOnClickListener {
                    mItemClickListener.invoke(bean)
                }
            }
        }

        /**
         * attachToParent is false because RecyclerView attaches the row itself.
         */
        override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): PostsImgVH {
            val itemBinding =
                ItemFeedsPostsImgBinding.inflate(LayoutInflater.from(context), parent, false)
            return PostsImgVH(itemBinding)
        }

    }

}
