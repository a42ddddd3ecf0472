/*
 * Shows the users who liked one moment in a paged list. The moment id arrives as an Intent extra
 * built by createIntent and is read lazily, with 0 as the default, and every page request goes
 * through MomentsLikeListViewModel. The first page is requested from initView, and later pages are
 * requested from the refresh layout's callback until the view model reports no more data.
 */
package com.belratro.xcommunity.ui.msg

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.belratro.xcommunity.databinding.ActivityMomentsLikeListBinding
import com.belratro.xcommunity.ui.BaseActivity
import com.belratro.xcommunity.ui.adapter.LikedUserListAdapter

class MomentsLikeListActivity : BaseActivity<ActivityMomentsLikeListBinding>() {
    companion object {
        fun createIntent(context: Context, id: Int): Intent {
            val intent = Intent(context, MomentsLikeListActivity::class.java)
            // The same key string must be used when momentsId reads the extra back.
            intent.putExtra("exra.moments.likelist.id", id)
            return intent
        }
    }

    lateinit var mMomentsLikeListViewModel: MomentsLikeListViewModel

    val momentsId: Int by lazy { intent.getIntExtra("exra.moments.likelist.id", 0) }
    val adapter: LikedUserListAdapter by lazy { LikedUserListAdapter(mutableListOf()) }

    override fun inflateBinding(): ActivityMomentsLikeListBinding =
        ActivityMomentsLikeListBinding.inflate(layoutInflater)

    override fun initView() {
        // Scoped to this activity, so it outlives configuration changes.
        mMomentsLikeListViewModel = ViewModelProvider(this).get(MomentsLikeListViewModel::class.java)
        // A turned screen has a new, empty adapter: the list starts again from the first page,
        // and the page held for the old adapter is not shown again.
        if (mMomentsLikeListViewModel.likeUsers.value != null) {
            mMomentsLikeListViewModel.page = 1
            mMomentsLikeListViewModel.isNoMoreData = false
            mMomentsLikeListViewModel.likeUsers.value = emptyList()
        }
        binding.imgBack.setOnClickListener { finish() }
        setupRecyclerView()
        mMomentsLikeListViewModel.likeUsers.observe(this) {
            binding.refreshLayout.finishLoadMore()
            // An empty adapter takes the page through submitList; once it holds items, each new
            // page goes through the other adapter call.
            if (adapter.items.isEmpty()) {
                adapter.submitList(it)
            } else {
                adapter.addAll(it)
            }
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // Once the short last page has arrived, no further request is made.
            if (mMomentsLikeListViewModel.isNoMoreData) binding.refreshLayout.finishLoadMoreWithNoMoreData()
            else {
                mMomentsLikeListViewModel.loadLikeUsers(this, momentsId)
            }
        }
        mMomentsLikeListViewModel.loadLikeUsers(this, momentsId)
    }

    fun setupRecyclerView() {
        binding.refreshLayout.setEnableRefresh(false)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }
}
