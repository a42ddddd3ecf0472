/*
 * Shows a bottom sheet listing roles in one column and reports the user's choice through callback.
 * The Boolean is true only when the whole list is chosen. In single mode, tapping a row returns a
 * one-item list and closes the sheet. tvMulti switches to multi mode, where taps toggle rows in
 * selectRoleList and tvConfirm returns that list. isMultiSelect is read by every item bind, so
 * each mode switch calls notifyDataSetChanged to redraw the check icons.
 */
package com.yy.imui.play.widget

import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager

import com.ixvozo.server.system.model.RoleInfoModel
import com.gyf.immersionbar.ImmersionBar
import com.yy.comm.adapter.KBaseAdapter
import com.yy.comm.base.dialog.BottomDialogFragment
import com.yy.imui.R
import com.yy.imui.databinding.DialogRoleListBinding
import com.yy.imui.databinding.ItemRoleListBinding
import app.image.ImageLoader
import app.base3.ViewUtils

class RoleListDialog: BottomDialogFragment() {

    lateinit var binding: DialogRoleListBinding
    /**
     * Gets the chosen roles plus a flag that is true only from llAll; when null, choices are
     * dropped but the sheet still dismisses.
     */
    var callback:((List<RoleInfoModel>, Boolean) -> Unit)? = null
    var isMultiSelect = false
    var dataSource: List<RoleInfoModel> = emptyList<RoleInfoModel>()
    /**
     * Multi-select picks in tap order; membership goes by RoleInfoModel equality, and the contains
     * check keeps each role in at most once.
     */
    private val selectRoleList: MutableList<RoleInfoModel> = arrayListOf()
    private val shownRoles: ArrayList<RoleInfoModel> = arrayListOf()

    fun withDataSource(data: List<RoleInfoModel>): RoleListDialog {
        dataSource = data
        return this
    }

    /**
     * Needs initView to have run first, since reading the lateinit binding earlier throws.
     */
    fun resetDataSource(data: List<RoleInfoModel>){
        dataSource = data
        shownRoles.clear()
        shownRoles.addAll(data)
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    fun addCallback(callback: (List<RoleInfoModel>, Boolean) -> Unit): RoleListDialog {
        this.callback = callback
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Set on every start so tapping outside the sheet or pressing back both close it.
     */
    override fun onStart() {
        super.onStart()
        setCanceledOnTouchOutside(true)
        isCancelable = true
    }

    override fun initWindow() {
        super.initWindow()
    }

    override fun initData() {
        super.initData()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.transparent)
                .init()
    }

    override fun initView() {
        super.initView()
        // If the root view has no data binding, setup stops here with no listeners or adapter, and
        // binding stays uninitialised.
        binding = DataBindingUtil.bind(rootView) ?: return
        binding.apply {
            ivRetract.setOnClickListener { dismiss() }
            llAll.setOnClickListener {
                //回传整个角色列表-全选
                callback?.invoke(dataSource, true)
                dismiss()
            }
            tvCancel.setOnClickListener {
                // Returns to single mode: restores the header controls and rebinds so every row
                // hides its check icon.
                isMultiSelect = false
                llAll.visibility = View.VISIBLE
                tvMulti.visibility = View.VISIBLE
                ivRetract.visibility = View.VISIBLE
                tvCancel.visibility = View.GONE
                tvConfirm.visibility = View.GONE
                recyclerView.adapter?.notifyDataSetChanged()
            }
            tvMulti.setOnClickListener {
                // Hides the all and retract controls, so multi mode can only be left through
                // cancel or confirm.
                isMultiSelect = true
                llAll.visibility = View.GONE
                tvMulti.visibility = View.GONE
                ivRetract.visibility = View.GONE
                tvCancel.visibility = View.VISIBLE
                tvConfirm.visibility = View.VISIBLE
                recyclerView.adapter?.notifyDataSetChanged()
            }
            tvConfirm.setOnClickListener {
                //多选确认后：回传多选列表
                callback?.invoke(selectRoleList, false)
                dismiss()
            }

            recyclerView.apply {
                layoutManager = GridLayoutManager(this@RoleListDialog.context, 1)
                shownRoles.clear()
                shownRoles.addAll(dataSource)
                KBaseAdapter.Builder<RoleInfoModel>(this)
                        .setData(shownRoles)
                        .setLayoutResId(R.layout.item_role_list)
                        .setItemBind { view, data, position ->
                            val bind = DataBindingUtil.bind<ItemRoleListBinding>(view) ?: return@setItemBind
                            if(isMultiSelect){
                                bind.ivSelect.visibility = View.VISIBLE
                            }else{
                                bind.ivSelect.visibility = View.GONE
                            }
                            ImageLoader.loadImage(data.roleAvatarUrl, bind.ivAvatar, R.drawable.ic_chat_default_user, false)
                            bind.tvName.text = data.roleName
                            // isMultiSelect is read at tap time, so a listener bound before a mode
                            // switch still follows the current mode.
                            ViewUtils.setDebouncedClickListener(view) {
                                if(isMultiSelect){
                                    if (selectRoleList.contains(data)){
                                        selectRoleList.remove(data)
                                    }else{
                                        selectRoleList.add(data)
                                    }
                                    // Example: tapping role A twice adds it and then removes it,
                                    // leaving the icon unselected.
                                    bind.ivSelect.isSelected = selectRoleList.contains(data)
                                }else{
                                    //回传请求角色列表中选中的某一个角色
                                    callback?.invoke(listOf(data), false)
                                    dismiss()
                                }
                            }
                            // Runs on every bind so a recycled row shows its own role's selection,
                            // not the previous role's.
                            bind.ivSelect.isSelected = selectRoleList.contains(data)
                        }
                        .build()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_role_list
    }
}
