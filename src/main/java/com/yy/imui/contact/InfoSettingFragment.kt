/*
 * Lets the user delete the friend passed in the "user" argument. The delete button opens a
 * confirmation dialog, and confirming shows a loader and calls ConversationManager.deleteFriend
 * with results observed on the main thread. If the returned uid matches the friend's uid, the
 * local conversation for that uid is removed and the page closes. Otherwise a network-unavailable
 * message is shown.
 */
package com.yy.imui.contact

import com.yy.comm.base.BaseActivity
import com.yy.comm.base.BaseFragmentKt
import com.yy.comm.base.clickWithTrigger
import com.yy.comm.base.closePage
import com.yy.imui.R

import kotlinx.android.synthetic.main.fragment_info_setting.*

import manager.ConversationManager

import model.DialogInfo

import scheduler.MainThreadScheduler

import core.TEConversationManager

import util.AppLogger
import util.ConsumerObserver
import util.ResourceUtils

class InfoSettingFragment : BaseFragmentKt(R.layout.fragment_info_setting) {
    override fun initData() {
        // The friend comes from the Parcelable argument "user"; when it is absent, the page is
        // closed.
        val user: DialogInfo? = arguments?.getParcelable("user")
        if (user == null) {
            closePage(this)
        }
        // The host context is cast to BaseActivity to show the dialog, so this fragment must sit
        // in a BaseActivity.
        tiv_del_friend.clickWithTrigger {
            (context as BaseActivity).showDialog(
                "",
                ResourceUtils.getString(R.string.deleteFriendHint),
                ResourceUtils.getString(R.string.ok),
                ResourceUtils.getString(R.string.cancel),
                null,
                { dlg ->
                    dlg.dismiss()
                    // The loader shown here is hidden in the success callback.
                    showLoading("")
                    ConversationManager.getInstance().deleteFriend(user)
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(
                            ConsumerObserver { uid ->
                                hideLoading()
                                // Success is judged only by the returned uid being equal to the
                                // friend's uid.
                                if (uid != user!!.uid) {
                                    AppLogger.showMessageRes(R.string.NetworkNotAvailable)
                                } else {
                                    // The local conversation is removed before the page closes.
                                    TEConversationManager.getInstance().removeConversation(uid, 3)
                                    closePage(this)
                                }
                            },
                        )
                },
            )
        }
    }
}
