/*
 * Ties polling to the fragment's visibility: polling starts on resume only when the fragment is
 * not hidden, stops on pause, and follows hide and show changes while the fragment is resumed.
 */
package com.belratro.xcommunity.ui.msg

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.belratro.xcommunity.databinding.FragmentMsgBinding
import com.belratro.xcommunity.ui.BaseFragment

class MsgFragment : BaseFragment<FragmentMsgBinding>() {
    lateinit var viewModel: MsgFragmentViewModel
    /**
     * Keeps the last onHiddenChanged value so onResume skips polling for a hidden fragment.
     */
    var hidden = false
    private var polling: Job? = null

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

    /** Asks for the unread counts (msg/v1/unreadMsgNum) now and every [POLL_MILLIS] while shown. */
    fun startPolling() {
        polling?.cancel()
        polling = lifecycleScope.launch {
            while (true) {
                viewModel.loadUnreadMsgs(this@MsgFragment)
                delay(POLL_MILLIS)
            }
        }
    }

    fun stopPolling() {
        polling?.cancel()
        polling = null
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

    companion object {
        const val POLL_MILLIS = 30_000L
    }
}
