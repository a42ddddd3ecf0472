/*
 * Shows the signed-in user's followed users in a paged list and lets them follow or unfollow each
 * entry. Every onResume clears the adapter, resets the view model's page to 1 and its no-more-data
 * flag, then requests the MINE_FOLLOW list for UserManager's user id. Further pages load from the
 * refresh layout's callback until the view model reports no more data. Results come back through
 * three LiveData observers: follows fills the list, followUpdate patches rows in place, and
 * errorMessage hides the loading dialog and shows a toast. mFollowListViewModel is lateinit, so it
 * must be assigned in initView before onResume or a click uses it.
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
import com.belratro.xcommunity.ui.BaseFragment
import com.belratro.xcommunity.ui.adapter.UserListAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.ui.layout.ToastHelper
import user.UserManager

class FollowListFragment : BaseFragment<FragmentFollowListBinding>(){

    lateinit var mFollowListViewModel: UserListViewModel

    private val adapter by lazy {
        // The adapter starts with no rows and passes the clicked row's position to followAction.
        UserListAdapter(emptyList(), UserListAdapter.ListType.FOLLOW, ::followAction)
    }

    private fun followAction(position: Int) {
        val bean = adapter.getItem(position)
        // Rows marked current_user are ignored. Otherwise the request asks for the opposite of the
        // current state, so a followed user gets false and is unfollowed. The dialog closes in the
        // followUpdate or errorMessage observer.
        if(bean!=null && !bean.current_user){
            showLoadDialog("", true)
            mFollowListViewModel.toggleFollow(this, bean, !bean.followed_by_current_user)
        }
    }


    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentFollowListBinding {
        return FragmentFollowListBinding.inflate(inflater, group, false)
    }

    private fun initRecycler() {
        binding.refreshLayout.setEnableRefresh(false)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        val emptyBinding = LayoutEmptyBinding.inflate(layoutInflater)
        emptyBinding.tvRetry.visibility = View.VISIBLE
        emptyBinding.tvRetry.setOnClickListener {
            retryClick(it)
        }

        adapter.stateView = emptyBinding.root
        adapter.isStateViewEnable = true
        binding.recyclerView.adapter = adapter
    }

    private fun retryClick(it: View) {
        showLoadDialog("", true)
        // The retry button repeats onResume's reset but leaves the adapter's rows in place.
        mFollowListViewModel.page = 1
        mFollowListViewModel.noMoreData = false
        binding.refreshLayout.setNoMoreData(false)
        mFollowListViewModel.loadUserList(this, GetUserListApi.UserListType.MINE_FOLLOW, UserManager.getUserId())
    }

    // Loads the next page unless the view model reports there is no more data
    private fun onRefresh(it: RefreshLayout) {
        // When the last page has already arrived, no request is sent.
        if(mFollowListViewModel.noMoreData){
            binding.refreshLayout.finishLoadMoreWithNoMoreData();
            return
        }

        mFollowListViewModel.loadUserList(this, GetUserListApi.UserListType.MINE_FOLLOW, UserManager.getUserId())
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        mFollowListViewModel = ViewModelProvider(this).get(UserListViewModel::class.java)
        mFollowListViewModel.follows.observe(viewLifecycleOwner) { list ->
            binding.refreshLayout.finishLoadMore()
            dismissLoadDialog()
            // An empty adapter takes the list through submitList. Otherwise the list goes to
            // adapter.addAll, and list!! throws if a null is emitted.
            if (adapter.items.isEmpty()) {
                adapter.submitList(list)
            } else {
                adapter.addAll(list!!)
            }
            adapter.notifyDataSetChanged()
        }

        mFollowListViewModel.followUpdate.observe(viewLifecycleOwner) { bean ->
            dismissLoadDialog()
            // Each row with the same user_id gets the new follow flag and is redrawn alone,
            // without reloading the page.
            adapter.items.forEachIndexed { index, oldBean ->
                if (oldBean.user_id == bean.user_id) {
                    oldBean.followed_by_current_user = bean.followed_by_current_user
                    adapter.notifyItemChanged(index)
                }
            }
        }

        mFollowListViewModel.errorMessage.observe(viewLifecycleOwner) { msg ->
            dismissLoadDialog()
            ToastHelper.show(msg)
        }

        binding.refreshLayout.setOnLoadMoreListener { refreshLayout -> onRefresh(refreshLayout) }

        initRecycler()
    }

    override fun onResume() {
        super.onResume()
        adapter.submitList(emptyList())
        mFollowListViewModel.page = 1
        mFollowListViewModel.noMoreData = false
        binding.refreshLayout.setNoMoreData(false)
        mFollowListViewModel.loadUserList(this, GetUserListApi.UserListType.MINE_FOLLOW, UserManager.getUserId())
    }
}
