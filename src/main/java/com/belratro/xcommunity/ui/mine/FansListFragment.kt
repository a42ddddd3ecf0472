/*
 * Shows a paged list of users tied to the current user, fans by default, where each row can follow
 * or unfollow. initView connects observers for list pages, single follow changes and errors, plus
 * the load-more handler. setupRecyclerView adds an empty view whose retry button restarts paging.
 * mFansListViewModel is lateinit and is assigned only in initView, so initView must run before
 * onResume, retry or any row click. Each onResume clears the list and reloads from page 1.
 */
package com.belratro.xcommunity.ui.mine

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.belratro.xcommunity.databinding.FragmentFollowListBinding
import com.belratro.xcommunity.databinding.LayoutEmptyBinding
import com.belratro.xcommunity.net.api.GetUserListApi
import com.belratro.xcommunity.ui.BaseFragment
import com.belratro.xcommunity.ui.adapter.UserListAdapter
import app.ui.layout.ToastHelper
import user.UserManager

class FansListFragment: BaseFragment<FragmentFollowListBinding>() {

    companion object FACTORY {
        const val EXTRA_FRAMENT_USER_LIST_TYPE = "exra.frament.user.List.type"

        /**
         * The type travels in the fragment arguments, so it is still there after the fragment is
         * recreated.
         */
        fun newInstance(userListType: GetUserListApi.UserListType) = FansListFragment().apply {
            arguments = Bundle().apply {
                this.putParcelable(EXTRA_FRAMENT_USER_LIST_TYPE, userListType)
            }
        }
    }

    private lateinit var mFansListViewModel: UserListViewModel

    /**
     * Falls back to MINE_FANS when there are no arguments or the key is absent.
     */
    private val userListType by lazy {
        arguments?.getParcelable<GetUserListApi.UserListType>(EXTRA_FRAMENT_USER_LIST_TYPE)
            ?: GetUserListApi.UserListType.MINE_FANS
    }

    private val adapter by lazy {
        // The mode is always FANS, whatever userListType is. Row clicks reach followAction with
        // the row position.
        UserListAdapter(emptyList(), UserListAdapter.ListType.FANS, ::followAction)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFollowListBinding {
        return FragmentFollowListBinding.inflate(inflater, container, false)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        mFansListViewModel = ViewModelProvider(this)[UserListViewModel::class.java]
        mFansListViewModel.follows.observe(this) { users ->
            dismissLoadDialog()
            binding.refreshLayout.finishLoadMore()
            // An empty adapter takes the page through submitList, and later pages go to addAll. This is
            // why onResume empties the list first.
            if (adapter.items.isEmpty()) {
                adapter.submitList(users)
            }
            else {
                adapter.addAll(users)
            }
            adapter.notifyDataSetChanged()
        }

        mFansListViewModel.followUpdate.observe(this) {
            dismissLoadDialog()
            var position = 0
            // position is counted by hand to match each index. Every entry with a matching user_id
            // is updated, duplicates included.
            adapter.items.forEach { user ->
                if (user.user_id == it.user_id) {
                    user.followed_by_current_user = it.followed_by_current_user
                    adapter.notifyItemChanged(position)
                }
                position++
            }
        }

        mFansListViewModel.errorMessage.observe(this) {
            dismissLoadDialog()
            ToastHelper.show(it)
        }

        binding.refreshLayout.setOnLoadMoreListener { _ ->
            if (mFansListViewModel.noMoreData == true) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            else {
                mFansListViewModel.loadUserList(this, userListType, UserManager.currentUserId())
            }
        }

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // 禁用下拉刷新
        binding.refreshLayout.setEnableRefresh(false)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val layout = LayoutEmptyBinding.inflate(this.layoutInflater)
        layout.tvRetry.visibility = View.VISIBLE
        // Resets paging the same way onResume does, but leaves the current items in place.
        layout.tvRetry.setOnClickListener {
            showLoadDialog("", true)
            mFansListViewModel.page = 1
            mFansListViewModel.noMoreData = false
            binding.refreshLayout.setNoMoreData(false)
            mFansListViewModel.loadUserList(this, userListType, UserManager.currentUserId())
        }

        adapter.stateView = layout.root
        adapter.isStateViewEnable = true

        binding.recyclerView.adapter = adapter
    }

    private fun followAction(position: Int) {
        // Acts only when current_user is exactly false, so a null skips the row. A null
        // followed_by_current_user passes false, which asks to unfollow.
        adapter.getItem(position)?.let { item ->
            if (item.current_user == false) {
                // 关注或取关他人
                showLoadDialog("", true)
                mFansListViewModel.toggleFollow(this, item, item.followed_by_current_user == false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears the list before the reload, so the first page goes through submitList in the
        // observer.
        adapter.submitList(emptyList())
        mFansListViewModel.page = 1
        mFansListViewModel.noMoreData = false
        binding.refreshLayout.setNoMoreData(false)
        mFansListViewModel.loadUserList(this, userListType, UserManager.currentUserId())
    }
}
