/*
 * Provides a view-binding fragment that inflates its layout and sets nothing up in initView.
 */
package com.belratro.xcommunity.ui.msg

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belratro.xcommunity.databinding.FragmentContactPersonBinding
import com.belratro.xcommunity.ui.BaseFragment

class ContactPersonFragment : BaseFragment<FragmentContactPersonBinding>() {


    override fun initView() {


    }
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentContactPersonBinding {
        // Passing false leaves adding the root view to the container up to the fragment framework.
        return FragmentContactPersonBinding.inflate(inflater, container, false)
    }


}
