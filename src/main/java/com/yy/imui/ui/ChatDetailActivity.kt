/*
 * Shows the details screen of a private or group chat: member avatars, title, my name in the
 * group, pin and mute toggles, history search, clearing, and leaving. setupViews reads the
 * groupFlag and dialogId extras, takes the cached detail and dialog from DialogManager, and binds
 * DetailObservable as the layout's data. It then observes SystemEvent for this dialog, and only
 * after that asks DialogManager to load the detail. Codes 4 and 10 reload both objects and refresh
 * the screen. The refresh methods and the model's handlers all share dialogDetail and mDialog, and
 * avatarItems is the list the avatar adapter displays.
 */
package com.yy.imui.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.BaseObservable
import app.base3.BaseActivity2
import app.chat2.DialogManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yy.comm.utils.AppUtils
import com.yy.comm.widget.FullyGridLayoutManager
import com.yy.imui.R
import com.yy.imui.databinding.ActivityChatDetailBinding
import com.yy.imui.message.bean.LDialog
import com.yy.imui.message.bean.LocalRPC.LBaseChatDialogDetail
import com.yy.imui.message.bean.LocalRPC.LGroupChatDialogDetail
import contacts.sync.ContactManager
import ui.spans.SpaceItemDecoration
import event.SystemEvent
import app.contact.select.GroupMemberComparator
import ui.chat.member.MemberAvatarAdapter
import app.session.AppSession
import java.util.Collections
import com.yy.imui.message.bean.GroupMember
import app.chat2.LongBooleanPair
import com.yy.comm.base.CommonActivity
import com.yy.comm.utils.CallbackObserver
import com.yy.imui.ui.record.ChatRecordSearchActivity
import android.content.Intent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.endpoint.NettyEndpoint
import app.message.process.RpcResponse
import com.yy.comm.utils.ToastUtils2
import org.telegram.net.GroupChatRpc
import org.telegram.net.PrivateChatRpc

class ChatDetailActivity : BaseActivity2<ActivityChatDetailBinding>() {
    // Local Variables
    private var isGroupChat = false
    /**
     * This is the peer or group id, and 0 when the intent lacks it. SystemEvent.timestamp is
     * compared against it to pick this dialog's events.
     */
    @JvmField
    var dialogId: Long = 0
    /**
     * Comes from getOrCreateDialog. Its stickyFlag and muteFlag drive the two toggles, and the
     * member count comes from it as well.
     */
    @JvmField
    var mDialog: LDialog? = null
    /**
     * Null until a cached or loaded detail exists. In a group chat it is cast to
     * LGroupChatDialogDetail for members, admin ids and the untitled flag.
     */
    private var dialogDetail: LBaseChatDialogDetail? = null
    /**
     * Assigned in setupViews before the first refreshAvatars call. Calling refreshAvatars earlier
     * would throw, because the property is lateinit.
     */
    private lateinit var mAvatarAdapter: MemberAvatarAdapter

    // Views and Adapters
    private val detailModel = DetailObservable()
    /**
     * Passed to MemberAvatarAdapter once, then cleared and refilled in place; every change needs
     * notifyDataSetChanged.
     */
    private val avatarItems = ArrayList<Any>()

    override fun setupViews() {
        isGroupChat = if (intent.hasExtra("groupFlag")) intent.getBooleanExtra("groupFlag", false) else false
        // A missing extra gives DEFAULT_INT, which is 0.
        dialogId = if (intent.hasExtra("dialogId")) intent.getLongExtra("dialogId", DEFAULT_INT.toLong()) else DEFAULT_INT.toLong()
        dialogDetail = DialogManager.SingletonHolder.instance.getDetail(dialogId)
        mDialog = DialogManager.SingletonHolder.instance.getOrCreateDialog(dialogId)
        setupHeader(getString(R.string.Details), true)
        binding.data = detailModel
        if (isGroupChat) {
            updateAllMembersHint()
            binding.layoutGroupOperation.visibility = View.VISIBLE
            binding.tvDeleteExit.visibility = View.VISIBLE
        }
        mAvatarAdapter = MemberAvatarAdapter(this, isGroupChat, dialogId, avatarItems)
        binding.recyclerViewAvatar.adapter = mAvatarAdapter
        // The same 19dp value serves as the decoration spacing and is also passed to the grid
        // layout manager.
        val itemSpace = AppUtils.dpToPx(19f)
        binding.recyclerViewAvatar.addItemDecoration(SpaceItemDecoration(itemSpace))
        binding.recyclerViewAvatar.layoutManager = FullyGridLayoutManager(this, itemSpace)
        // With nothing cached, the avatars and toggles stay empty until a code 4 or 10 event
        // arrives.
        if (dialogDetail != null) {
            refreshAvatars()
            refreshTitleAndToggles()
        }
        // Bound to this activity's lifecycle, so the observer stops with the screen.
        LiveEventBus.get(SystemEvent::class.java).observe(this) { systemEvent: SystemEvent ->
            if (systemEvent.timestamp == dialogId) {
                // Codes 4 and 10 both reload the detail and the dialog; all other codes are
                // ignored.
                when (systemEvent.code) {
                    4, 10 -> {
                        dialogDetail = DialogManager.SingletonHolder.instance.getDetail(dialogId)
                        mDialog = DialogManager.SingletonHolder.instance.getOrCreateDialog(dialogId)
                        refreshAvatars()
                        refreshTitleAndToggles()
                        val title: String = AppUtils.getStringRes(R.string.Details)
                        if (isGroupChat) {
                            // Prefers the detail's totalMemberNumber, then the dialog's, then 0.
                            // For example, a count of 12 makes the header the Details text
                            // followed by "(12)", while 0 leaves the plain text.
                            val count = if (dialogDetail != null) (dialogDetail as LGroupChatDialogDetail).totalMemberNumber else if (mDialog != null) mDialog!!.totalMemberNumber else 0
                            setupHeader(
                                if (count != 0) "$title($count)" else 
                                title, true)
                        } else {
                            setupHeader(title, true)
                        }
                    }
                    else -> {}
                }
            }
        }
        DialogManager.SingletonHolder.instance.loadDialogDetail(mDialog)
    }

    /**
     * In a group, each admin is moved to the front of the list. The admin ids are walked from the
     * end, so for admin ids [a, b] the result starts [a, b, ...]. An id with no member entry is
     * skipped. The whole list is then sorted with GroupMemberComparator(2). In a private chat, the
     * list holds the contact, falls back to DialogManager's user, or stays empty if neither is
     * found.
     */
    fun refreshAvatars() {
        if (dialogDetail is LGroupChatDialogDetail) {
            val groupDetail = dialogDetail as LGroupChatDialogDetail
            avatarItems.clear()
            val members = groupDetail.members
            val memberList = ArrayList<Any>()
            memberList.addAll(members.values)
            val adminIdList = groupDetail.adminIdList
            if (adminIdList != null && !adminIdList.isEmpty()) {
                for (ii in adminIdList.indices.reversed()) {
                    val member = members[groupDetail.adminIdList[ii]] ?: continue
                    memberList.remove(member) // 先移出来
                    memberList.add(0, member) // 放到最前面
                }
            }
            // 排序
            Collections.sort(memberList as MutableList<GroupMember>, GroupMemberComparator(2.toByte()))
            // 显示的头像
            avatarItems.addAll(memberList)
        } else {
            avatarItems.clear()
            var lUser: Any? = ContactManager.Companion.instance.findContact(dialogId)
            if (lUser == null) {
                lUser = DialogManager.SingletonHolder.instance.getUser(dialogId)
                if (lUser != null) {
                    avatarItems.add(lUser)
                }
            } else {
                avatarItems.add(lUser)
            }
        }
        // Required because avatarItems was changed in place.
        mAvatarAdapter.notifyDataSetChanged()
    }

    /**
     * 刷新UI布局
     */
    fun refreshTitleAndToggles() {
        // The all-members row, the title and my name are set only for groups; the toggles below
        // are set for every chat.
        if (isGroupChat) {
            // All Member
            updateAllMembersHint()

            // 标题
            updateTitle(null)

            // 显示名称
            var displayName: String
            // My name is my member alias, then my memberName if the alias is empty. It falls back
            // to the current user's nickname when there is no detail or no member entry, and to ""
            // when no user is signed in. The lookup uses uid 0 when there is no user.
            if (dialogDetail == null) {
                displayName = if (AppSession.currentUser == null) "" else AppSession.currentUser!!.nickname
            } else {
                val members = (dialogDetail as LGroupChatDialogDetail).members
                val member = members[AppSession.currentUser?.uid ?: 0L]
                if (member != null) {
                    displayName = member.memberAlias
                    if (TextUtils.isEmpty(displayName)) {
                        displayName = member.memberName
                    }
                } else {
                    displayName = if (AppSession.currentUser == null) "" else AppSession.currentUser!!.nickname
                }
            }
            detailModel.displayName = displayName
            // Property id 2 is the one notified for displayName, here and in topLink.
            detailModel.notifyPropertyChanged(2)
        }

        // 切换 - 置顶
        val stickTop: Boolean = mDialog != null && mDialog!!.stickyFlag
        // The toggles show false when mDialog is null.
        binding.tccStickyTop.setChecked(stickTop)

        // 切换 - 免打扰
        val mute: Boolean = mDialog != null && mDialog!!.muteFlag
        binding.tccMsgMute.setChecked(mute)
    }

    /**
     * 修改标题
     *
     * @param newTitle 允许为空
     */
    fun updateTitle(newTitle: String?) {
        // Null or blank input falls back to the Untitled text when the group detail is marked
        // untitled, and otherwise to the dialog's own title. refreshTitleAndToggles always passes
        // null, so it always takes this fallback.
        val empty = (newTitle == null) || newTitle.isBlank()
        if (empty) {
            val fallbackTitle: String?
            if (dialogDetail != null && (dialogDetail as LGroupChatDialogDetail).isUntitled) {
                fallbackTitle = getString(R.string.Untitled)
            } else {
                fallbackTitle = mDialog!!.dialogTitle
            }
            detailModel.title = fallbackTitle!!
            // Property id 3 is the one notified for title.
            detailModel.notifyPropertyChanged(3)
        } else {
            detailModel.title = newTitle!!
            detailModel.notifyPropertyChanged(3)
        }
    }

    override fun createBinding(): ActivityChatDetailBinding {
        return ActivityChatDetailBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * The row is shown only when the dialog has more than 23 members. For example, 24 members
     * shows the AllMembers text with "24", while 23 members or a null dialog hides it.
     */
    fun updateAllMembersHint() {
        if (mDialog != null && mDialog!!.totalMemberNumber > 23) {
            binding.layoutAllMember.visibility = View.VISIBLE
            binding.tvAllMember.text = getString(R.string.AllMembers, mDialog!!.totalMemberNumber.toString())
            return
        }
        binding.layoutAllMember.visibility = View.GONE
    }

    /** Clears this dialog's history on this device (ClearChatListener, LeaveGroupListener). */
    fun clearChatHistory() {
        DialogManager.SingletonHolder.instance.clearDialog(dialogId)
    }

    /**
     * The layout's `data`: the title and my name in the group that it shows, and the handlers of
     * its rows and toggles. The listeners of this package reach the screen through [activity].
     */
    inner class DetailObservable : BaseObservable() {
        @JvmField
        var title = ""
        @JvmField
        var displayName = ""
        @JvmField
        val activity: ChatDetailActivity = this@ChatDetailActivity

        /** Title row: the text editor, whose save sends EditGroupTitleReq (EditTitleFunction). */
        fun editTitle(view: View) {
            // The save callback is registered before the editor screen is started.
            val editTitle = EditTitleFunction(this)
            ChangeTextFragment.SaveCallbackHolder.updateCallback { context, text -> editTitle.invoke(context, text) }
            val args = ChangeTextFragment.createArguments(getString(R.string.GroupTitle), title, getString(R.string.GroupTitle))
            startActivity(CommonActivity.createIntent(view.context, ChangeTextFragment::class.java, args))
        }

        /**
         * Row of my name in the group: the editor that editTitle uses; its save sends
         * EditGroupAliasReq and, once the server takes it, shows the new name.
         */
        fun topLink(view: View) {
            // On a non-zero errorCode, the server's message is toasted and the editor stays open.
            // On success, my alias in the cached group detail is updated if that entry exists, the
            // shown name changes, and the editor's activity is finished.
            ChangeTextFragment.SaveCallbackHolder.updateCallback { context, alias ->
                val req = GroupChatRpc.EditGroupAliasReq.newBuilder().setGroupId(dialogId).setAlias(alias).build()
                NettyEndpoint.getInstance().sendAsync(req).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CallbackObserver<RpcResponse<*>> {
                        if (it.errorCode != 0) {
                            ToastUtils2.showToast(it.errorMessage)
                        } else {
                            (dialogDetail as? LGroupChatDialogDetail)?.members?.get(AppSession.currentUser?.uid ?: 0L)?.memberAlias = alias
                            displayName = alias
                            notifyPropertyChanged(2)
                            AppUtils.asFragmentActivity(context).finish()
                        }
                    })
            }
            // The editor opens with the current displayName.
            val args = ChangeTextFragment.createArguments(getString(R.string.GroupAlias), displayName, getString(R.string.GroupAlias))
            startActivity(CommonActivity.createIntent(view.context, ChangeTextFragment::class.java, args))
        }

        /** Opens the search of this chat's history. */
        fun searchRecord(view: View) {
            val intent = Intent(view.context, ChatRecordSearchActivity::class.java)
            intent.putExtra("dialogId", dialogId)
            startActivity(intent)
        }

        /** Pin toggle: Update{Private,Group}ChatDialogStickyConfigReq, then the toggle shows the dialog's flag. */
        fun stickyTop(view: View) {
            // Nothing happens without a dialog.
            val dialog = mDialog ?: return
            // The request asks for the opposite of the current flag. The local flag is saved and
            // dialog listeners are notified only when errorCode is 0. The toggle is reset from
            // dialog.stickyFlag either way, so a failed request flips it back. For example, a flag
            // of false requests true, and an error leaves the toggle showing false.
            val sticky = !dialog.stickyFlag
            val req = if (isGroupChat) GroupChatRpc.UpdateGroupChatDialogStickyConfigReq.newBuilder().setGroupId(dialogId).setStickyFlag(sticky).build()
                else PrivateChatRpc.UpdatePrivateChatDialogStickyConfigReq.newBuilder().setDestId(dialogId).setStickyFlag(sticky).build()
            NettyEndpoint.getInstance().sendAsync(req).observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackObserver<RpcResponse<*>> {
                    if (it.errorCode == 0) {
                        dialog.stickyFlag = sticky
                        DialogManager.SingletonHolder.instance.saveDialog(dialog)
                        DialogManager.SingletonHolder.instance.notifyDialogsChanged()
                    }
                    binding.tccStickyTop.setChecked(dialog.stickyFlag)
                })
        }

        /** Mute toggle: Update{Private,Group}ChatDialogMuteConfigReq, then the toggle shows the dialog's flag. */
        fun msgMute(view: View) {
            val dialog = mDialog ?: return
            // The requested state is the negation of muteFlag. MuteStatusConsumer handles the
            // result on the main thread, together with this model.
            Observable.create(LongBooleanPair<Int>(dialogId, !dialog.muteFlag))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackObserver(MuteStatusConsumer<Int>(this)))
        }

        /** Clear-history row: asks first (ClearChatListener). */
        fun clearMsg(view: View) {
            // The confirm dialog has no title; ClearChatListener receives this model.
            showConfirm(null, getString(R.string.ClearChatHistoryConfirm), getString(R.string.ok), ClearChatListener(this))
        }

        /** Leave-group button: asks first (LeaveGroupListener). */
        fun deleteAndExitGroup(view: View) {
            showConfirm(null, getString(R.string.DeleteAndExitConfirm), getString(R.string.ok), LeaveGroupListener(this))
        }
    }

    companion object {
        /**
         * The fallback dialog id when the intent has none.
         */
        const val DEFAULT_INT = 0
    }
}
