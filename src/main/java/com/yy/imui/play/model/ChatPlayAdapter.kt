/*
 * Shows a list of chat messages in a RecyclerView, with one cell view per kind of message.
 * getItemViewType turns each message into a view type, onCreateViewHolder maps that type to a
 * built-in cell or to a custom cell from the chat API, and onBindViewHolder hands each MsgBaseCell
 * the message and the one before it. The action set through setMoreActionMode is stamped onto
 * every message's moreModeState, where the cells can read it.
 */
package com.yy.imui.play.model

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.yy.imui.chat.widget.cell.ChatImageCell
import com.yy.imui.chat.widget.cell.ChatNotificationAddFriendCell
import com.yy.imui.chat.widget.cell.ChatSystemTextCell
import com.yy.imui.chat.widget.cell.ChatTextCell
import com.yy.imui.chat.widget.cell.ChatTransferCell
import com.yy.imui.chat.widget.cell.ChatUnknowCell
import com.yy.imui.chat.widget.cell.ChatUnreadMsgCell
import com.yy.imui.chat.widget.cell.ChatVideoCell
import com.yy.imui.chat.widget.cell.MoreModeHelper
import com.yy.imui.chat.widget.cell.NormalNotificationCell
import com.yy.imui.chat.widget.cell.CustomizeMsgRegistry
import com.yy.imui.chat.widget.cell.interfaces.MsgBaseCell
import com.yy.imui.chat.widget.cell.interfaces.MsgCustomizedAvatarCell
import com.yy.imui.chat.widget.cell.interfaces.MsgCustomizedCell
import com.yy.imui.chat.widget.cell.notification.ChatNotificationRpayTemplateCell
import com.yy.imui.chat.widget.cell.notification.EncryptNotificationCell
import com.yy.imui.chat.widget.cell.notification.MoneyNotificationCell
import com.yy.imui.chat.widget.cell.notification.MoneyRechargeNotificationCell
import com.yy.imui.chat.widget.cell.notification.SendFailNotificationCell
import com.yy.imui.message.bean.LMessage
import com.yy.imui.play.widget.cell.ChatPlayAudioCell

import com.yy.imui.chat.widget.cell.MoreAction

import database.DatabaseManager

import app.chat.MessageTypeResolver
import com.yy.comm.utils.LocaleUtils

/**
 * mMessages is read by index on every call, so after changing it the caller must use the usual
 * RecyclerView notify calls.
 */
class ChatPlayAdapter(var mContext: Activity, var mMessages: ArrayList<LMessage>, private val mGroupFlag: Boolean) :
  RecyclerView.Adapter<ChatPlayAdapter.Holder>() {
  /**
   * Only ever set to true, by setHideTime; while true, every bound cell hides its time.
   */
  private var hideTime = false


  private fun getData(index: Int): LMessage {
    return mMessages[index]
  }

  /**
   * The first row gets null, as it has no previous message.
   */
  private fun getPreData(index: Int): LMessage? {
    return if (index == 0) null else mMessages[index - 1]
  }

  override fun getItemCount(): Int {
    return mMessages.size
  }

  override fun getItemViewType(position: Int): Int {
    val ecMessage = mMessages[position]
    // A non-negative displayType wins, and only negative values go to the resolver. For example,
    // displayType -1 is resolved from the message, while 0 is used as it is and, having no case in
    // onCreateViewHolder, goes to the custom-cell lookup.
    return ecMessage.displayType.takeIf { it >= 0 } ?: MessageTypeResolver.resolveDisplayType(mMessages[position])
  }

  class Holder(item: View) : RecyclerView.ViewHolder(item)

  private var mMoreAction: MoreAction? = null
  fun isMoreActionMode(): Boolean {
    return mMoreAction?.enabled == true
  }

  fun setHideTime() {
    hideTime = true
  }

  /**
   * Replaces the current action and restamps every loaded message, so rows show the new mode once
   * they are rebound.
   */
  fun setMoreActionMode(action: MoreAction) {
    mMoreAction = action
    for (msg in mMessages) {
      setMsgMoreActionState(msg)
    }
  }

  /**
   * The checks run in order. A missing or disabled action gives NO to every message. A banned
   * message gets BAN even if it is the selected one. A localId match with the selected message
   * gives SELECTED and raises the shared MoreModeHelper.selectedCount. All others get NORMAL.
   */
  fun setMsgMoreActionState(message: LMessage) {
    val moreAction = mMoreAction
    if (moreAction?.enabled != true) {
      message.moreModeState = LMessage.MoreMode.NO
    } else if (MoreModeHelper.isBanned(message)) {
      message.moreModeState = LMessage.MoreMode.BAN
    } else if (moreAction.selectedMessage?.localId == message.localId) {
      message.moreModeState = LMessage.MoreMode.SELECTED
      MoreModeHelper.selectedCount++
    } else {
      message.moreModeState = LMessage.MoreMode.NORMAL
    }
  }

  override fun onBindViewHolder(holder: Holder, position: Int) {
    val view = holder.itemView
    if (view is MsgBaseCell) {
      val message = getData(position)
      val previous = getPreData(position)
      view.dialogId = message.dialogId
      view.bindMessage(position, message)
      // The time shows above the first row and when 5 minutes or more separate two rows; with
      // hideTime set, no row shows it.
      if (!hideTime && (previous == null
            || previous.msgSendTime / (1000 * 60 * 5) < message.msgSendTime / (1000 * 60 * 5))) {
        view.showText(LocaleUtils.formatDate(message.msgSendTime / 1000))
      } else {
        view.refresh()
      }
      view.bindItem(position, message)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
    val view: View = when (viewType) {
      100 -> ChatTextCell(mContext, mGroupFlag)
      200 -> ChatImageCell(mContext, mGroupFlag)
      300 -> ChatPlayAudioCell(mContext, mGroupFlag)
      400 -> ChatVideoCell(mContext, mGroupFlag)
      Int.MAX_VALUE -> ChatUnknowCell(mContext, mGroupFlag)
      1700 -> ChatSystemTextCell(mContext, mGroupFlag)
      1800 -> ChatTransferCell(mContext, mGroupFlag)
      10001,
      10801 -> {
        NormalNotificationCell(mContext)
      }

      10901 -> EncryptNotificationCell(mContext)
      11000 -> ChatUnreadMsgCell(mContext)
      11200 -> MoneyNotificationCell(mContext)
      11213 -> ChatNotificationRpayTemplateCell(mContext)
      11240 -> MoneyRechargeNotificationCell(mContext)
      10701 -> SendFailNotificationCell(mContext)
      10402 -> ChatNotificationAddFriendCell(mContext)
      else -> {
        // Fall back to cells registered through the chat API
        val cell = ((DatabaseManager.getInstance().chatApi) as CustomizeMsgRegistry).getCustomCell(viewType)
        // A cell with an avatar is wrapped in MsgCustomizedAvatarCell, and others in
        // MsgCustomizedCell, which also takes the parent. A type the API does not know gets the
        // unknown cell, so every view type yields a view.
        if (cell != null) {
          if (cell.hasAvatar()) {
            MsgCustomizedAvatarCell(mContext, mGroupFlag, cell)
          } else {
            MsgCustomizedCell(mContext, parent, cell)
          }
        } else {
          ChatUnknowCell(mContext, mGroupFlag)
        }

      }
    }
    // The cells are built in code, so the layout params are set here to fill the list's width and
    // wrap the content's height.
    view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    return Holder(view)
  }

  /**
   * Applies the same rules, in the same order, as the single-message overload to each message in
   * turn.
   */
  fun setMsgMoreActionState(messages: List<LMessage>) {
    for (m in messages) {
      val moreAction = mMoreAction
      if (moreAction == null || !moreAction.enabled) {
        m.moreModeState = LMessage.MoreMode.NO
      } else if (MoreModeHelper.isBanned(m)) {
        m.moreModeState = LMessage.MoreMode.BAN
      } else if (moreAction.selectedMessage?.localId == m.localId) {
        m.moreModeState = LMessage.MoreMode.SELECTED
        MoreModeHelper.selectedCount++
      } else {
        m.moreModeState = LMessage.MoreMode.NORMAL
      }
    }
  }

}
