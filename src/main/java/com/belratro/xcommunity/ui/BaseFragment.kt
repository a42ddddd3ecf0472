/*
 * Gives fragments a view binding that exists only while the fragment's view does, and passes
 * loading-dialog requests on to the host activity. onCreateView stores the binding from the
 * subclass and onViewCreated then calls initView. onDestroyView clears the binding, so the
 * fragment keeps no reference to views that are gone.
 */
package com.belratro.xcommunity.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    private var _binding: VB? = null

    /**
     * Throws NullPointerException before onCreateView or after onDestroyView, because binding is
     * null at those times (Java reads it as getBinding()).
     */
    //在onCreateView和onDestroy的时间区域
    val binding: VB
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onResume() {
        super.onResume()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    abstract fun initView()


   open fun dismissLoadDialog() {
        val activity: FragmentActivity? = this.getActivity()
        // A detached fragment gets null from getActivity, which fails this check, so both dialog
        // helpers do nothing; the same happens when the host is not a BaseActivity.
        if (activity is BaseActivity<*>) {
            activity.dismissLoadDialog()
        }
    }

    open fun showLoadDialog(message: String?, cancelable: Boolean) {
        val activity: FragmentActivity? = this.getActivity()
        if (activity is BaseActivity<*>) {
            activity.showLoadDialog(message, cancelable)
        }
    }
}
