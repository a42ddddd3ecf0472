/*
 * Shows the blocked-user list by feeding each page published by BlockListViewModel into a lazily
 * created BlockListAdapter. Every onResume resets the view model's paging and reloads from the
 * first page. The lambda handed to the refresh layout asks for the next page unless noMoreData is
 * set.
 */
package com.belratro.xcommunity.ui.mine.setting

import android.annotation.SuppressLint
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.belratro.xcommunity.R
import com.belratro.xcommunity.databinding.ActivityBlockListBinding
import com.belratro.xcommunity.databinding.LayoutBlockPerBinding
import com.belratro.xcommunity.ui.BaseActivity
import com.belratro.xcommunity.ui.adapter.BlockListAdapter
import androidx.lifecycle.ViewModelProvider

class BlockListAcivity : BaseActivity<ActivityBlockListBinding>() {
    lateinit var mBlockListViewModel: BlockListViewModel
    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun initView() {
        mBlockListViewModel = ViewModelProvider(this).get(BlockListViewModel::class.java)
        ImmersionBar.with(this).titleBar(binding.toolbar).init()

        binding.ivBack.setOnClickListener { finish() }
        mBlockListViewModel.blockUsers.observe(this) {
            binding.refreshLayout.finishLoadMore()
            // An empty adapter takes the page through submitList, otherwise through its other
            // call; either way the whole list is redrawn.
            if (adapter.items.isEmpty()) {
                adapter.submitList(it)
            } else adapter.addAll(it)
            adapter.notifyDataSetChanged()
        }

        binding.refreshLayout.setOnLoadMoreListener {
            if (mBlockListViewModel.noMoreData) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                mBlockListViewModel.loadBlockList(this)
            }
        }
        setupRecyclerView()

    }

    /**
     * Needs initView to have assigned mBlockListViewModel first. Clearing the adapter and
     * resetting page and noMoreData here makes each return to the screen start again at page 1.
     */
    override fun onResume() {
        super.onResume()
        adapter.submitList(emptyList())
        mBlockListViewModel.page = 1
        mBlockListViewModel.noMoreData = false
        binding.refreshLayout.setNoMoreData(false)
        mBlockListViewModel.loadBlockList(this)
    }

    override fun inflateBinding(): ActivityBlockListBinding =
        ActivityBlockListBinding.inflate(layoutInflater)

    private val adapter by lazy(AdapterProvider)

    fun setupRecyclerView() {
        binding.refreshLayout.setEnableRefresh(false)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val itemBinding = LayoutBlockPerBinding.inflate(layoutInflater).apply {
            tvBlock.text = this@BlockListAcivity.getString(R.string.blocking)
        }
        adapter.stateView = itemBinding.root
        adapter.isStateViewEnable = true
        binding.recyclerView.adapter = adapter
    }

    /**
     * lazy calls this function once per activity instance, and the lambda builds a new adapter on
     * each call, so activities never share an adapter even though the provider is a single object.
     */
    private object AdapterProvider : () -> BlockListAdapter by {
        BlockListAdapter(emptyList())
    }
}
