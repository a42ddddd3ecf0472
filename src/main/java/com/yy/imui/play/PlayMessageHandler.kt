/*
 * Rewrites play chat messages in place into the display form the UI renders, and returns a flag to
 * the caller. handleReceiveMessage first records the dialog's room id and current dialog id, then
 * passes the server message's mediaAttribute to the private conversionMessage. The public
 * single-argument conversionMessage does the same for outgoing AI messages, using their own
 * attribute. The private step trims the role id and attaches the role's JSON from
 * DialogManager. It then either turns the message into tip text, posts an animation event,
 * or wraps the text in a DialogueReceiveMessage serialised as JSON.
 */
package com.yy.imui.play

import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.ixvozo.server.message.receive.DialogueReceiveMessage
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yy.imui.message.bean.LDialog
import com.yy.imui.message.bean.LMessage

import event.ChatNoticeEvent

import org.telegram.net.RpcStructure

import app.chat2.DialogManager

import com.yy.comm.utils.LogUtils

object PlayMessageHandler {

    /**
     * Strips one leading speaker tag: two Han characters or ASCII letters followed by a full-width
     * or ASCII colon. For example, "AB:hi" becomes "hi". The ^ anchor limits this to the start of
     * the text, and text without a tag is returned unchanged.
     */
    private fun removeDynamicPrefix(text: String): String {
        // 动态前缀：2个汉字/字母 + 冒号
        val dynamicPattern = "^[\\p{Han}A-Za-z]{2}[：:]".toRegex()
        return text.replace(dynamicPattern, "")
    }

    fun conversionMessage(lMsg: LMessage) {
        //是AI消息，进行处理
        if (lMsg.mediaConstructor == PlayConst.MediaConstructor.AIConstructor && lMsg.isOut) {
            conversionMessage(lMsg, lMsg.mediaAttribute)
        }
    }

    /**
     * Builds a minimal payload with the given name as content and the id as both roleId and
     * currentRoleId, with dubbing volume 100 as in the AI conversion path.
     */
    fun generateDialogueReceiveMessage(npId: Long, roleName: String): DialogueReceiveMessage {
        val item = DialogueReceiveMessage()
        item.roleId = npId
        item.content = roleName
        item.currentRoleId = npId
        item.dubbingVolume = 100
        return item
    }

    fun handleReceiveMessage(
        lMsg: LMessage,
        lDialog: LDialog,
        msg: RpcStructure.DialogMessage
    ): Boolean {

        // roomId must be set before conversion, because the animation events posted during
        // conversion carry message.roomId.
        lMsg.roomId = lDialog.roomId

        DialogManager.SingletonHolder.instance.setCurrentDialogId(lDialog.dialogId)

        //AI消息体
        val mediaAttribute = msg.mediaAttribute

        // The server's mediaAttribute is used for AI parsing, while the -2 branch posts
        // message.mediaAttribute instead.
        return conversionMessage(lMsg, mediaAttribute);
    }

    //消息处理
    private fun conversionMessage(
        message: LMessage,
        mediaAttribute: String
    ): Boolean {
        //消息处理
        var npId = message.roleId
        // Only the part before the first underscore is kept, so "12_3" becomes "12". Empty ids
        // skip this step.
        if (!TextUtils.isEmpty(npId) && message.roleId.contains("_")) {
            val role = message.roleId.split("_")
            npId = role.first()
        }
        message.roleId = npId

        // Role info is attached for any known role, including messages that return early below.
        if (DialogManager.SingletonHolder.instance.hasRole(npId)) {
            val mRole = DialogManager.SingletonHolder.instance.getRole(npId)
            message.roleInfo = JSON.toJSONString(mRole)
        }
        // With an empty role id, only roleInfo may change, and the method returns false.
        if (!TextUtils.isEmpty(npId)) {
            //系统消息
            if (message.mediaFlag || message.mediaConstructor != 0) {
                // The -1 id turns the posted text into TipText on channel 1. This path then falls
                // through and returns false.
                if (npId == "-1") {
                    message.channel = 1
                    message.mediaFlag = true
                    message.mediaConstructor = PlayConst.DisplayType.TipText
                    message.mediaAttribute = message.msgPostContent
                } else if (npId == "-2") { //动画事件
                    // The -2 id posts message.mediaAttribute as a ChatNoticeEvent with code 1001 and
                    // returns true without otherwise changing the message.
                    LiveEventBus.get(ChatNoticeEvent::class.java).post(
                        ChatNoticeEvent(
                            message.roomId,
                            1001,
                            message.mediaAttribute
                        )
                    )
                    return true
                } else if (message.mediaConstructor == PlayConst.MediaConstructor.AIConstructor) {
                    var emotion = ""
                    if (!mediaAttribute.isBlank()) {
                        // A parse error is caught and logged, and conversion continues with no
                        // emotion.
                        try {
                            val mediaText = JSON.parseObject(mediaAttribute)
                            // Only a non-empty JSON object posts the animation event and supplies
                            // the tone from the "语气" key; an empty object does neither.
                            if (mediaText != null && mediaText.size > 0) {
                                //通知动画
                                LiveEventBus.get(ChatNoticeEvent::class.java).post(
                                    ChatNoticeEvent(
                                        message.roomId,
                                        1001,
                                        mediaAttribute
                                    )
                                )
                                //获取语气
                                emotion = mediaText.getString("语气")
                            }
                        } catch (e: Exception) {
                            LogUtils.e("PlayMessageHandler", "角色回复媒体解析错误" + e.message)
                        }
                    }

                    message.channel = 1
                    message.mediaFlag = true
                    message.mediaConstructor =
                        if (message.isOut) PlayConst.DisplayType.DialogueOutText else PlayConst.DisplayType.Dialogue

                    val item = DialogueReceiveMessage()
                    // reserve1 takes the type of a freshly created payload, read before any field
                    // is set.
                    message.reserve1 = item.type

                    //设置情绪
                    if (!TextUtils.isEmpty(emotion)) {
                        item.emotionName = emotion
                    }
                    // The trimmed role id must be numeric here, since toLong throws otherwise.
                    item.roleId = npId.toLong()
                    item.content = removeDynamicPrefix(message.msgPostContent)

                    item.dubbingVolume = 100
                    // For a known role, non-empty currentRoleId (also parsed as a number) and
                    // voice type override the payload defaults.
                    if (DialogManager.SingletonHolder.instance.hasRole(npId)) {
                        val mCurrentRole = DialogManager.SingletonHolder.instance.getRole(npId)
                        if (!TextUtils.isEmpty(mCurrentRole.currentRoleId)) {
                            item.currentRoleId = mCurrentRole.currentRoleId.toLong()
                        }
                        if (!TextUtils.isEmpty(mCurrentRole.roleVoiceType)) {
                            item.roleVoiceType = mCurrentRole.roleVoiceType
                        }
                    }

                    // The serialised payload replaces mediaAttribute, so the rendered dialogue
                    // reads its role data from there.
                    message.mediaAttribute = JSON.toJSONString(item)  //角色数据
                } else {
                    // Media messages with any other constructor are left as they are and return
                    // false.
                    return false
                }
            } else {
                // Plain messages, with mediaFlag false and constructor 0, need no conversion and
                // return true.
                return true
            }
        }
        return false
    }
}
