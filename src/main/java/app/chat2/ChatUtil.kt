/*
 * Helpers for the chat screens: they build message file keys and session ids, turn a dialog's top
 * message into preview text, pick a display name for a user, copy a chat record and write its
 * message details to a file, and show a timeout dialog. getDialogPreview uses getMediaDescription
 * for media messages. getDisplayName falls back to getSessionId. buildChatRecord names its file
 * with generateUniqueKey. Apart from those calls, each function works on its own, reading the
 * current user from AppSession.
 */
@file:JvmName("ChatUtil")

package app.chat2

import android.app.Activity
import android.os.Looper
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.yy.comm.utils.AppUtils
import com.yy.comm.utils.AudioFileUtils
import com.yy.comm.utils.EventDispatcher
import com.yy.comm.utils.FileUtil
import com.yy.comm.utils.LogUtils
import com.yy.imui.R
import com.yy.imui.chat.widget.cell.CustomizeMsgRegistry
import com.yy.imui.message.bean.LDialog
import com.yy.imui.message.bean.LocalRPC.LGroupChatDialogDetail
import com.yy.imui.message.bean.SGMediaObject
import com.yy.imui.message.bean.SGMediaObject.ChatMsgItem
import com.yy.imui.message.bean.SGMediaObject.ChatRecord
import com.yy.imui.message.bean.SGMediaStore
import com.yy.imui.message.notification.NotificationRegistry
import com.yy.imui.message.notification.RecallNotification
import app.chat.MessageTypeResolver
import app.chat.MediaFileUtils
import contacts.sync.ContactManager
import app.chat4.IMApi
import app.session.AppSession
import app.base3.AppContext
import app.base3.BaseActivity
import app.crypto.AesUtils

/**
 * Joins the ids, the current millis and a random suffix. nextInt(89999) gives 0..89998, so the
 * suffix is 10000..99998. For example, (5, 7) gives "A5A7_<millis>_<suffix>". Two calls in the
 * same millisecond differ only by the suffix.
 */
fun generateUniqueKey(sessionId: Long, uid: Long): String {
    return StringBuilder().append("A").append(sessionId).append("A").append(uid).append("_")
            .append(System.currentTimeMillis()).toString() + "_" + (10000 + AppUtils.random.nextInt(89999))
}

fun getSessionId(uid: Long): String {
    // Fallback value, kept if encryption throws.
    var sessionId = "sid_$uid"
    try {
        // The uid string serves as both the plaintext and the key.
        sessionId = "sid_" + AesUtils.encrypt(uid.toString(), uid.toString())
    } catch (e: Exception) {
        // The failure is only logged, and the plain "sid_<uid>" form is returned.
        LogUtils.error("ChatUtil", "getEncryptUin error=", e)
    }

    return sessionId
}

fun normalizeExtension(extension: String, vararg defaultText: String): String {
    if (TextUtils.isEmpty(extension))
        // Only the first default is used. With an empty extension and no default, the empty input
        // comes back.
        return if (defaultText.isNotEmpty()) defaultText[0] else extension
    return if (!extension.startsWith("."))
        ".$extension"
    else
        extension
}

/**
 * 获取会话描述
 *
 * @param dialog LDialog
 * @return String?
 */
fun getDialogPreview(dialog: LDialog): String? {
    // Burn-after-reading wins over every other rule, whatever the top message is.
    if (dialog.burnAfterReadingFlag) {
        return "[" + AppUtils.getStringRes(R.string.BurnAfterReading) + "]"
    }
    val apiImpl = (IMApi.IMApiHolder.instance.customizeMsgRegistry as CustomizeMsgRegistry)
    // Message types with a registered custom cell show their post content, or an empty string, and
    // skip type mapping.
    if (apiImpl.cellClasses.containsKey(dialog.topMessageMediaConstructor)) {
        return dialog.topMessagePostContent ?: ""
    }
    var description: String? = null
    val messageType = MessageTypeResolver.toDisplayType(dialog.topMessageMediaConstructor)
    // For these two display types, the pre-content is parsed through NotificationRegistry and the
    // notification's text is shown.
    if (messageType == 10000 || messageType == 1900) {
        description = dialog.topMessagePreContent
        val notification = NotificationRegistry.getInstance()
                .parseNotification(dialog.topMessageMediaConstructor, description)
        if (notification is RecallNotification) {
            // For a recall, the re-edit label is cut out of the text.
            description = notification.text.replace(AppUtils.getStringRes(R.string.reedit), "")
        } else {
            description = notification.text
        }
    } else if (messageType == 10701) {
        // For a group dialog this branch leaves the description null.
        if (!dialog.groupFlag) {
            description = AppUtils.getStringRes(R.string.sendFailTipsPrivate)
        }
    } else if (messageType == 10801) {
        description = AppUtils.getStringRes(R.string.YouCanChatWithSomeoneTips, dialog.dialogTitle)
    } else {
        // Post content is preferred. Media text is built only when the media flag is set;
        // otherwise the result stays null.
        if (!TextUtils.isEmpty(dialog.topMessagePostContent)) {
            description = dialog.topMessagePostContent
        } else if (dialog.topMessageMediaFlag) {
            description = getMediaDescription(messageType, dialog.topMessageMediaConstructor, dialog.topMessagePreContent)
        }
    }
    return description
}

fun getMediaDescription(type: Int, mediaType: Int, content: String?): String {
    // Type comes from MessageTypeResolver.toDisplayType. Integer.MAX_VALUE gets the unknown-type
    // label.
    return if (type == Integer.MAX_VALUE) {
        AppUtils.getStringRes(R.string.UnknownTypeMsg)
    } else if (type == 1800) {
        val obj = SGMediaStore.Instance()
                .SGdeserialize(mediaType, content, false) as SGMediaObject.Transfer
        // Category bytes 1, 2 and 3 each get their own label; any other category gives an empty
        // string.
        if (obj.category == 1.toByte()) {
            "[" + AppUtils.getStringRes(R.string.Transfer) + "]"
        } else if (obj.category == 2.toByte()) {
            "[" + AppUtils.getStringRes(R.string.transfer_received) + "]"
        } else if (obj.category == 3.toByte()) {
            "[" + AppUtils.getStringRes(R.string.TransferRefund) + "]"
        } else {
            ""
        }
    } else if (type == 200) {
        // Within type 200, only the GifImage constructor gets the GIF label; every other image
        // constructor shows as a photo.
        if (mediaType == SGMediaObject.GifImage.constructor) {
            "[" + AppUtils.getStringRes(R.string.GifImage) + "]"
        } else {
            "[" + AppUtils.getStringRes(R.string.Photo) + "]"
        }
    } else if (type == 300) {
        "[" + AppUtils.getStringRes(R.string.Audio) + "]"
    } else if (type == 400) {
        "[" + AppUtils.getStringRes(R.string.Video) + "]"
    } else {
        ""
    }
}

fun getDisplayName(dialogId: Long, uid: Long, nameEmpty: Boolean): String? {
    var nickName: String? = ""
    var name: String? = ""
    var alias: String? = ""

    // Dialog ids at or above this bound take the group-style path. Here a member alias from the
    // dialog detail can override the contact lookups.
    if (dialogId != 0L && dialogId >= 10000000000L) {
        val user = AppSession.currentUser
        // With no current user, the comparison is against 0L, so uid 0 matches and gets an empty
        // name.
        if (uid == (user?.uid ?: 0L)) {
            name = if (user != null) user.name else ""
        } else {
            val u = DialogManager.SingletonHolder.instance.getUser(uid)
            nickName = if (u != null) u.alias else ""
            name = if (u != null) u.name else ""
            // Source order for the alias: DialogManager user alias, then friend remark, then group
            // contact remark. Whichever source is found also replaces name.
            if (TextUtils.isEmpty(nickName)) {
                // 先查联系人
                val u = ContactManager.Companion.instance.findFriend(uid)
                if (u != null) {
                    nickName = u.remark
                    name = u.name
                } else {
                    val g = ContactManager.Companion.instance.findGroupContact(uid)
                    if (g != null) {
                        nickName = g.remark
                        name = g.name
                    }
                }
            }
        }
        // Also reached for the current user, whose nickName is still empty here.
        if (TextUtils.isEmpty(nickName)) {
            val detail = DialogManager.SingletonHolder.instance.getDetail(dialogId)
            if (detail != null && detail is LGroupChatDialogDetail) {
                val gr = detail as LGroupChatDialogDetail
                if (gr.members != null) {
                    val gm = gr.members[uid]
                    if (gm != null) {
                        // The member alias is set even when empty. The member name replaces name
                        // only when it is non-empty.
                        nickName = gm.memberAlias
                        if (!TextUtils.isEmpty(gm.memberName)) {
                            name = gm.memberName
                        }
                    }
                }
            }
        }

        // A non-empty nickname always wins over the plain name.
        if (!TextUtils.isEmpty(nickName)) {
            name = nickName
        }

    } else {
        val user = AppSession.currentUser
        // Returns early for the current user, so an empty name here skips the fallbacks below.
        if (uid == (user?.uid ?: 0L))  return if (user != null) user.name else ""

        val u = DialogManager.SingletonHolder.instance.getUser(uid)
        alias = if (u != null) u.alias else ""
        name = if (u != null) u.name else ""
        if (TextUtils.isEmpty(alias)) {
            // 先查联系人
            val u = ContactManager.Companion.instance.findFriend(uid)
            if (u != null) {
                alias = u.remark
                name = u.name
            } else {
                val g = ContactManager.Companion.instance.findGroupContact(uid)
                if (g != null) {
                    alias = g.remark
                    name = g.name
                }
            }
        }
        if (!TextUtils.isEmpty(alias)) {
            name = alias
        }
    }

    // Fallbacks apply only when no source gave a name. Uid 10000 gets the assistant label with the
    // app's own label. If that lookup throws, appName stays null and is passed as is.
    if (TextUtils.isEmpty(name)) {
        if (uid == 10000L) {
            var appName: String? = null
            try {
                val packageManager = AppContext.context.packageManager
                appName = packageManager.getApplicationLabel(
                    packageManager.getApplicationInfo(AppContext.context.packageName, 0)
                ).toString()
            } catch (e: Throwable) {
            }
            name = AppUtils.getStringRes(
                R.string.appAssistant,
                appName
            )
        } else if (nameEmpty)
            // Only when the caller asks for a non-empty name. Otherwise an empty or null name is
            // returned.
            name = getSessionId(uid)
    }

    return name
}

/**
 * Returns a new record. The title and msgList entries are taken from chatRecord by reference, and
 * the messages in msgs are copied field by field.
 */
fun buildChatRecord(dialogId: Long, chatRecord: ChatRecord, msgs: ArrayList<*>?): ChatRecord {
    val record = ChatRecord()

    record.encryptKey = ""
    val user = AppSession.currentUser
    val userId = if (user != null) user.uid else 0L
    // The file key uses 0 as the uid when no user is logged in.
    record.msgDataFileKey = generateUniqueKey(dialogId, userId)
    record.msgList = ArrayList()
    record.detailMsgList = ArrayList()
    record.chatTitle = chatRecord.chatTitle
    if (chatRecord.msgList != null) {
        record.msgList.addAll(chatRecord.msgList)
    }
    if (msgs != null) {
        // Unchecked cast: every element of msgs must be a ChatMsgItem.
        for (m in msgs as ArrayList<ChatMsgItem>) {
            val item = ChatMsgItem()
            item.msgId = m.msgId
            item.srcId = m.srcId
            item.destId = m.destId
            item.senderAvatar = m.senderAvatar
            item.senderNickname = m.senderNickname
            item.msgSendTime = m.msgSendTime

            item.msgPreContent = m.msgPreContent
            item.msgPostContent = m.msgPostContent
            item.mediaConstructor = m.mediaConstructor
            item.mediaAttribute = m.mediaAttribute

            TextUtils.isEmpty(item.mediaAttribute)
            record.detailMsgList.add(item)
        }
    }

    // The detail list is written as JSON to a per-user, per-dialog path under the record's file
    // key. It is then encrypted in place with record.encryptKey.
    val json = JSON.toJSONString(record.detailMsgList)
    var saved = AudioFileUtils.getFilePath(AppSession.currentUser?.uid ?: 0L, dialogId, 12, record.msgDataFileKey)
    FileUtil.writeText(saved, json, false, 0L)
    MediaFileUtils.cryptFileInPlace(saved, record.encryptKey)
    return record
}

/**
 * 当请求超时，提示用户
 * @param activity Activity?
 * @param hrCode Int
 * @return Boolean
 */
fun handleRequestTimeout(activity: Activity?, hrCode: Int): Boolean {
    // Returns true for this code even when no dialog can be shown. Every other code returns false
    // and shows nothing.
    if (hrCode == 65521) {
        // A finishing or null activity gets no dialog. The activity must be a BaseActivity for the
        // cast to succeed.
        if (activity != null && !activity.isFinishing) {
            val fa = activity
            // Compares thread ids. Off the main thread the dialog is posted to the main thread; on
            // it, the dialog is shown at once.
            if (Looper.getMainLooper().thread.id != Thread.currentThread().id) {
                EventDispatcher.SingletonHolder.sharedInstance.postToMain(Runnable {
                    (fa as BaseActivity).showConfirm(
                        null,
                        AppUtils.getStringRes(R.string.RequestTimeout),
                        AppUtils.getStringRes(R.string.ok),
                        AppSession.okListener
                    )
                })
            } else {
                (fa as BaseActivity).showConfirm(
                    null,
                    AppUtils.getStringRes(R.string.RequestTimeout),
                    AppUtils.getStringRes(R.string.ok),
                    AppSession.okListener
                )
            }
        }
        return true
    }
    return false
}
