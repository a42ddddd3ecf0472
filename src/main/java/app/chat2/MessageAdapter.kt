/*
 * Adapts a list of chat messages to a RecyclerView, one cell view per row. getItemViewType takes
 * each message's displayType, or asks MessageTypeResolver when it is negative. onCreateViewHolder
 * maps that number to a built-in cell or to a cell class from the IM customize-message registry.
 * onBindViewHolder binds the message, compares its send time with the row above to decide on a
 * time label, and applies the selection flag. The list is held by reference, so callers change it
 * and notify the adapter themselves.
 */
package app.chat2

import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import chatcell.ChatCellBinder
import com.yy.comm.utils.LocaleUtils
import com.yy.imui.chat.widget.cell.CustomizeMsgRegistry
import com.yy.imui.chat.widget.cell.ChatAudioCell
import com.yy.imui.chat.widget.cell.ChatImageCell
import com.yy.imui.chat.widget.cell.ChatNotificationAddFriendCell
import com.yy.imui.chat.widget.cell.ChatSystemTextCell
import com.yy.imui.chat.widget.cell.ChatTextCell
import com.yy.imui.chat.widget.cell.ChatTransferCell
import com.yy.imui.chat.widget.cell.ChatUnknowCell
import com.yy.imui.chat.widget.cell.ChatUnreadMsgCell
import com.yy.imui.chat.widget.cell.ChatVideoCell
import com.yy.imui.chat.widget.cell.NormalNotificationCell
import com.yy.imui.chat.widget.cell.interfaces.MsgBaseCell
import com.yy.imui.chat.widget.cell.interfaces.MsgCustomizedAvatarCell
import com.yy.imui.chat.widget.cell.interfaces.MsgCustomizedCell
import com.yy.imui.chat.widget.cell.notification.ChatNotificationRpayTemplateCell
import com.yy.imui.chat.widget.cell.notification.EncryptNotificationCell
import com.yy.imui.chat.widget.cell.notification.MoneyNotificationCell
import com.yy.imui.chat.widget.cell.notification.MoneyRechargeNotificationCell
import com.yy.imui.chat.widget.cell.notification.PlayBearNotificationCell
import com.yy.imui.chat.widget.cell.notification.SendFailNotificationCell
import com.yy.imui.message.bean.LMessage
import app.chat.MessageTypeResolver
import app.chat4.IMApi

/**
 * 消息列表的adapter
 */

class MessageAdapter(
    @JvmField val activity: Activity,
    @JvmField val messages: ArrayList<LMessage>,
    @JvmField val isSelfChat: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    /**
     * Copied into every bound cell's enabled flag; while true, time labels are hidden except in
     * global-flag mode.
     */
    @JvmField
    var selectionEnabled = false


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val cell: MsgBaseCell = when (viewType) {
            100 -> ChatTextCell(activity, isSelfChat)
            200 -> ChatImageCell(activity, isSelfChat)
            300 -> ChatAudioCell(activity, isSelfChat)
            400 -> ChatVideoCell(activity, isSelfChat)
            1700 -> ChatSystemTextCell(activity, isSelfChat)
            1800 -> ChatTransferCell(activity, isSelfChat)
            10402 -> ChatNotificationAddFriendCell(activity)
            11000 -> ChatUnreadMsgCell(activity)
            11200 -> MoneyNotificationCell(activity)
            11213 -> ChatNotificationRpayTemplateCell(activity)

            // Int.MAX_VALUE gets the unknown-message cell directly, without consulting the
            // registry.
            Int.MAX_VALUE -> ChatUnknowCell(activity, isSelfChat)
            10001, 10801 -> NormalNotificationCell(activity)
            11240 -> MoneyRechargeNotificationCell(activity)
            10901 -> EncryptNotificationCell(activity)
            10701 -> SendFailNotificationCell(activity)
            11251 -> PlayBearNotificationCell(activity)
            else -> {
                val customizeMsgRegistry = IMApi.getInstance().customizeMsgRegistry
                // The cast assumes the registry is a CustomizeMsgRegistry; anything else throws
                // ClassCastException.
                val cellClass = (customizeMsgRegistry as CustomizeMsgRegistry).cellClasses
                // Any view type not matched above is looked up here; a missing entry gives null
                // and falls through to the unknown-message cell.
                val cellClazz = cellClass[viewType]
                var cellBinder: ChatCellBinder? = null
                try {
                    // newInstance needs an accessible no-argument constructor; reflection failures
                    // are rethrown unchecked and propagate out of onCreateViewHolder instead of
                    // falling back to the unknown cell.
                    cellBinder = if (cellClazz != null) cellClazz!!.newInstance() as ChatCellBinder else null
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(e)
                } catch (e: InstantiationException) {
                    throw RuntimeException(e)
                }
                if (cellBinder != null) {
                    // Selectable binders get the cell variant that takes isSelfChat; others get
                    // the variant that receives the parent ViewGroup.
                    if (cellBinder.isSelectable)
                        MsgCustomizedAvatarCell(activity, isSelfChat, cellBinder)
                    else
                        MsgCustomizedCell(activity, parent, cellBinder)
                } else {
                    ChatUnknowCell(activity, isSelfChat)
                }
            }
        }
        // Each row spans the list width and takes the height of its content.
        cell.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return MessageViewHolder(cell)
    }

    override fun getItemViewType(position: Int): Int {
        val message = messages.get(position)
        // A negative displayType means no type is stored on the message; it is resolved again on
        // every call, not saved back.
        if (message.displayType < 0) {
            return MessageTypeResolver.resolveDisplayType(message)
        }
        return message.displayType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as MessageViewHolder
        if (viewHolder.itemView is MsgBaseCell) {
            val cell = viewHolder.itemView as MsgBaseCell
            // Every binding sets the enabled flag from the current selection mode.
            if (selectionEnabled) {
                cell.enabled = true
            } else {
                cell.enabled = false
            }

            var nextMessage: LMessage? = null
            var message: LMessage
            if (position == 0) {
                message = messages[position]
            } else {
                // nextMessage holds the message one row above (position minus one); row 0 leaves
                // it null and always gets a time label when selection is off.
                nextMessage = messages[position - 1]
                message = messages[position]
            }

            cell.dialogId = message.dialogId
            cell.bindMessage(position, message)

            // 与上一条消息相隔5分钟以上才显示时间
            if (nextMessage == null) {
                if (!cell.enabled) {
                    // formatDate receives seconds, so the millisecond send time is divided by
                    // 1000.
                    val timeString = LocaleUtils.formatDate(message.msgSendTime / 1000)
                    cell.showText(timeString)
                }
            } else {
                // Times are cut into 300,000 ms buckets rather than compared as gaps: 1,000,000
                // and 1,250,000 ms fall in buckets 3 and 4 and get a label only 250 s apart, while
                // 1,000,000 and 1,190,000 both land in bucket 3 and get none.
                val prevMinuteTimestamp = nextMessage.msgSendTime / (1000 * 60 * 5) // 5分钟精度，用于分组判断
                val currentMinuteTimestamp = message.msgSendTime / (1000 * 60 * 5)

                // With the global flag on, every row after the first shows its time plus raw
                // milliseconds, even in selection mode.
                if (MsgBaseCell.globalFlag) {
                    // 全局开关开启时，显示格式化时间和毫秒时间戳
                    val timeString = LocaleUtils.formatDate(message.msgSendTime / 1000) + " " + message.msgSendTime
                    cell.showText(timeString)
                } else {
                    // A message older than the one above also takes the refresh branch.
                    if (prevMinuteTimestamp < currentMinuteTimestamp) {
                        if (!cell.enabled) {
                            val timeString = LocaleUtils.formatDate(message.msgSendTime / 1000)
                            cell.showText(timeString)
                        }
                    } else {
                        // 5分钟内，不显示
                        cell.refresh()
                    }
                }

            }

            // bindItem runs last, after the label has been shown or the cell refreshed.
            cell.bindItem(position, message)
        }
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    class MessageViewHolder(cell: MsgBaseCell) : RecyclerView.ViewHolder(cell)


    companion object {
        /**
         * 清空所有消息的moreModeState为NO
         */
        @JvmStatic
        fun clearMoreModeState(messages: List<LMessage>) {
            // Only the message objects change; the adapter is not notified here, so rows redraw
            // only when the caller notifies it.
            for (message in messages) {
                message.moreModeState = LMessage.MoreMode.NO
            }
        }
    }
}
