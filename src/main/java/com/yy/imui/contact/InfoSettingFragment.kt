/*
 * Lets the user delete the friend passed in the "user" argument. The delete button opens a
 * confirmation dialog, and confirming shows a loader and calls DialogManager.deleteFriend
 * with results observed on the main thread. If the returned uid matches the friend's uid, the
 * local conversation for that uid is removed and the page closes. Otherwise a network-unavailable
 * message is shown.
 */
package com.yy.imui.contact

import com.yy.comm.base.BaseActivity
import com.yy.comm.base.BaseFragmentKt
import app.base3.ViewUtils
import com.yy.imui.R

import android.view.View

import app.chat2.DialogManager
import contacts.DelContactTask
import contacts.sync.ContactManager
import contacts.sync.ContactUpdateMapper
import app.contact.ContactDetail
import io.reactivex.Observable

import com.yy.imui.model.DialogInfo

import io.reactivex.android.schedulers.AndroidSchedulers


import com.yy.comm.utils.CallbackObserver
import com.yy.comm.utils.AppUtils
import com.yy.comm.utils.ToastUtils2

class InfoSettingFragment : BaseFragmentKt(R.layout.fragment_info_setting) {
    override fun initData() {
        // The friend comes from the Parcelable argument "user"; when it is absent, the page is
        // closed.
        val user: DialogInfo? = arguments?.getParcelable("user")
        if (user == null) {
            ViewUtils.closeFragment(this)
        }
        // The host context is cast to BaseActivity to show the dialog, so this fragment must sit
        // in a BaseActivity.
        ViewUtils.setDebouncedClickListener(requireView().findViewById<View>(R.id.tiv_del_friend)) {
            (context as BaseActivity).showDialog(
                "",
                AppUtils.getStringRes(R.string.deleteFriendHint),
                AppUtils.getStringRes(R.string.ok),
                AppUtils.getStringRes(R.string.cancel),
                null,
                { dlg ->
                    dlg.dismiss()
                    // The loader shown here is hidden in the success callback.
                    showLoadingDialog("")
                    Observable.create(DelContactTask(user!!.uid))
                        .map(ContactUpdateMapper(ContactManager.Companion.instance, ContactDetail().also { it.uid = user!!.uid }))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            CallbackObserver { uid ->
                                hideLoadingDialog()
                                // Success is judged only by the returned uid being equal to the
                                // friend's uid.
                                if (uid != user!!.uid) {
                                    ToastUtils2.showToast(AppUtils.getStringRes(R.string.NetworkNotAvailable))
                                } else {
                                    // The local conversation is removed before the page closes.
                                    DialogManager.SingletonHolder.instance.deleteDialog(3, uid as Long)
                                    ViewUtils.closeFragment(this)
                                }
                            },
                        )
                },
            )
        }
    }
}
