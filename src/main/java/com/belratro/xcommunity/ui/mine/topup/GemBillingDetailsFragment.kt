/*
 * Shows the gem bill history as a list that is paged in through GemBillingDetailsViewModel.
 * initView creates the ViewModel, subscribes to items, prepares the list and its empty view, then
 * shows a loading dialog and requests the first page. Later pages are requested from the refresh
 * layout's callback through onRefresh. Each posted page closes the dialog and goes to the adapter,
 * either through submitList or through d, depending on what l() currently returns.
 */
package com.belratro.xcommunity.ui.mine.topup

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.belratro.xcommunity.databinding.FragmentGemBillingDetailBinding
import com.belratro.xcommunity.databinding.LayoutEmptyBinding
import com.belratro.xcommunity.ui.BaseFragment
import com.belratro.xcommunity.ui.adapter.GemBillingDetailsAdapter

import com.scwang.smart.refresh.layout.api.RefreshLayout

class GemBillingDetailsFragment : BaseFragment<FragmentGemBillingDetailBinding>() {
    /**
     * Starts with an empty list; the observer relies on that emptiness to treat the first page
     * differently.
     */
    private val adapter = GemBillingDetailsAdapter(mutableListOf())
    private lateinit var mGemBillingDetailsViewModel: GemBillingDetailsViewModel

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        mGemBillingDetailsViewModel = ViewModelProvider(this)[GemBillingDetailsViewModel::class.java]

        // Registered before the first load is requested, so the first posted page is delivered
        // here.
        mGemBillingDetailsViewModel.items.observe(this) {
            dismissLoadDialog()
            binding.refreshLayout.finishLoadMore()
            // When l() is empty the page goes to submitList; otherwise it goes to d. After either
            // call the whole list is redrawn.
            if (adapter.items.isEmpty()) {
                adapter.submitList(it)
            } else {
                adapter.addAll(it)
            }
            adapter.notifyDataSetChanged()
        }

        setupRecyclerView()
        // Shown with an empty message before the first request. Only the observer dismisses it, so
        // it closes when a page is posted.
        showLoadDialog("", true)
        mGemBillingDetailsViewModel.loadBillingDetails(this)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGemBillingDetailBinding {
        return FragmentGemBillingDetailBinding.inflate(inflater, container, false)
    }

    private fun setupRecyclerView() {
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener(this::onRefresh)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        val emptyBinding = LayoutEmptyBinding.inflate(layoutInflater)
        // The retry button is hidden before the empty view is handed to the adapter.
        emptyBinding.tvRetry.visibility = View.GONE
        adapter.isStateViewEnable = true
        adapter.stateView = emptyBinding.root
    }

    /**
     * The handle argument is not used. Once noMoreData is true no request is made, and only the
     * refresh layout is called.
     */
    private fun onRefresh(it: RefreshLayout) {
        if (mGemBillingDetailsViewModel.noMoreData) { binding.refreshLayout.finishLoadMoreWithNoMoreData() } else { mGemBillingDetailsViewModel.loadBillingDetails(this) }
    }
}
