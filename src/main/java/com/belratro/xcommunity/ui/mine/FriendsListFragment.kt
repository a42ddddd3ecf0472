/*
 * Shows the current user's mutual-follow list in a RecyclerView that is paged by load-more, using
 * UserListViewModel for paging state and requests. initView must run first: it creates the view
 * model, connects the LiveData observers and sets up the list. Pages of FollowBean go to the
 * adapter, follow-state updates are matched by user_id, and errors are shown as toasts. onResume
 * and the empty-view retry both reset paging to page 1 before loading. A tap on a row's follow
 * action toggles the follow through the view model, and its loading dialog is closed by the
 * follow-update or error observer.
 */
package com.belratro.xcommunity.ui.mine

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.belratro.xcommunity.databinding.FragmentFollowListBinding
import com.belratro.xcommunity.databinding.LayoutEmptyBinding
import com.belratro.xcommunity.net.api.GetUserListApi
import com.belratro.xcommunity.net.bean.FollowBean
import com.belratro.xcommunity.ui.BaseFragment
import com.belratro.xcommunity.ui.adapter.UserListAdapter
import user.UserManager
import util.toast

/**
 * 互相关注的列表
 */
class FriendsListFragment : BaseFragment<FragmentFollowListBinding>() {

    private lateinit var mFriendsListViewModel: UserListViewModel

    /**
     * Built lazily by AdapterFactory on first access, so its follow callback runs only after
     * initView has set the view model.
     */
    private val adapter by lazy(AdapterFactory())

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFollowListBinding {
        return FragmentFollowListBinding.inflate(inflater, container, false)
    }

    @JvmName("getUserListAdapter")
    fun getAdapter() : UserListAdapter {
        return adapter
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        // Scoped to this fragment, so the view model's page and no-more state belong to this
        // screen.
        mFriendsListViewModel = ViewModelProvider(this)[UserListViewModel::class.java]

        val fansListObserver = FansListObserver()
        mFriendsListViewModel.follows.observe(viewLifecycleOwner, fansListObserver::submitFans)
        val followStateObserver = FollowStateObserver()
        mFriendsListViewModel.followUpdate.observe(viewLifecycleOwner, followStateObserver::updateFollowState)
        val errorMessageObserver = ErrorMessageObserver()
        mFriendsListViewModel.errorMessage.observe(viewLifecycleOwner, errorMessageObserver::showError)

        // Pull-to-refresh is disabled, so this listener is the only way to load the next page. It
        // stops early when the view model reports no more data, and the footer then shows its end
        // state.
        binding.refreshLayout.setOnLoadMoreListener {
            if (mFriendsListViewModel.noMoreData) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                return@setOnLoadMoreListener
            }
            mFriendsListViewModel.loadUserList(this, GetUserListApi.UserListType.MINE_FRIENGS, UserManager.getCurrentUserId())
        }

        initRecyclerView()
    }

    private fun initRecyclerView() {
        binding.refreshLayout.setEnableRefresh(false)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        val layoutEmptyBinding = LayoutEmptyBinding.inflate(layoutInflater)
        layoutEmptyBinding.tvRetry.visibility = View.VISIBLE
        // Retry resets the view model's page and no-more flag and the refresh layout's flag too.
        // Without this, load-more stays blocked after an earlier end of data.
        layoutEmptyBinding.tvRetry.setOnClickListener {
            showLoadDialog("", true)
            mFriendsListViewModel.page = 1
            mFriendsListViewModel.noMoreData = false
            binding.refreshLayout.setNoMoreData(false)
            mFriendsListViewModel.loadUserList(this, GetUserListApi.UserListType.MINE_FRIENGS, UserManager.getCurrentUserId())
        }
        adapter.stateView = layoutEmptyBinding.root
        adapter.isStateViewEnable = true
        binding.recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        getAdapter().submitList(emptyList())
        // Every resume starts paging again from page 1 and reloads the list.
        mFriendsListViewModel.page = 1
        mFriendsListViewModel.noMoreData = false
        binding.refreshLayout.setNoMoreData(false)
        mFriendsListViewModel.loadUserList(this, GetUserListApi.UserListType.MINE_FRIENGS, UserManager.getCurrentUserId())
    }

    private inner class FansListObserver {
        fun submitFans(ls: List<FollowBean>) {
            dismissLoadDialog()
            binding.refreshLayout.finishLoadMore()
            // An empty adapter takes the page as its whole list. Otherwise the page is appended to
            // the rows already there.
            if (getAdapter().items.isEmpty()) {
                getAdapter().submitList(ls)
            } else {
                getAdapter().addAll(ls)
            }
            getAdapter().notifyDataSetChanged()
        }
    }

    private inner class FollowStateObserver {
        fun updateFollowState(bean: FollowBean) {
            dismissLoadDialog()
            // Every row with a matching user_id is changed in place, and only that position is
            // redrawn.
            getAdapter().items.forEachIndexed { index, item ->
                if (item.user_id == bean.user_id) {
                    item.followed_by_current_user = bean.followed_by_current_user
                    getAdapter().notifyItemChanged(index)
                }
            }
        }
    }

    private inner class ErrorMessageObserver {
        fun showError(msg: String) {
            dismissLoadDialog()
            msg.toast()
        }
    }

    private inner class AdapterFactory : () -> UserListAdapter {
        override fun invoke(): UserListAdapter {
            return UserListAdapter(
                emptyList(),
                UserListAdapter.ListType.FANS,
                ::followAction
            )
        }
    }

    private fun followAction(position: Int) {
        val item = getAdapter().getItem(position)
        if (item != null) {
            // Rows for the current user are ignored, so no dialog is opened for them.
            if (item.current_user) return//自己的数据
            showLoadDialog("", true)
            // Requests the opposite of the row's current follow state. The result comes back
            // through getFollowUpdate or getErrorMessage.
            mFriendsListViewModel.toggleFollow(this, item, !item.followed_by_current_user)
        }
    }
}
