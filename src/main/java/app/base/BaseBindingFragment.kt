/*
 * Gives fragments a view binding that exists only while their view does, plus a loading dialog
 * that works like the activity base. onCreateView stores the binding from createBinding and
 * returns its root, onViewCreated then calls initView, and onDestroyView clears the binding. These
 * three are final, so subclasses hook in only through createBinding and initView. The dialog is
 * built with requireContext, so showLoading may only be called while the fragment is attached.
 */
package app.base

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.ixvozo.server.R

abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {

    /**
     * Nullable so the old views can be released in onDestroyView while the fragment instance lives
     * on.
     */
    private var mBinding: VB? = null

    /** The view's binding; there only between onCreateView and onDestroyView. */
    val binding: VB
        get() = mBinding!!

    /**
     * Unlike in the activity base, no lifecycle callback here clears it, so it stays tied to the
     * context it was built with.
     */
    private var loadingDialog: Dialog? = null
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initView()

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = createBinding(inflater, container)
        // The binding was assigned on the line above, so the returned root belongs to the new
        // binding.
        return mBinding!!.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // After this, reading binding throws a NullPointerException until the next onCreateView.
        mBinding = null
    }

    override fun onResume() {
        super.onResume()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun showLoading(cancelable: Boolean): Unit {
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
        if (loadingDialog == null) {
            // requireContext throws IllegalStateException if the fragment is not attached.
            loadingDialog = Dialog(requireContext())
            val root = LayoutInflater.from(requireContext()).inflate(R.layout.layout_loading_dialog, null)
            loadingDialog?.apply {
                window?.apply {
                    setBackgroundDrawableResource(R.color.transparent)
                }
                setContentView(root)
                // Touching outside never cancels; the back key cancels only when cancelable is
                // true, and then the cancel listener runs.
                setCanceledOnTouchOutside(false)
                setOnCancelListener(CommentCancelListener())
            }
        }
        loadingDialog?.run{
            setCancelable(cancelable)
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

    companion object {
        const val DEFAULT_FLAG = 0
    }

}
