/*
 * A centred dialog that shows a TestInfoModel's group id and its role list as JSON, and copies the
 * whole model to the clipboard as JSON. Callers pass the model through setData, which returns the
 * dialog for chaining, before showing it. initView binds the layout, fills the two fields and
 * wires the copy button, which also closes the dialog. Most other overrides only call super;
 * initImmersionBar styles the system bars, and onStart sets the cancel rules.
 */
package com.yy.imui.play

import android.os.Bundle

import androidx.databinding.DataBindingUtil

import com.alibaba.fastjson.JSON
import com.ixvozo.server.system.model.TestInfoModel
import com.gyf.immersionbar.ImmersionBar
import com.yy.comm.base.dialog.CenterDialogFragment
import com.yy.imui.R
import com.yy.imui.databinding.DialogTestInfoBinding

import com.yy.comm.utils.ToastUtils2
import com.blankj.utilcode.util.ClipboardUtils

class TestInfoDialog : CenterDialogFragment() {

    lateinit var binding: DialogTestInfoBinding
    var testInfo: TestInfoModel? = null

    fun setData(content: TestInfoModel?): TestInfoDialog {
        this.testInfo = content
        return this
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_test_info
    }

    override fun initView() {
        super.initView()
        // If the root view has no data binding, initView returns early, leaving binding
        // uninitialised and no listener set.
        binding = DataBindingUtil.bind<DialogTestInfoBinding>(rootView) ?: return
        binding.apply {

            // A null model leaves both text fields with their layout defaults.
            testInfo?.let {
                binding.groupId.setText("实例id：${it.groupId}")
                binding.roleInfo.setText(JSON.toJSONString(it.roleList))
            }

            binding.tvCopy.setOnClickListener {
                // With no model, an empty string is serialised instead, so the copy still runs and
                // the dialog closes.
                val text = JSON.toJSONString(testInfo ?: "")
                ClipboardUtils.copyText(text)
                ToastUtils2.showToast("复制成功！")
                dismiss()
            }
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun initWindow() {
        super.initWindow()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .transparentStatusBar() //透明状态栏，不写默认透明色
            .statusBarDarkFont(false) //状态栏字体是深色，不写默认为亮色
            .navigationBarColor(com.yy.imui.R.color.white) //导航栏颜色，不写默认为黑色
            .navigationBarDarkIcon(false) //导航栏图标是深色，不写默认为亮色
            .fitsSystemWindows(true) //解决状态栏和布局重叠问题，任选其一，默认为false，当为true时一定要指定statusBarColor(),不然状态栏为透明色
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Taps outside do not close the dialog, but the back key still cancels it.
        setCanceledOnTouchOutside(false)
        isCancelable = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
