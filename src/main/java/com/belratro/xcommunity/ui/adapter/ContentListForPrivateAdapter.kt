/*
 * Binds a mixed list of FeedsItemBean and MyPlayingBeanList.MyPlayingBean elements, using one of
 * six layouts per element. The onItemViewType lambda classifies each element, and each number it
 * returns must have a binder registered in init. Types 1–3 are handled by the Posts holder
 * adapters with the constructor's item, like and related-work callbacks, while types 4–6 are
 * inflated and bound inline here. Item taps go to mItemClickListener. The play button on type 6
 * goes to mBtClickListener, which is assigned after construction.
 */
package com.belratro.xcommunity.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixvozo.server.R
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.belratro.xcommunity.databinding.ItemFeedsCollectInteractivefictionBinding
import com.belratro.xcommunity.databinding.ItemFeedsCollectWorkBinding
import com.belratro.xcommunity.databinding.ItemPlayingListBinding
import com.belratro.xcommunity.net.bean.FeedsItemBean
import com.belratro.xcommunity.net.bean.MyPlayingBeanList
import com.belratro.xcommunity.ui.adapter.vh.PostsImgVH
import com.belratro.xcommunity.ui.adapter.vh.PostsVideoVH
import com.belratro.xcommunity.ui.adapter.vh.PostsWorkDraingeVH
import util.ScreenUtils

/**
 * 帖子列表-动态Adapter(含短剧&Avg)
 */
class ContentListForPrivateAdapter(
    data: List<Any>,
    private val layoutType: Int,
    private val mItemClickListener: (FeedsItemBean) -> Unit,
    private val mLikeClickListener: (Boolean, FeedsItemBean) -> Unit,
    private val mRelatedWorkerClickListener: (FeedsItemBean) -> Unit
) : BaseMultiItemAdapter<Any>(
    data
) {


    /**
     * Assigned after construction. The type-6 button checks isInitialized, so while this is unset
     * a tap does nothing.
     */
    lateinit var mBtClickListener: (MyPlayingBeanList.MyPlayingBean) -> Unit

    companion object {}


    /**
     * Type numbers: 1 video post, 2 image or fallback post, 3 work-drainage post, 4 collected
     * work, 5 interactive fiction, 6 playing entry.
     */
    init {
        addItemType(2, PostsImgVH.ImgAdapter(mItemClickListener, mLikeClickListener))
            .addItemType(1, PostsVideoVH.VideoAdapter(mItemClickListener, mLikeClickListener))
            .addItemType(
                3,
                PostsWorkDraingeVH.WorkDraingeAdapter(
                    mItemClickListener,
                    mLikeClickListener,
                    mRelatedWorkerClickListener
                )
            )
            .addItemType(4, object : BaseMultiItemAdapter.OnMultiItem<Any, CollectWorkVH>() {
                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): CollectWorkVH {
                    return CollectWorkVH(
                        ItemFeedsCollectWorkBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    )
                }

                // The cast holds because the classifier sends only FeedsItemBean elements of the
                // WORK feed type, other than interactive fiction, to type 4. The title, score text
                // and heart icon are set for AVG, short drama and light script, which differ only
                // in which badges they show.
                override fun onBind(holder: CollectWorkVH, position: Int, item: Any?) {
                    item?.let {
                        val item = it as FeedsItemBean
                        Glide.with(holder.binding.imgCover).load(item.cover_img)
                            .placeholder(2131624069).into(holder.binding.imgCover)
                        // AVG shows the type label, filled with the sub type name, and hides the
                        // short-drama icon.
                        if (item.feed_sub_type == FeedsItemBean.ContentSubType.AVG.value) {
                            holder.binding.tvWorkTitle.text = item.title
                            holder.binding.tvWorkOther.text =
                                this@ContentListForPrivateAdapter.context.resources.getString(R.string.collect_btn_num, item.score)
                            holder.binding.tvWorkOther.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.iv_heart_small,
                                0,
                                0,
                                0
                            ); // 设置左侧图标

                            holder.binding.imgShortDramaIcon.visibility = View.GONE
                            holder.binding.tvWorkTag.visibility = View.GONE
                            holder.binding.tvWorkType.visibility = View.VISIBLE
                            holder.binding.tvWorkType.text = item.feed_sub_type_name
                            holder.binding.tvWorkType.setBackgroundResource(R.drawable.bg_feeds_draige_tag)
                            holder.binding.tvWorkType.setTextColor(this@ContentListForPrivateAdapter.context.getColor(R.color.pluto_665))
                        } else if (item.feed_sub_type == FeedsItemBean.ContentSubType.SHORT_DRAMA.value) {
                            // A short drama shows its icon in place of the type label.
                            holder.binding.tvWorkTitle.text = item.title
                            holder.binding.tvWorkOther.text =
                                this@ContentListForPrivateAdapter.context.resources.getString(R.string.collect_btn_num, item.score)
                            holder.binding.tvWorkOther.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.iv_heart_small,
                                0,
                                0,
                                0
                            ); // 设置左侧图标
                            holder.binding.imgShortDramaIcon.visibility = View.VISIBLE
                            holder.binding.tvWorkType.visibility = View.GONE
                            holder.binding.tvWorkTag.visibility = View.GONE
                        } else if (item.feed_sub_type == FeedsItemBean.ContentSubType.LIGHT_SCRIPT.value) {
                            // A light script shows the type label and also the first recommended
                            // tag when recommend_feed_tags has any.
                            holder.binding.tvWorkTitle.text = item.title
                            holder.binding.tvWorkOther.text =
                                this@ContentListForPrivateAdapter.context.resources.getString(R.string.collect_btn_num, item.score)
                            holder.binding.tvWorkOther.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.iv_heart_small,
                                0,
                                0,
                                0
                            ); // 设置左侧图标
                            holder.binding.imgShortDramaIcon.visibility = View.GONE

                            holder.binding.tvWorkType.visibility = View.VISIBLE
                            holder.binding.tvWorkType.text = item.feed_sub_type_name
                            holder.binding.tvWorkType.setBackgroundResource(R.drawable.bg_feeds_draige_tag)
                            holder.binding.tvWorkType.setTextColor(this@ContentListForPrivateAdapter.context.getColor(R.color.pluto_665))

                            if (item.recommend_feed_tags.isNullOrEmpty()) {
                                holder.binding.tvWorkTag.visibility = View.GONE
                            } else {
                                holder.binding.tvWorkTag.visibility = View.VISIBLE
                                holder.binding.tvWorkTag.text = item.recommend_feed_tags!![0]
                            }
                        }
                        // This check runs after every sub-type branch other than light script, so
                        // tags decides tvWorkTag's visibility there. A light script keeps the tag
                        // set from recommend_feed_tags.
                        if (item.feed_sub_type != FeedsItemBean.ContentSubType.LIGHT_SCRIPT.value) {
                            if (item.tags.isNullOrEmpty()) {
                                holder.binding.tvWorkTag.visibility = View.GONE
                            } else {
                                holder.binding.tvWorkTag.visibility = View.VISIBLE
                                holder.binding.tvWorkTag.text = item.tags[0]
                            }
                        }


                        // The listener receives the FeedsItemBean captured at bind time.
                        holder.binding.root.setOnClickListener {
                            mItemClickListener.invoke(item)
                        }
                    }

                }

            })
            .addItemType(5, object : BaseMultiItemAdapter.OnMultiItem<Any, CollectInteractivefictionVH>() {
                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): CollectInteractivefictionVH {
                    return CollectInteractivefictionVH(
                        ItemFeedsCollectInteractivefictionBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    )
                }

                @SuppressLint("SetTextI18n")
                override fun onBind(holder: CollectInteractivefictionVH, position: Int, item: Any?) {
                    item?.let {
                        // Safe to cast because only interactive-fiction WORK items are classified
                        // as type 5.
                        val item = it as FeedsItemBean
                        Glide.with(holder.binding.imgCover).load(item.cover_img)
                            .placeholder(2131624069).into(holder.binding.imgCover)

                        // show_new is nullable, and only an explicit true shows the badge. Both
                        // false and null hide it.
                        if (item.show_new == true) {
                            holder.binding.tvNew.visibility = View.VISIBLE
                        } else {
                            holder.binding.tvNew.visibility = View.GONE
                        }

                        holder.binding.tvWorkTitle.text = item.title

                        // With no read progress, only serialize_status is shown, and null becomes
                        // "". Otherwise the two values are joined with a middle dot, so progress
                        // "Ch 12" and status "Ongoing" give "Ch 12·Ongoing".
                        holder.binding.tvUpdateInfo.text = (if (item.update_read_progress.isNullOrEmpty()) {
                            item.serialize_status
                        } else {
                            "${item.update_read_progress}·${item.serialize_status}"
                        }) ?: ""
                        holder.binding.root.setOnClickListener {
                            mItemClickListener.invoke(item)
                        }


                    }


                }

            })
            .addItemType(6, object : BaseMultiItemAdapter.OnMultiItem<Any, ItemPlayingVH>() {
                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): ItemPlayingVH {
                    return ItemPlayingVH(
                        ItemPlayingListBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    )
                }

                @SuppressLint("SetTextI18n")
                override fun onBind(holder: ItemPlayingVH, position: Int, item: Any?) {
                    item?.let {
                        // The classifier sends only MyPlayingBean elements to type 6, so this cast
                        // holds.
                        val item = item as MyPlayingBeanList.MyPlayingBean
                        Glide.with(holder.binding.imgHead)
                            .load(item.head_img)
                            .placeholder(R.drawable.default_head)
                            .into(holder.binding.imgHead)
                        holder.binding.tvGameName.text = item.title
                        val timeStr = ScreenUtils.getWorkUpdateTimeStr(item.update_time)
                        // MyPlayingBean carries no tags, so the sub type name is the description,
                        // followed by the formatted update time.
                        val typeStr = item.feed_sub_type_name
                        holder.binding.tvDesc.text = "${typeStr} · ${timeStr}"

                        holder.binding.tvGo.setOnClickListener {
                            // The guard keeps a tap from throwing when the owner never assigned
                            // the listener.
                            if (this@ContentListForPrivateAdapter::mBtClickListener.isInitialized) {
                                mBtClickListener.invoke(item)
                            }
                        }
                    }
                }

            })
            .onItemViewType { position,list ->
                if(list[position] is MyPlayingBeanList.MyPlayingBean){
                    // MyPlayingBean is tested first because the else branch casts every other
                    // element to FeedsItemBean. An element of any third class would throw
                    // ClassCastException there.
                    6
                }else{
                    val itemData =list[position] as FeedsItemBean
                    // Posts are split by sub type: video goes to 1, work drainage to 3, and
                    // anything else to the image layout 2.
                    if (itemData.feed_type == FeedsItemBean.ContentType.POSTS.value) {
                        if (itemData.feed_sub_type == FeedsItemBean.ContentSubType.VIDEO.value) {
                            1
                        } else if (itemData.feed_sub_type == FeedsItemBean.ContentSubType.WORK_DRAINAGE.value) {
                            3
                        } else {
                            2
                        }
                    }else if (itemData.feed_type == FeedsItemBean.ContentType.WORK.value) {
                        // Works are split by sub type: interactive fiction goes to 5 and every
                        // other work to the collected-work layout 4.
                        if (itemData.feed_sub_type == FeedsItemBean.ContentSubType.INTERACTIVE_FICTION.value) {
                            5
                        } else {
                            4
                        }
                    } else {
                        // Any feed type that is neither POSTS nor WORK falls back to the image
                        // post layout.
                        2
                    }
                }
            }
    }


    /**
     * Holds the playing-list row binding for the type-6 binder.
     */
    class ItemPlayingVH(viewBinding: ItemPlayingListBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        val binding: ItemPlayingListBinding = viewBinding
    }

    /**
     * Holds the interactive-fiction row binding for the type-5 binder.
     */
    class CollectInteractivefictionVH(viewBinding: ItemFeedsCollectInteractivefictionBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        val binding: ItemFeedsCollectInteractivefictionBinding = viewBinding
    }

    /**
     * Holds the collected-work row binding for the type-4 binder.
     */
    class CollectWorkVH(viewBinding: ItemFeedsCollectWorkBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        val binding: ItemFeedsCollectWorkBinding = viewBinding
    }
}
