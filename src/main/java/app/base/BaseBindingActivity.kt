/*
 * Gives activities a view binding made in onCreate and a shared loading dialog. onCreate gets the
 * binding from the subclass's createBinding, makes its root the content view, calls initView, and
 * only then sets a transparent status bar with light icons through ImmersionBar. showLoading
 * builds the dialog once and reuses it, dismissLoadingDialog hides it, and onDestroy dismisses it
 * and drops the reference.
 */
package app.base

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ixvozo.server.R
import com.gyf.immersionbar.ImmersionBar
import androidx.appcompat.app.AppCompatActivity

abstract class BaseBindingActivity<VB : ViewBinding> : AppCompatActivity() {

    private lateinit var mBinding: VB
    private var loadingDialog: Dialog? = null

    abstract fun createBinding(): VB

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = createBinding()
        setContentView(mBinding.root)
        // initView runs after setContentView, so subclasses can already reach their views through
        // binding.
        initView()
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .init()
    }

    /** The activity's binding; Java sees getBinding(). Throws until onCreate has created it. */
    val binding: VB
        get() = mBinding
    fun showLoading(cancelable: Boolean): Unit {
        // A dialog already on screen is dismissed and then shown again with the new cancelable
        // flag.
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
        // The dialog is built on the first call only; later calls just reconfigure and show the
        // same instance.
        if (loadingDialog == null) {
            loadingDialog = Dialog(this)
            val root = LayoutInflater.from(this).inflate(R.layout.layout_loading_dialog, null)
            loadingDialog?.apply {
                setContentView(root)
                // Touching outside never cancels; the back key cancels only when cancelable is
                // true, and then the cancel listener runs.
                setCanceledOnTouchOutside(false)
                setOnCancelListener(CommentDialogCancelListener())
                window?.apply {
                    setBackgroundDrawableResource(R.color.transparent)
                }
            }
        }
        loadingDialog?.run {
            setCancelable(cancelable)
            // The lookup runs in the dialog's content, so the !! throws if the inflated layout has
            // no dialog_load_tx.
            val tvLoadTxt: TextView = findViewById<TextView>(R.id.dialog_load_tx)!!
            if (TextUtils.isEmpty("")) {
                tvLoadTxt.visibility = View.GONE
            } else {
                tvLoadTxt.visibility = View.VISIBLE
                tvLoadTxt.text = ""
            }
            show()
        }
    }

    fun dismissLoadingDialog(): Unit {
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    override fun onDestroy() {
        dismissLoadingDialog()
        // The dialog is dismissed first so its window is not left showing on a destroyed activity.
        loadingDialog = null
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
