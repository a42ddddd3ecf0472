/*
 * Shows one user's comment-or-reply or like footprints in a two-column staggered grid, loaded page
 * by page from CommentFootPrintsListViewModel. initView creates the view model, observes its
 * footPrints and likeResult data, sets up the RecyclerView and requests the first page; later
 * pages come from the refresh layout's callback through handleRefresh. Item taps open a detail
 * screen chosen by feed sub type, and like taps go through likeClick to the view model, whose
 * result then updates the matching item in place. The two onRegisterEvent methods react to
 * CommentOrReplyActionBean and LikeCommentsBundle values, but only when the list belongs to the
 * current user or userId is 0.
 */
package com.belratro.xcommunity.ui.mine

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.belratro.xcommunity.databinding.FragmentContentlistBinding
import com.belratro.xcommunity.databinding.LayoutEmptyBinding
import com.belratro.xcommunity.event.bean.CommentOrReplyActionBean
import com.belratro.xcommunity.net.api.LightScriptDetailApi
import com.belratro.xcommunity.net.bean.FeedsItemBean
import com.belratro.xcommunity.net.bean.FootPrintsBean
import com.belratro.xcommunity.net.bean.LikeCommentsBundle
import com.belratro.xcommunity.report.bean.WorkClickEvent
import com.belratro.xcommunity.ui.BaseFragment
import com.belratro.xcommunity.ui.adapter.CommentFootPrintsAdapter
import com.belratro.xcommunity.ui.home.InteractiveFictionDetailActivity
import com.belratro.xcommunity.ui.home.LightScriptDetailActivity
import com.belratro.xcommunity.ui.widget.ContentListItemDecoration
import analytics.AnalyticsTracker
import com.belratro.xcommunity.ui.login.LoginLauncher
import user.UserManager

/**
 * @Desc  评论足迹fragment
 */
class CommentFootPrintsListFragment: BaseFragment<FragmentContentlistBinding>() {

    /**
     * Falls back to 0 when no arguments were set, and 0 is treated below like the current user's
     * own id, both for wiring like clicks and for the event handlers.
     */
    private val userId: Int by lazy {
        arguments?.getInt("exra.frament.private.content.target.userId") ?: 0
    }

    /**
     * Picks which onRegisterEvent branch applies (COMMENT_OR_REPLY or LIKE); a missing value
     * becomes "", which matches neither, so events are then ignored.
     */
    private val footPrintType: String by lazy {
        arguments?.getString("exra.fragment.foot.print.type") ?: ""
    }

    /**
     * Built on first access, which comes after newInstance has set the arguments, so userId and
     * footPrintType are read from them; itemClick is handed over as a function reference.
     */
    private val adapter: CommentFootPrintsAdapter by lazy {
        CommentFootPrintsAdapter(mutableListOf(), userId, footPrintType, ::itemClick)
    }

    private lateinit var mViewModel: CommentFootPrintsListViewModel

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentContentlistBinding {
        return FragmentContentlistBinding.inflate(inflater, container, false)
    }

    companion object {
        /**
         * The keys written here must stay identical to the ones the lazy userId and footPrintType
         * read, or those fall back to 0 and "".
         */
        fun newInstance(userId: Int, footPrintType: String) = CommentFootPrintsListFragment().apply {
            arguments = Bundle().apply {
                putInt("exra.frament.private.content.target.userId", userId)
                putString("exra.fragment.foot.print.type", footPrintType)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        // The view model is scoped to this fragment, so its page and noMore counters belong to
        // this list alone.
        mViewModel = ViewModelProvider(this).get(CommentFootPrintsListViewModel::class.java)
        // Paired with the unregister(this) call in onDestroyView; the @Subscribe methods below are the ones
        // taking part.
        EventBus.getDefault().register(this)

        // Each posted page goes to submitList while adapter.items is empty and to addAll otherwise, after
        // refreshLayout.finishLoadMore() is called; the whole list is then redrawn.
        mViewModel.footPrints.observe(this) {
            binding.refreshLayout.finishLoadMore()
            if (adapter.items.isEmpty()) {
                adapter.submitList(it)
            } else {
                adapter.addAll(it)
            }

            adapter.notifyDataSetChanged()
        }

        // Walks every item and updates the one whose non-zero comment_id or reply_id equals the
        // result's id; for example, liking a comment with likes_num 5 sets liked to true and
        // likes_num to 6, and unliking brings it back to 5.
        mViewModel.likeResult.observe(this) { commentsLike ->
            adapter.items.forEachIndexed { index, item ->
                // 评论点赞
                if (item.comment_id != 0 && item.comment_id == commentsLike.commentId) {
                    item.liked = commentsLike.isLike
                    if (commentsLike.isLike) {
                        item.likes_num ++
                    } else {
                        item.likes_num --
                    }
                    adapter.notifyItemChanged(index)
                } else if (item.reply_id != 0 && item.reply_id == commentsLike.replyId) { // 回复点赞
                    item.liked = commentsLike.isLike
                    if (commentsLike.isLike) {
                        item.likes_num ++
                    } else {
                        item.likes_num --
                    }
                    adapter.notifyItemChanged(index)
                }
            }
        }

        // The refresh layout's callback calls handleRefresh, which asks for the next page.
        binding.refreshLayout.setOnLoadMoreListener { handleRefresh() }

        setupRecyclerView()

        requestFootPrints()
    }

    private fun setupRecyclerView() {
        binding.refreshLayout.setEnableRefresh(false)
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.addItemDecoration(ContentListItemDecoration())
        // The empty view's retry button is hidden, so an empty list offers no retry.
        val emptyView = LayoutEmptyBinding.inflate(layoutInflater)
        emptyView.tvRetry.visibility = View.GONE
        // On another user's list no like listener is set, so likeClick is never reached there.
        if(userId == UserManager.getUserId() || userId == 0) {
            adapter.mLikeClickListener = ::likeClick
        }
        adapter.stateView = emptyView.root
        adapter.isStateViewEnable = true
        binding.recyclerView.adapter = adapter
    }

    /**
     * The page number lives in the view model, so this one call serves the first load, load-more
     * and the reload after an ADD event.
     */
    private fun requestFootPrints() {
        mViewModel.loadFootPrints(this, userId, footPrintType)
    }

    /**
     * @Desc  item 点击事件     根据item type 判断 路由
     */
    private fun itemClick(footPrintItem: FootPrintsBean.FootPrintItem) {
        // Only light scripts and interactive fiction open a detail screen; other sub types do
        // nothing here.
        if (footPrintItem.feed_sub_type == FeedsItemBean.ContentSubType.LIGHT_SCRIPT.value) {
            startActivity(LightScriptDetailActivity.Navigator.newIntent(requireContext(), footPrintItem.feed_id, LightScriptDetailApi.SiblingType.ONLY))
        } else if (footPrintItem.feed_sub_type == FeedsItemBean.ContentSubType.INTERACTIVE_FICTION.value) {
            startActivity(InteractiveFictionDetailActivity.createIntent(requireContext(), footPrintItem.feed_id))
        }

        // Reported on every tap, including sub types that opened no screen.
        AnalyticsTracker.report(WorkClickEvent(footPrintItem.feed_sub_type, footPrintItem.feed_id, footPrintItem.title, WorkClickEvent.Source.FOOTPRINT.value))


    }

    /**
     * @Desc  点赞点击事件   -- 判断是否登录  登陆了就去点赞
     */
    private fun likeClick(isLike: Boolean, footPrintItem: FootPrintsBean.FootPrintItem) {
        // A logged-out tap opens the login screen and is dropped; the like is not sent after
        // login.
        if (!UserManager.isLoggedIn()) {
            LoginLauncher.launch(requireContext())
            return
        }
        // A null author id is sent as 0.
        mViewModel.likeOrUnlike(this, footPrintItem.feed_id, isLike, footPrintItem.user.user_id?: 0, footPrintItem.comment_id, footPrintItem.reply_id)
    }

    /**
     * @Desc 加载更多
     */
    private fun handleRefresh() {
        // 判断是否已经没有更多了
        if (mViewModel.noMore) {
            // When the last page was already reached, finishLoadMoreWithNoMoreData() is called on the refresh layout and no
            // request is sent.
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
            return
        }
        requestFootPrints()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe
    fun onRegisterEvent(commentOrReplyActionBean: CommentOrReplyActionBean) {
        // 判断个人中心  且为评论项或回复的动态 评论/或回复
        if (userId != 0 && userId != UserManager.getUserId()) return
        // Only comment-or-reply lists react; ADD reloads from page 1, DEL removes matching items.
        if (FootPrintsBean.FootPrintType.COMMENT_OR_REPLY.value == footPrintType) {
            if (commentOrReplyActionBean.actionType == CommentOrReplyActionBean.ActionType.ADD) { // 刷新数据
                // Resets paging so the next request fetches page 1 and a short page can set noMore
                // again.
                mViewModel.page = 1
                mViewModel.noMore = false
                adapter.submitList(emptyList())
                requestFootPrints()
            } else if (commentOrReplyActionBean.actionType == CommentOrReplyActionBean.ActionType.DEL) {
                // An item is removed when its comment_id equals the event's non-zero commentId, or
                // otherwise its reply_id equals the event's non-zero replyId.
                val data = adapter.items.toList()
                for(footPrintsItem in data) {
                    if (commentOrReplyActionBean.commentId != 0 && footPrintsItem.comment_id == commentOrReplyActionBean.commentId) {
                        adapter.remove(footPrintsItem)
                    } else if (commentOrReplyActionBean.replyId != 0 && footPrintsItem.reply_id == commentOrReplyActionBean.replyId) {
                        adapter.remove(footPrintsItem)
                    }
                }

            }
        }



    }

    @Subscribe
    fun onRegisterEvent(commentsLikeBean: LikeCommentsBundle) {
        // 判断个人中心
        if (userId != 0 && userId != UserManager.getUserId()) return
        // Only like lists react, and only the liked flag changes; likes_num is left as it is,
        // unlike in the likeResult observer.
        if (FootPrintsBean.FootPrintType.LIKE.value == footPrintType) {
            // 点赞的评论和回复
            if (commentsLikeBean.commentId != 0) {
                adapter.items.forEachIndexed { index, footPrintItem ->
                    if (footPrintItem.comment_id == commentsLikeBean.commentId) {
                        footPrintItem.liked = commentsLikeBean.isLike
                        adapter.notifyItemChanged(index)
                    }
                }
            }

            // Checked independently of commentId, so an event carrying both ids can update a
            // comment item and a reply item.
            if (commentsLikeBean.replyId != 0) {
                adapter.items.forEachIndexed { index, footPrintItem ->
                    if (footPrintItem.reply_id == commentsLikeBean.replyId){
                        footPrintItem.liked = commentsLikeBean.isLike
                        adapter.notifyItemChanged(index)
                    }
                }
            }

        }
    }
}
