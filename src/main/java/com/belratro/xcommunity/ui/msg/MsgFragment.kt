/*
 * Ties polling to the fragment's visibility: polling starts on resume only when the fragment is
 * not hidden, stops on pause, and follows hide and show changes while the fragment is resumed.
 */
package com.belratro.xcommunity.ui.msg

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.belratro.xcommunity.databinding.FragmentMsgBinding
import com.belratro.xcommunity.ui.BaseFragment

class MsgFragment : BaseFragment<FragmentMsgBinding>() {
    lateinit var viewModel: MsgFragmentViewModel
    /**
     * Keeps the last onHiddenChanged value so onResume skips polling for a hidden fragment.
     */
    var hidden = false

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMsgBinding = FragmentMsgBinding.inflate(inflater, container, false)

    override fun initView() {
        viewModel = ViewModelProvider(this).get(MsgFragmentViewModel::class.java)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        this.hidden = hidden
        // While the fragment is not resumed, onResume and onPause handle polling instead.
        if (isResumed) {
            if (hidden) stopPolling()
            else startPolling()
        }
    }

    fun startPolling() {

    }

    fun stopPolling() {

    }

    override fun onPause() {
        super.onPause()
        stopPolling()
    }

    override fun onResume() {
        super.onResume()
        if (!hidden) {
            startPolling()
        }
    }
}
