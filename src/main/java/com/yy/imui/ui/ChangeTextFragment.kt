/*
 * A screen for editing one text value: the arguments supply the toolbar title, the starting text
 * and the hint, and the toolbar's Save button stays disabled until the text is non-empty and
 * differs from the starting text. On save, the current text goes to onConfirm if it is set, or
 * otherwise to the single process-wide SaveCallbackHolder callback along with a Context. The clear
 * icon empties the field, and each emitted text value passes through onTextChanged, which toggles
 * Save and the clear icon.
 */
package com.yy.imui.ui

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.yy.comm.base.BaseFragmentVBK
import com.yy.comm.base.CommonActivity
import com.yy.comm.base.getIntArgument
import app.base3.ViewUtils
import com.yy.imui.R
import com.yy.imui.databinding.FragmentChangeTextBinding

import com.yy.comm.utils.CallbackObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import app.text.EditTextChangeObservable

/**
 * 修改文本内容
 */
class ChangeTextFragment: BaseFragmentVBK<FragmentChangeTextBinding>(), CommonActivity.ImmersiveFragmentHost {

    companion object {
       /**
        * Builds the argument bundle that initData reads, so the keys "title", "defTxt" and
        * "hintTxt" must stay identical to the ones read there. initData also reads "inputType",
        * but this bundle does not include it, so fragments built only from it fall back to
        * TYPE_CLASS_TEXT.
        */
       fun createArguments(title: String, defTxt: String, hintTxt: String): Bundle {
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("defTxt", defTxt)
            bundle.putString("hintTxt", hintTxt)
            return bundle
        }
    }

    private var saveButton: TextView? = null

    /**
     * 有最高优先级
     */
    var onConfirm: ((String) -> Unit)? = null

    /**
     * Overwritten in initData by the "inputType" argument, so a value assigned to this field
     * beforehand is replaced.
     */
    var inputType = InputType.TYPE_CLASS_TEXT

    /**
     * -1 means no length limit; any other value installs a LengthFilter in initData, so it must be
     * set before initData runs.
     */
    var maxLength = -1

    /**
     * A single slot shared by every instance; its callback is used only when onConfirm is null,
     * and onDestroy sets it back to null.
     */
    object SaveCallbackHolder {
        var callback: ((Context, String) -> Unit)? = null

        fun updateCallback(block: (Context, String) -> Unit) {
            callback = block
        }
    }

    private fun onSaveClicked(view: View) {
        if (onConfirm != null) {
            onConfirm?.invoke(binding.editTxt.text.toString())
            return
        }
        // With no attached context the click is dropped and no callback runs.
        val ctx = context ?: return
        SaveCallbackHolder.callback?.invoke(ctx, binding.editTxt.text.toString())
    }

    private fun onTextChanged(defTxt: String, it: CharSequence): CharSequence {
        // Example with defTxt "Tom": "" or "Tom" disables Save and hides the clear icon, while
        // "Tomy" enables both; the input is returned unchanged so the map step passes it on.
        if (it.isEmpty() || it.toString() == defTxt) {
            setSaveEnabled(false)
            binding.imageClear.visibility = View.GONE
        } else {
            setSaveEnabled(true)
            binding.imageClear.visibility = View.VISIBLE
        }
        return it
    }

    override fun isImmersive(): Boolean {
        return true
    }

    /**
     * saveButton is assigned in initData by setRightButton, so calls made before that do nothing.
     */
    fun setSaveEnabled(enable: Boolean) {
        saveButton ?: return
        saveButton?.isEnabled = enable
    }

    override fun initData() {
        setTitle(ViewUtils.getFragmentStringArgument(this, "title"), true)
        val defTxt = ViewUtils.getFragmentStringArgument(this, "defTxt")
        val hintTxt = ViewUtils.getFragmentStringArgument(this, "hintTxt")
        inputType = getIntArgument(this, "inputType", InputType.TYPE_CLASS_TEXT)
        saveButton = setRightButton(getString(R.string.Save)) {
            onSaveClicked(it)
        }
        binding.editTxt.inputType = inputType
        if (maxLength != -1) {
            // Assigning filters replaces any filters the field already had.
            binding.editTxt.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }
        ViewUtils.setDebouncedClickListener(binding.imageClear) {
            binding.editTxt.setText("")
        }
        // Save starts disabled, and text equal to defTxt keeps it disabled in onTextChanged.
        setSaveEnabled(false)
        binding.editTxt.setText(defTxt)
        binding.editTxt.setHint(hintTxt)
        // Each emitted value goes through onTextChanged with the defTxt captured here, and
        // CallbackObserver is the subscriber.
        EditTextChangeObservable(binding.editTxt).observeOn(AndroidSchedulers.mainThread()).map {
            onTextChanged(defTxt, it)
        }.subscribe(CallbackObserver())
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.theme_background)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.theme_background)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .init()
    }

    override fun onActivityAttached(activity: CommonActivity) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        SaveCallbackHolder.callback = null
        super.onDestroy()
    }
}
