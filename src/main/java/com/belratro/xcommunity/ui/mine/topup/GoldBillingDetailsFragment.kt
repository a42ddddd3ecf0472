/*
 * Shows the gold bill history with the same layout binding and adapter type as the gem page, fed
 * by GoldBillingDetailsViewModel's golds LiveData. initView subscribes, prepares the list and
 * empty view, shows a loading dialog and requests the first page. The refresh layout's callback
 * then asks for further pages through onRefresh until isNoMore is true.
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

class GoldBillingDetailsFragment : BaseFragment<FragmentGemBillingDetailBinding>() {
    private val adapter = GemBillingDetailsAdapter(mutableListOf())
    private lateinit var mGoldBillingDetailsViewModel: GoldBillingDetailsViewModel

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        mGoldBillingDetailsViewModel = ViewModelProvider(this)[GoldBillingDetailsViewModel::class.java]

        // Every emission closes the loading dialog. If l() is empty the data goes to submitList,
        // otherwise to d, and then the whole list is redrawn.
        mGoldBillingDetailsViewModel.getGolds().observe(this) {
            dismissLoadDialog()
            binding.refreshLayout.finishLoadMore()
            if (adapter.items.isEmpty()) {
                adapter.submitList(it)
            } else {
                adapter.addAll(it)
            }
            adapter.notifyDataSetChanged()
        }

        setupRecyclerView()
        // The dialog has an empty message, and only the observer above dismisses it.
        showLoadDialog("", true)
        mGoldBillingDetailsViewModel.loadBillingDetails(this)
    }

    /**
     * Inflates the gem bill layout binding, since both pages share one layout.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentGemBillingDetailBinding.inflate(inflater, container, false)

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

    private fun onRefresh(it: RefreshLayout) {
        // The handle argument is not used. When isNoMore is true no request is made, and only the
        // refresh layout is called.
        if (mGoldBillingDetailsViewModel.isNoMore) { binding.refreshLayout.finishLoadMoreWithNoMoreData() } else { mGoldBillingDetailsViewModel.loadBillingDetails(this) }
    }
}
