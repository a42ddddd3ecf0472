/*
 * Shows one user's moments in a refreshable list, with paging and with likes, comment likes and
 * deletions applied to the rows. newInstance packs the target user and three visibility flags into
 * arguments. initView reads those flags, picks a blocking banner, and sets observers on
 * PrivateDynamicListViewModel that merge list, delete, like and error results into the adapter.
 * Refresh, resume and the two events reset viewModel.page to 1 and then call loadData, but resume
 * and the refresh event do nothing while the user is private or blocked. Detail screens go through
 * resultLauncher, so counts edited there are copied back into the matching row.
 */
package com.belratro.xcommunity.ui.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.FragmentPrivateDynamicListBinding
import com.belratro.xcommunity.databinding.LayoutEmptyBinding
import com.belratro.xcommunity.event.bean.BlockEvent
import com.belratro.xcommunity.event.bean.PrivateDataRefreshEvent
import com.belratro.xcommunity.net.bean.MomentsBean.MomentsItem
import com.belratro.xcommunity.ui.BaseFragment
import com.belratro.xcommunity.ui.adapter.MomentsAdapter
import com.belratro.xcommunity.ui.dialog.DetailMoreDialog
import com.belratro.xcommunity.ui.home.ComplaintActivity
import com.belratro.xcommunity.ui.msg.MomentsDetailActivity
import com.belratro.xcommunity.ui.widget.ContentListItemDecoration

import com.belratro.xcommunity.ui.login.LoginLauncher

import com.scwang.smart.refresh.layout.api.RefreshLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import app.ui.layout.ToastHelper
import user.UserManager

/**
 * Each data path ends in the adapter. Rows are found by walking adapter.items by index and keeping
 * only MomentsItem elements.
 */
class PrivateDynamicFragment: BaseFragment<FragmentPrivateDynamicListBinding>() {

    companion object {

        /**
         * Each value goes under its own argument key. userId is read lazily from these arguments,
         * and the three flags are read in initView.
         */
        fun newInstance(userId: Int,
                        openToOutside: Boolean,
                        blockedByCurrentUser: Boolean,
                        blockCurrentUser: Boolean): PrivateDynamicFragment {
            val fragment = PrivateDynamicFragment()
            val bundle = Bundle()
            bundle.putInt("exra.frament.reply.com.target.userId", userId)
            bundle.putBoolean("exra.frament.reply.com.open_to_outside", openToOutside)
            bundle.putBoolean("exra.frament.reply.com.blocked_by_current_user", blockedByCurrentUser)
            bundle.putBoolean("exra.frament.reply.com.block_current_user", blockCurrentUser)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Assigned in initView. Anything that runs before initView, such as the refresh callbacks or
     * loadData, needs it to be set already.
     */
    private  lateinit var viewModel: PrivateDynamicListViewModel

    /**
     * Set by the host. The list and delete observers call it only when it is initialized, passing
     * true when adapter.items is empty after the change.
     */
    lateinit var mEmptyCallback:  (Boolean) -> Unit

    private var blockCurrentUser = false
    private var blockedByCurrentUser = false
    val adapter: MomentsAdapter by lazy { MomentsAdapter(emptyList(), MomentsAdapter.PageType.PRIVATE_PAGE) }
    /**
     * With no arguments this falls back to UserManager.userId. A value of 0 or the current user's
     * id counts as the user's own page in initRecyclerView and in the more-dialog.
     */
    private val userId: Int by lazy { if (arguments != null) requireArguments().getInt("exra.frament.reply.com.target.userId") else UserManager.userId }
    /**
     * Defaults to true, so a fragment built without arguments shows no privacy banner and reloads
     * on resume.
     */
    private var openToOutside = true

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPrivateDynamicListBinding {
        return FragmentPrivateDynamicListBinding.inflate(inflater, container, false)
    }


    /**
     * A logged-out user is sent to login instead of the publish screen.
     */
    fun onPublishClick(v: View) {
        if (!UserManager.isLogin) {
            LoginLauncher.launch(requireContext())
            return
        }

        startActivity(Intent(context, MomentsPublishActivity::class.java))
    }

    /**
     * Clears endReached and resets page to 1 before loading, so the moments observer's page check
     * treats the result as a first page.
     */
    fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.endReached = false
        binding.refreshLayout.setNoMoreData(false)
        viewModel.page = 1
        loadData()
    }

    /**
     * After the view model reports endReached, this calls finishLoadMoreWithNoMoreData() on the refresh layout and does not
     * request another page.
     */
    fun onLoadMore(refreshLayout: RefreshLayout) {
        if (viewModel.endReached) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
            return
        }
        loadData()
    }
    /**
     * Registered as a property initializer, which runs during fragment construction. The Activity
     * Result API requires that.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult -> onActivityResult(result) }

    /**
     * Handles a detail screen result only when it returned RESULT_OK with data. It copies
     * likes_num, liked and comments_num onto every row whose id matches the returned item, then
     * redraws each such row.
     */
    private fun onActivityResult(result: ActivityResult) {
        if (null != result.data) {
            if (result.resultCode == Activity.RESULT_OK) {
                val item = result.data!!.getParcelableExtra<MomentsItem>("exra.moments.details")!!
                for ((position, element) in adapter.items.withIndex()) {
                    if (element is MomentsItem) {
                        if ( element.id == item.id) {
                            element.likes_num = item.likes_num
                            element.liked = item.liked
                            element.comments_num = item.comments_num
                            adapter.notifyItemChanged(position)
                        }
                    }
                }
            }
        }
    }

    /**
     * Every reload goes through here, with the page state already set on the view model.
     */
    fun loadData() {
        viewModel.loadCharacterMoments(this, userId)
    }

    /**
     * Reads the arguments, sets the banner, attaches observers, builds the list and hooks up
     * pull-to-refresh. Observers are attached before any loadData call, so onResume's first load
     * reaches them.
     */
    override fun initView() {
        viewModel = ViewModelProvider(this).get(PrivateDynamicListViewModel::class.java)

        //注册为事件参与者
        EventBus.getDefault().register(this)

        // When arguments exist but a key is missing, the block flags default to false.
        // openToOutside has no explicit default here.
        blockCurrentUser = if (arguments != null) requireArguments().getBoolean("exra.frament.reply.com.block_current_user", false) else false
        blockedByCurrentUser = if (arguments != null) requireArguments().getBoolean("exra.frament.reply.com.blocked_by_current_user", false) else false
        openToOutside = if (arguments != null) requireArguments().getBoolean("exra.frament.reply.com.open_to_outside") else true

        // The order sets priority. A private profile outranks being blocked, and being blocked
        // outranks having blocked. For example, openToOutside=false with both block flags true
        // still shows tip_6701.
        if (!openToOutside) {
            binding.layoutBlock.root.visibility = View.VISIBLE
            binding.layoutBlock.tvBlock.text = resources.getText(R.string.tip_6701)
            binding.layoutBlock.tvBlock.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_deal, 0, 0)
        } else if (blockedByCurrentUser) {
            binding.layoutBlock.root.visibility = View.VISIBLE
            binding.layoutBlock.tvBlock.text = resources.getText(R.string.tip_1173)
            binding.layoutBlock.tvBlock.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_block, 0, 0)
        } else if (blockCurrentUser) {
            binding.layoutBlock.root.visibility = View.VISIBLE
            binding.layoutBlock.tvBlock.text = resources.getText(R.string.tip_1175)
            binding.layoutBlock.tvBlock.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_block, 0, 0)
        } else {
            binding.layoutBlock.root.visibility = View.GONE
        }
        
        // Both the refresh and load-more endings are signalled on the refresh layout before the
        // new list is applied.
        viewModel.moments.observe(viewLifecycleOwner) { list ->
            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.finishRefresh()
            // With rows already showing, a page value of 2 replaces the list and scrolls to the
            // top like a first load, and any other page goes through addAll(list). An empty adapter
            // always takes the replace path.
            if (!adapter.items.isEmpty()) {
                if (viewModel.page != 2) {
                    adapter.addAll(list)
                } else {
                    adapter.submitList(list)
                    binding.recyclerView.scrollToPosition(0)
                }
            } else {
                adapter.submitList(list)
                binding.recyclerView.scrollToPosition(0)
            }
            if (::mEmptyCallback.isInitialized) {
                mEmptyCallback.invoke(adapter.items.isEmpty())
            }
        }
        // Also closes the load dialog opened by the delete action in the more-dialog.
        viewModel.deletedId.observe(viewLifecycleOwner) { id ->
            dismissLoadDialog()
            var index: Int? = null
            for ((position, element) in adapter.items.withIndex()) {
                if (element is MomentsItem) {
                    // A null id matches no row, so nothing is removed. If several rows share the
                    // id, the last match is the one removed.
                    if ( id?.let { element.id == it } == true) {
                        index = position
                    }
                }
            }
            if (index != null) {
                adapter.removeAt(index)
            }
            if (::mEmptyCallback.isInitialized) {
                mEmptyCallback.invoke(adapter.items.isEmpty())
            }
        }

        // Applies a feed like toggle to every row with that feedId.
        viewModel.likeResult.observe(viewLifecycleOwner) { bundle ->
            for ((position, element) in adapter.items.withIndex()) {
                if (element is MomentsItem) {
                    val item = element
                    if (item.id == bundle.feedId) {
                        item.liked = bundle.isLike
                        // A like sets liked, raises likes_num (5 becomes 6) and puts the current
                        // user at the front of like_users, creating the list when it is null.
                        if (bundle.isLike) {
                            item.likes_num += 1
                            if (null != item.like_users) {
                                item.like_users.add(0, UserManager.userLiveData.value!!)
                            } else {
                                item.like_users = ArrayList()
                                item.like_users!!.add(UserManager.userLiveData.value!!)
                            }
                        } else {
                            // An unlike lowers likes_num and removes only the first like_users
                            // entry whose user_id equals UserManager.userId.
                            item.likes_num -= 1
                            val user = if (null != item.like_users)
                                item.like_users.find { likeUser -> likeUser.user_id == UserManager.userId }
                            else null
                            if (null != user) {
                                item.like_users!!.remove(user)
                            }
                        }
                        adapter.notifyItemChanged(position)
                    }
                }
            }
        }
        // Only the first hot comment of each row is checked. A liked comment elsewhere in
        // hot_comments is not updated here.
        viewModel.likeCommentsResult.observe(viewLifecycleOwner) { likeCommentsBundle ->
            for ((position, element) in adapter.items.withIndex()) {
                if (element is MomentsItem) {
                    val item = element
                    if (item.hot_comments != null && !item.hot_comments.isEmpty()) {
                        if (item.hot_comments[0].comment_id == likeCommentsBundle.commentId) {
                            item.hot_comments[0].liked = likeCommentsBundle.isLike
                            if (likeCommentsBundle.isLike) {
                                item.hot_comments[0].likes_num += 1
                            } else {
                                item.hot_comments[0].likes_num -= 1
                            }
                            adapter.notifyItemChanged(position)
                        }
                    }
                }
            }
        }
        // Ends both refresh states and closes the load dialog, so a failed load or delete does not
        // leave a spinner.
        viewModel.errorMessage.observe(viewLifecycleOwner) { err ->
            dismissLoadDialog()
            binding.refreshLayout.finishLoadMore()
            binding.refreshLayout.finishRefresh()
            ToastHelper.show(err)
        }

        initRecyclerView()

        // setOnRefreshListener receives the pull-down callback and setOnLoadMoreListener receives the load-more callback.
        binding.refreshLayout.setOnRefreshListener { refreshLayout -> onRefresh(refreshLayout) }
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout -> onLoadMore(refreshLayout) }

    }

    /**
     * Builds the list and its empty view, then attaches the click handlers that lead to detail
     * screens or view model calls.
     */
    private fun initRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.addItemDecoration(ContentListItemDecoration())
        val emptyLayout = LayoutEmptyBinding.inflate(layoutInflater)
        // The user's own page shows a publish button in the empty view. Another user's page shows
        // only an empty message.
        if (userId == 0 || userId == UserManager.userId) {
            emptyLayout.tvRetry.visibility = View.VISIBLE
            emptyLayout.tvRetry.text = requireContext().resources.getString(R.string.lb_6606)
            emptyLayout.tvRetry.setOnClickListener { v: View -> onPublishClick(v) }
            emptyLayout.tvEmpty.text = requireContext().resources.getString(R.string.post_mine_share)
        } else {
            emptyLayout.tvRetry.visibility = View.GONE
            emptyLayout.tvEmpty.text = requireContext().resources.getString(R.string.exception_6780)
        }
        adapter.stateView = emptyLayout.root
        adapter.isStateViewEnable = true
        binding.recyclerView.adapter = adapter
        // The dialog is built with the author's id, or 0 when there is no author.
        adapter.setOnMoreClick { m->
                val context = requireContext()
                val authorId = m.author?.user_id ?: 0
                val dialog =
                    DetailMoreDialog(context, authorId)
                // Another user's page offers reporting, the own page offers deleting
                if (userId != 0 && userId != UserManager.userId) {
                    dialog.setOnComplaintClick {
                        startActivity(
                            ComplaintActivity.newIntentForFeeds(
                                requireContext(),
                                authorId,
                                m.id
                            )
                        )
                    }
                } else {
                    dialog.setOnDeleteClick {
                        showLoadDialog("", true)
                        viewModel.deleteMoments(this, m.id)
                    }
                }
                // Opens the detail screen through resultLauncher, so its like and comment counts
                // are copied back in onActivityResult.
                dialog.setOnCommentClick {
                    resultLauncher.launch(
                        MomentsDetailActivity.createMomentIntent(
                            requireContext(),
                            m.id,
                            m,
                            0,
                            0,
                            true
                        )
                    )
                }
                dialog.showPopupWindow()
            }
        // Opens the detail screen without a login check.
        adapter.setOnItemClick { m ->
            resultLauncher.launch(
                MomentsDetailActivity.createMomentIntent(
                    requireContext(), m.id, m
                )
            )
        }
        // Needs a login before opening the detail screen with the comment flag set to true.
        adapter.setOnCommentClick { m ->
            if (!UserManager.isLogin) {
                LoginLauncher.launch(requireContext())
            } else {
                resultLauncher.launch(
                    MomentsDetailActivity.createMomentIntent(
                        requireContext(), m.id, m, 0, 0, true
                    )
                )
            }
        }
        // Sends the opposite of the row's current liked state. The row changes only when
        // likeResult reports back.
        adapter.setOnLikeClick { m ->
                val user = m.author?.user_id ?: 0
                viewModel.sendFeedLike(
                    this@PrivateDynamicFragment,
                    user,
                    m.id,
                    !m.liked
                )
            }
        // Opens the detail screen at the tapped hot comment's id, with the last flag set to false.
        adapter.setOnHotCommentClick { m: MomentsItem, h ->
            if (!UserManager.isLogin) {
                LoginLauncher.launch(requireContext())
            } else {
                resultLauncher.launch(
                    MomentsDetailActivity.createMomentIntent(
                        requireContext(), m.id, m, h.comment_id, 0,
                        false
                    )
                )
            }
        }
        // Like the feed like, this toggles !h.liked, and likeCommentsResult updates the row.
        adapter.setOnHotCommentLikeClick { m, h ->
                val user = h.user.user_id ?: 0
                viewModel.sendCommentLike(
                    this@PrivateDynamicFragment,
                    m.id,
                    !h.liked,
                    user,
                    h.comment_id
                )
            }

    }

    /**
     * Calls unregister with this on the same EventBus.getDefault() object that initView passed this to through register. This
     * runs before the view is torn down.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Reloads from page 1 unless the profile is private or a block is in place in either
     * direction.
     */
    @Subscribe
    fun onRegisterEvent(event: PrivateDataRefreshEvent) {
        if (!openToOutside || blockCurrentUser || blockedByCurrentUser) {
            return
        }
        viewModel.page = 1
        viewModel.endReached = false
        binding.refreshLayout.setNoMoreData(false)
        loadData()
    }

    /**
     * Every resume reloads from page 1 under the same private or blocked check. The first load
     * after initView also comes through here.
     */
    override fun onResume() {
        super.onResume()
        if (!openToOutside || blockCurrentUser || blockedByCurrentUser) {
            return
        }
        viewModel.endReached = false
        binding.refreshLayout.setNoMoreData(false)
        viewModel.page = 1
        loadData()

    }

    /**
     * Acts only on events for the user this page shows. It stores both block flags and then
     * rebuilds the banner with the same priority as initView.
     */
    @Subscribe
    fun onRegisterEvent(event: BlockEvent) {
        if(event.targetUserId != userId) {
            return
        }
        blockCurrentUser = event.blockCurrentUser
        blockedByCurrentUser = event.blockedByCurrentUser
        val z = blockedByCurrentUser
        if (!openToOutside) {
            binding.layoutBlock.root.visibility = View.VISIBLE
            binding.layoutBlock.tvBlock.text = resources.getText(R.string.tip_6701)
            binding.layoutBlock.tvBlock.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_deal, 0, 0)
        } else if (z) {
            binding.layoutBlock.root.visibility = View.VISIBLE
            binding.layoutBlock.tvBlock.text = resources.getText(R.string.tip_1173)
            binding.layoutBlock.tvBlock.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_block, 0, 0)
        } else if (blockCurrentUser) {
            binding.layoutBlock.root.visibility = View.VISIBLE
            binding.layoutBlock.tvBlock.text = resources.getText(R.string.tip_1175)
            binding.layoutBlock.tvBlock.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_block, 0, 0)
        } else {
            // The list reloads from page 1 only when no banner applies, for example after an
            // unblock.
            binding.layoutBlock.root.visibility = View.GONE
            viewModel.page = 1
            viewModel.endReached = false
            binding.refreshLayout.setNoMoreData(false)
            loadData()
        }
    }
}
