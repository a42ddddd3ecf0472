/*
 * Shows a scrolling list of community moments, with paging, pull-to-refresh and like, comment and
 * report actions on each item. The view model is created in initView, which then registers its
 * observers and wires the list before the first load. SquareViewModel holds the page counter, the
 * hasMore flag and the LiveData feeds, and this fragment only reads or resets them. Results from
 * the detail screen come back through detailLauncher and are copied onto matching items.
 * Visibility changes from pause, resume and hide toggle the active flag.
 */
package com.belratro.xcommunity.ui.home

import com.scwang.smart.refresh.layout.api.RefreshLayout
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.belratro.xcommunity.databinding.FragmentSquarelistBinding
import com.belratro.xcommunity.databinding.LayoutEmptyBinding
import com.belratro.xcommunity.net.bean.MomentsBean
import com.belratro.xcommunity.net.bean.User
import com.belratro.xcommunity.ui.BaseFragment
import com.belratro.xcommunity.ui.adapter.MomentsAdapter
import com.belratro.xcommunity.ui.dialog.DetailMoreDialog
import com.belratro.xcommunity.ui.msg.MomentsDetailActivity
import com.belratro.xcommunity.ui.login.LoginLauncher
import user.UserManager
import app.ui.layout.ToastHelper

class SquareFragment : BaseFragment<FragmentSquarelistBinding>() {

  private lateinit var mViewModel: SquareViewModel
  private var hidden = false
  private var active = false

  private val adapter: MomentsAdapter by lazy {
    MomentsAdapter(emptyList(), MomentsAdapter.PageType.SQUARE_PAGE)
  }

  /**
   * Registered in a field initializer because AndroidX requires result launchers to be registered
   * before the fragment reaches the started state.
   */
  private val detailLauncher: ActivityResultLauncher<Intent> =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
      onDetailResult(it)
    }

  // Copies like and comment state changed on the detail screen back into the list.
  private fun onDetailResult(result: ActivityResult) {
    if (result.data == null || result.resultCode != Activity.RESULT_OK) {
      return
    }
    // The extra is force-unwrapped, so an OK result without this key throws.
    val momentsItem =
      result.data!!.getParcelableExtra<MomentsBean.MomentsItem>("exra.moments.details")!!
    // Every item with the same id is updated, not just the first match.
    adapter.items.forEachIndexed { index, any ->
      if (any is MomentsBean.MomentsItem) {
        if (any.id == momentsItem.id) {
          any.likes_num = momentsItem.likes_num
          any.liked = momentsItem.liked
          any.comments_num = momentsItem.comments_num
          any.like_users = momentsItem.like_users
          adapter.notifyItemChanged(index)
        }
      }
    }
  }

  override fun inflateBinding(
    inflater: LayoutInflater,
    parent: ViewGroup?
  ): FragmentSquarelistBinding {
    return FragmentSquarelistBinding.inflate(inflater, parent, false)
  }

  private fun setupRecycler() {
    binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    binding.recyclerView.adapter = adapter

    val empty = LayoutEmptyBinding.inflate(layoutInflater)
    empty.tvRetry.setOnClickListener(this::onRetryClicked)
    adapter.isStateViewEnable = true
    adapter.stateView = empty.root

    adapter.setOnMoreClick { itemInfo ->
      val context = requireContext()
      // A missing author yields user id 0, which is passed on to both the dialog and the complaint
      // screen.
      val targetUserId = itemInfo.author?.user_id ?: 0
      val dialog = DetailMoreDialog(context, targetUserId)
      dialog.setOnComplaintClick {
        startActivity(
          ComplaintActivity.newIntentForFeeds(requireContext(), targetUserId, itemInfo.id)
        )
      }
      dialog.setOnCommentClick {
        detailLauncher.launch(
          MomentsDetailActivity.createMomentIntent(requireContext(), itemInfo.id, itemInfo, 0, 0, true)
        )
      }
      dialog.showPopupWindow()
    }
    adapter.setOnItemClick {
      detailLauncher.launch(
        MomentsDetailActivity.createMomentIntent(requireContext(), it.id, it)
      )
    }
    // Unlike opening a moment, commenting requires login and sends the user to login instead of
    // the detail screen.
    adapter.setOnCommentClick {
      if (!UserManager.isLogin()) {
        LoginLauncher.launch(requireContext())
      } else {
        detailLauncher.launch(
          MomentsDetailActivity.createMomentIntent(
            requireContext(),
            it.id,
            it,
            0,
            0,
            true
          )
        )
      }
    }
    adapter.setOnLikeClick {
      val userId = it.author?.user_id ?: 0
      // Requests the opposite of the current liked state, and the list changes only when
      // likeFeedData later emits.
      mViewModel.sendFeedLike(this, userId, it.id, !it.liked)
    }
    adapter.setOnHotCommentClick { moments, item ->
      if (!UserManager.isLogin()) {
        LoginLauncher.launch(requireContext())
      } else {
        detailLauncher.launch(
          MomentsDetailActivity.createMomentIntent(
            requireContext(), moments.id, moments, item.comment_id, 0, false
          )
        )
      }
    }

    // A missing comment author id falls back to 0.
    adapter.setOnHotCommentLikeClick { moments, item ->
      mViewModel.sendLike(
        this, moments.id, !item.liked, item.user.user_id ?: 0, item.comment_id
      )
    }
  }

  fun markInactive() {
    active = false
  }

  fun markActive() {
    active = true
    // postValue delivers on the main thread later, so observers do not see the new alpha
    // synchronously.
    HomeFragment.alphaLiveData.postValue(1f)
  }

  override fun initView() {

    mViewModel = ViewModelProvider(this).get(SquareViewModel::class.java)
    mViewModel.momentsData.observe(this) {
      dismissLoadDialog()
      binding.refreshLayout.finishLoadMore()
      binding.refreshLayout.finishRefresh()

      // A page value of 2 replaces the whole list through submitList, and any other value goes
      // through addAll, which is skipped if the emitted list is null.
      if (mViewModel.page == 2) {
        adapter.submitList(it)
      } else {
        it?.let { list -> adapter.addAll(list) }
      }
    }
    mViewModel.likeFeedData.observe(this) {
      adapter.items.forEachIndexed { index, any ->
        if (any is MomentsBean.MomentsItem) {
          if (any.id == it.feedId) {
            any.liked = it.isLike
            // For example, with likes_num 5 a like makes it 6 and puts the current user first in
            // like_users, while an unlike makes it 4 and removes the first user whose id equals
            // UserManager.userId.
            if (it.isLike) {
              any.likes_num += 1
              if (any.like_users != null) {
                // Throws if no current user is held in userLiveData.
                any.like_users?.add(0, UserManager.userLiveData.value!!)
              } else {
                any.like_users = ArrayList()
                any.like_users!!.add(UserManager.userLiveData.value!!)
              }
            } else {
              any.likes_num -= 1
              val find = any.like_users?.find { user: User ->
                user.user_id == UserManager.userId
              }
              if (find != null) {
                any.like_users!!.remove(find)
              }

            }
            adapter.notifyItemChanged(index)
          }
        }
      }

    }
    mViewModel.likeCommentsData.observe(this) {
      adapter.items.forEachIndexed { index, any ->
        if (any is MomentsBean.MomentsItem) {
          // Only the first hot comment is compared, so a liked comment at any later position is
          // never updated here.
          if (any.hot_comments != null && any.hot_comments?.isNotEmpty() == true) {
            val hotCom = any.hot_comments!![0]
            if (it.commentId != null && hotCom.comment_id == it.commentId) {
              hotCom.liked = it.isLike
              if (it.isLike) {
                hotCom.likes_num += 1
              } else {
                hotCom.likes_num -= 1
              }
              adapter.notifyItemChanged(index)
            }
          }
        }
      }

    }

    // Errors end the loading dialog and refresh state the same way a successful load does, so
    // neither stays stuck after a failure.
    mViewModel.errorMessage.observe(this) {
      dismissLoadDialog()
      binding.refreshLayout.finishLoadMore()
      binding.refreshLayout.finishRefresh()
      ToastHelper.show(it)
    }
    binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore)
    binding.refreshLayout.setOnRefreshListener(this::onRefresh)

    // The view model observers are registered before the adapter is set up and before the first
    // loadMoments call.
    setupRecycler()

    mViewModel.loadMoments(this)

  }

  private fun onRetryClicked(v: View) {
    showLoadDialog("", true)
    // Restarts from page 1 but leaves hasMore unchanged, unlike onRefresh.
    mViewModel.page = 1
    mViewModel.loadMoments(this)
  }

  // When the view model reports the flag, loading more is finished without a request.
  private fun onLoadMore(it: RefreshLayout) {
    if (mViewModel.hasMore) {
      binding.refreshLayout.finishLoadMoreWithNoMoreData()
      return
    }
    mViewModel.loadMoments(this)
  }

  private fun onRefresh(it: RefreshLayout) {
    // Clearing hasMore here lets the next load-more request proceed.
    mViewModel.hasMore = false
    mViewModel.page = 1
    binding.refreshLayout.setNoMoreData(false)
    mViewModel.loadMoments(this)
  }

  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    this.hidden = hidden
    // Only acts while resumed, because onResume and onPause already set the flag when the fragment
    // is not.
    if (isResumed) {
      if (this.hidden) {
        markInactive()
      } else {
        markActive()
      }
    }
  }

  override fun onPause() {
    super.onPause()
    markInactive()
  }

  override fun onResume() {
    super.onResume()
    // A fragment resumed while hidden stays inactive until onHiddenChanged reports it shown.
    if (!hidden) {
      markActive()
    }
  }
}
