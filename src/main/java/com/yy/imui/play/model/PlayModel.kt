/*
 * Builds chat messages for a room, optionally stores them, and announces them on LiveEventBus as a
 * ChatNoticeEvent. sendMessage starts from MessageFactory and returns the result, while
 * sendTextMessage fills an LMessage field by field and returns nothing. Both mark the direction
 * with a sender category and a send or receive state. They attach the role's info as JSON when
 * DialogManager has it, and when persisting, they save and then reload the message by msgId
 * so the event carries the stored copy.
 */
package com.yy.imui.play.model

import com.alibaba.fastjson.JSON
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yy.imui.message.bean.LMessage

import event.ChatNoticeEvent

import database.DatabaseManager

import app.chat.MessageFactory

import app.chat2.DialogManager

object PlayModel {

    fun sendMessage(
        roomId: String,
        roleId: String,
        msgType: Int,
        dataType: String,
        data: String,
        reserveId: Int,
        isOut: Boolean = true,
        isPersist: Boolean = true
    ): LMessage {
        var message = MessageFactory.create(roomId, 0, msgType, data)
        message.isOut = isOut
        if (isOut) {
            message.senderCategory = 8
            message.sendState = 1
        } else {
            message.receiveState = 1
            message.senderCategory = 9
        }
        message.roleId = roleId
        // When the role is unknown, roleInfo keeps the value the factory gave it.
        if (DialogManager.SingletonHolder.instance.hasRole(roleId)) {
            message.roleInfo =
                JSON.toJSONString(
                    DialogManager.SingletonHolder.instance.getRole(roleId)
                )
        }
        message.reserve1 = dataType
        message.reserveId1 = reserveId.toLong()
        // When isPersist is false, the event carries the in-memory object, which is never written
        // to the database.
        if (isPersist) {
            DatabaseManager.getInstance().dao.saveMessage(message)
            message =
                DatabaseManager.getInstance().dao.getMessageByRoom(message.msgId, roomId) ?: message
        }

        LiveEventBus.get(ChatNoticeEvent::class.java)
            .post(ChatNoticeEvent(roomId, 1, message))
        return message
    }

    fun sendTextMessage(
        roomId: String,
        roleId: String,
        data: String,
        isOut: Boolean = true,
        isPersist: Boolean = true
    ) {
        //组装消息bean对象
        var message = LMessage()
        message.channel = 0
        //多媒体类型（通过msgPostContent发送的多媒体消息需要置为true）
        message.mediaFlag = false

        //多媒体构造函数 非多媒体消息置为0
        message.mediaConstructor = 0

        message.msgPostContent = data

        message.msgSendTime = System.currentTimeMillis()
        // Must run before the next line, since msgId is copied from the localId set here.
        message.initDialogIdAndLocalId()
        message.msgId = message.localId
        //发送消息或接收消息的标记
        message.isOut = (isOut)
        //标记为文本消息类型
        message.msgCategory = 1

        if (isOut) {
            //发送人类型
            message.senderCategory = 8;
            message.sendState = 1;
        } else {
            //发送人类型
            message.receiveState = 1;
            message.senderCategory = 9;
        }

        message.roomId = roomId
        //发送人
        message.roleId = roleId
        if (DialogManager.SingletonHolder.instance.hasRole(roleId)) {
            message.roleInfo =
                JSON.toJSONString(
                    DialogManager.SingletonHolder.instance.getRole(roleId)
                );
        }


        if (isPersist) {
            DatabaseManager.getInstance().dao.saveMessage(message);

            message =
                DatabaseManager.getInstance().dao.getMessageByRoom(message.msgId, roomId) ?: message;

        }

        // Posted after the optional save; unlike sendMessage, the built message is not handed back
        // to the caller.
        LiveEventBus.get(ChatNoticeEvent::class.java)
            .post(ChatNoticeEvent(roomId, 1, message))
    }
}
