/*
 * Gives every screen a view-binding setup and one shared loading dialog. onCreate gets the binding
 * from the subclass through inflateBinding, sets its root as the content view, and only then calls
 * initView, so initView can use mBinding. The loading dialog is built the first time
 * showLoadDialog runs and is reused after that, while dismissLoadDialog only hides it.
 */
package com.belratro.xcommunity.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.ixvozo.server.R
import com.gyf.immersionbar.ImmersionBar

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Null until the first showLoadDialog call; after that it is kept, so later calls only change
     * whether it can be cancelled and what message it shows.
     */
    private var loadDialog: Dialog? = null

    open fun dismissLoadDialog() {
        if (loadDialog != null && loadDialog!!.isShowing) {
            loadDialog!!.dismiss()
        }
    }

    override fun onDestroy() {
        if (loadDialog != null && loadDialog!!.isShowing) {
            loadDialog!!.dismiss()
        }
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        setContentView(binding.getRoot())
        initView()
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()
    }

    abstract fun inflateBinding(): VB

    /**
     * Assigned in onCreate before initView runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB


    abstract fun initView()

    open fun showLoadDialog(message: String?, cancelable: Boolean) {
        // A dialog that is already showing is dismissed first, so the new message and cancelable
        // flag take effect before it is shown again.
        if (loadDialog != null && loadDialog!!.isShowing) {
            loadDialog!!.dismiss()
        }

        if (loadDialog == null) {
            loadDialog = Dialog(this)
            val root = LayoutInflater.from(this).inflate(R.layout.dialog_load, null)
            loadDialog!!.setContentView(root)
            loadDialog!!.setCanceledOnTouchOutside(false)
            loadDialog!!.setOnCancelListener { onLoadDialogCancel(it) }
            val window: Window? = loadDialog?.getWindow()
            window?.setBackgroundDrawableResource(R.color.transparent)
        }
        loadDialog!!.setCancelable(cancelable)
        val tvMessage = loadDialog!!.findViewById<TextView>(R.id.tvMessage)!!
        // A null or empty message hides the text view and leaves only the dialog layout; for
        // example, showLoadDialog(null, false) shows a dialog with no text that cannot be
        // cancelled.
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message)
            tvMessage.setVisibility(View.VISIBLE)
        } else {
            tvMessage.setVisibility(View.GONE)
        }
        loadDialog!!.show()
    }

    companion object {
        private fun onLoadDialogCancel(dialog: DialogInterface?) {
            // 取消加载框时无需处理
        }
    }


}
