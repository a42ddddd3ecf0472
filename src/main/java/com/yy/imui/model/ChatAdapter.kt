/*
 * Feeds chat messages to a RecyclerView. getItemViewType takes each row's type from the message's
 * displayType, or from MessageTypeResolver when that is negative. onCreateViewHolder maps the type
 * code to a cell view, falling back to customized cells from the chat API or to an unknown cell.
 * onBindViewHolder gives each cell the previous and current message. setMsgMoreActionState
 * separately marks messages for multi-select mode from moreActionState.
 */
package com.yy.imui.model

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.yy.imui.chat.widget.cell.ChatAudioCell
import com.yy.imui.chat.widget.cell.ChatImageCell
import com.yy.imui.chat.widget.cell.ChatNotificationAddFriendCell
import com.yy.imui.chat.widget.cell.ChatSystemTextCell
import com.yy.imui.chat.widget.cell.ChatTextCell
import com.yy.imui.chat.widget.cell.ChatTransferCell
import com.yy.imui.chat.widget.cell.ChatUnknowCell
import com.yy.imui.chat.widget.cell.ChatUnreadMsgCell
import com.yy.imui.chat.widget.cell.ChatVideoCell
import com.yy.imui.chat.widget.cell.MoreModeHelper
import com.yy.imui.chat.widget.cell.CustomizeMsgRegistry
import com.yy.imui.chat.widget.cell.NormalNotificationCell
import com.yy.imui.chat.widget.cell.interfaces.MsgBaseCell
import com.yy.imui.chat.widget.cell.interfaces.MsgCustomizedAvatarCell
import com.yy.imui.chat.widget.cell.interfaces.MsgCustomizedCell
import com.yy.imui.chat.widget.cell.notification.ChatNotificationRpayTemplateCell
import com.yy.imui.chat.widget.cell.notification.EncryptNotificationCell
import com.yy.imui.chat.widget.cell.notification.MoneyNotificationCell
import com.yy.imui.chat.widget.cell.notification.MoneyRechargeNotificationCell
import com.yy.imui.chat.widget.cell.notification.NotificationBearNotificationCell
import com.yy.imui.chat.widget.cell.notification.PlayBearNotificationCell
import com.yy.imui.chat.widget.cell.notification.SendFailNotificationCell
import com.yy.imui.message.bean.LMessage

import com.yy.imui.chat.widget.cell.MoreAction

import database.DatabaseManager

import app.chat.MessageTypeResolver

class ChatAdapter(var context: Activity, data: ArrayList<LMessage>, var showAvatar: Boolean) : RecyclerView.Adapter<ChatAdapter.Holder>() {
    /**
     * This is the caller's list itself, not a copy, so outside changes show up in getItemCount and
     * getData.
     */
    var mMessages: ArrayList<LMessage> = data

    /**
     * When true, each bound cell is told to hide its time before its data is set.
     */
    var hideMsgTime = false

    var moreActionState: MoreAction? = null
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val itemView = holder.itemView
        // Only MsgBaseCell views receive data; any other view stays as created.
        if (itemView is MsgBaseCell) {
            if (hideMsgTime) {
                itemView.hideMsgTime()
            }
            // getPreData returns null at position 0, so the first row has no previous message.
            itemView.setData(getPreData(position), getData(position), position)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = when (viewType) {
            // 系统消息类型
            11252 -> NotificationBearNotificationCell(context)
            1800 -> ChatTransferCell(context, showAvatar)

            100 -> ChatTextCell(context, showAvatar)
            200 -> ChatImageCell(context, showAvatar)
            300 -> ChatAudioCell(context, showAvatar)
            400 -> ChatVideoCell(context, showAvatar)
            10001, 10801 -> NormalNotificationCell(context)
            1700 -> ChatSystemTextCell(context, showAvatar)
            10402 -> ChatNotificationAddFriendCell(context)
            10701 -> SendFailNotificationCell(context)
            11200 -> MoneyNotificationCell(context)
            11251 -> PlayBearNotificationCell(context)
            11240 -> MoneyRechargeNotificationCell(context)

            11213 -> ChatNotificationRpayTemplateCell(context)
            11000 -> ChatUnreadMsgCell(context)

            10901 -> EncryptNotificationCell(context)

            // Int.MAX_VALUE maps directly to the unknown cell, skipping the customized lookup
            // below.
            Int.MAX_VALUE -> ChatUnknowCell(context, showAvatar)
            else -> {
                // The cast assumes the database's chat API is a CustomizeMsgRegistry; any other
                // implementation throws here.
                val chatDataApi = DatabaseManager.getInstance().getChatApi() as CustomizeMsgRegistry
                // Any code not matched above is looked up as a customized type. A match with an
                // avatar gets MsgCustomizedAvatarCell, a match without one gets MsgCustomizedCell,
                // and no match falls back to ChatUnknowCell.
                val msgCustomized = chatDataApi.getCustomCell(viewType)
                if (null != msgCustomized) {
                    if (msgCustomized.hasAvatar()) {
                        MsgCustomizedAvatarCell(context, showAvatar, msgCustomized )
                    } else {
                        MsgCustomizedCell(context, parent, msgCustomized)
                    }
                } else {
                    ChatUnknowCell(context, showAvatar)
                }
            }
        }
        // Rows span the list's width, and their height follows their content.
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return Holder(view);
    }

    fun getData(position: Int): LMessage {
        return mMessages[position]
    }

    override fun getItemCount(): Int {
        return mMessages.size
    }


    override fun getItemViewType(position: Int): Int {
        val data = mMessages[position]
        // For example, a displayType of 100 is used as is and creates ChatTextCell. A displayType
        // of -1 defers to the resolver, and its result then goes through the same mapping.
        return if (data.displayType < 0) {
            MessageTypeResolver.resolveType(data)
        } else {
            data.displayType
        }
    }

    fun getPreData(position: Int): LMessage? {
        return if (position == 0) {
            null
        } else {
            mMessages[position - 1]
        }
    }

    class Holder(item: View) : RecyclerView.ViewHolder(item) {

    }

    /**
     * Without a state or with it disabled, the result is NO. A banned message gets BAN. The
     * message whose localId matches the selected one gets SELECTED and raises
     * MoreModeHelper.selectedCount by one, so marking it twice counts it twice. All others get
     * NORMAL.
     */
    fun setMsgMoreActionState(message: LMessage) {
        val state = moreActionState
        if (state == null || !state.enabled) {
            message.moreModeState = LMessage.MoreMode.NO
        } else {
            if (MoreModeHelper.isBanned(message)) {
                message.moreModeState = LMessage.MoreMode.BAN
            } else {
                val selected = state.selectedMessage
                if (selected != null && selected.localId == message.localId) {
                    message.moreModeState = LMessage.MoreMode.SELECTED
                    MoreModeHelper.selectedCount += 1
                } else {
                    message.moreModeState = LMessage.MoreMode.NORMAL
                }
            }
        }
    }

    /**
     * Applies the single-message rules in list order, each selected match adding to selectedCount.
     */
    fun setMsgMoreActionState(messages: List<LMessage>) {
        for (i in messages) {
            setMsgMoreActionState(i)
        }
    }

}
