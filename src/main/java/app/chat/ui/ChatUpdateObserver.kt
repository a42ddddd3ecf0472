/*
 * Applies chat events to the open chat screen. Each event is first checked against the activity's
 * dialog, and then its type code picks how the activity's message list changes. The matching
 * adapter notification follows each change, so adapter positions stay in step with the list. Adds,
 * updates and deletions may also refresh the dialog's last message or request 20 more messages,
 * and an add can schedule a scroll to the bottom.
 */
package app.chat.ui

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.chat2.DialogManager
import app.chat2.MessageAdapter
import app.chat2.ChatModel
import com.yy.imui.R
import com.yy.imui.chat.ChatActivity
import com.yy.imui.message.bean.GroupMember
import com.yy.imui.message.bean.LMessage
import event.ChatEvent

class ChatUpdateObserver(val activity: ChatActivity) : Observer<ChatEvent> {
    override fun onChanged(t: ChatEvent) {
        val event = t as ChatEvent
        // Locks on the activity, so this handler does not interleave with other code that
        // synchronizes on the same activity object.
        synchronized(activity) {
            // Events whose timestamp differs from the activity's dialogId are ignored.
            if (activity.dialogId == event.timestamp) {
                when (event.type) {
                    1 -> { //添加消息到当前对话
                        //判断当前是否在底部
                        val lastCompletelyVisibleItemPosition =
                            activity.chatLayoutManager.findLastVisibleItemPosition()

                        // Measured before the insert. With 50 messages, a last visible position of
                        // 47 or more counts as the bottom, so the view only follows new messages
                        // when the user was already near the end.
                        val isBottom = lastCompletelyVisibleItemPosition >= activity.messages.size - 3

                        //追加一条聊天消息
                        val count = activity.messages.size

                        val payload = event.payload

                        //MutableList<LMessage>
                        if (payload is List<*>) {
                            // The payload list is filtered in place, so the caller's list also
                            // loses messages already shown; contains relies on LMessage equality.
                            val list: MutableList<LMessage> = payload as MutableList<LMessage>

                            //忽略已经存在的消息
                            val iterator = list.iterator()
                            while (iterator.hasNext()) {
                                val next = iterator.next()

                                if (activity.messages.contains(next)) {
                                    iterator.remove()
                                }
                            }

                            //清除多余消息的转换模式状态
                            MessageAdapter.clearMoreModeState(list)

                            //添加消息
                            activity.messages.addAll(list)

                            // count is the size before addAll, so the new rows start there; if
                            // every message was a duplicate, list.size is 0.
                            activity.chatAdapter.notifyItemRangeInserted(count, list.size)


                        }
                        //LMessage
                        else {
                            val lMessage = payload as LMessage

                            //忽略已经存在的消息
                            if (activity.messages.contains(lMessage)) {
                                // This returns from onChanged, which also skips the last-message
                                // update and the scroll below.
                                return
                            }

                            //清除多余消息的转换模式状态
                            lMessage.moreModeState = LMessage.MoreMode.NO
                            //添加消息
                            activity.messages.add(lMessage)

                            activity.chatAdapter.notifyItemInserted(count)
                        }

                        //更新对话消息
                        if (count < 3) {
                            // The dialog's last message is refreshed only when fewer than 3
                            // messages were held before this add.
                            ChatModel.updateLastMessage(activity.findFirstNormalMessage())
                        }

                        if (isBottom) {
                            val chat_recycler_view = activity.findViewById<RecyclerView>(R.id.chat_list)!!
                            // The scroll is posted with a 50 ms delay, so it runs later on the
                            // view's message queue, after this insert notification.
                            chat_recycler_view.postDelayed(
                                ScrollToBottomTask(activity),
                                50L
                            )
                        }
                    }
                    2 -> {
                        //更新消息
                        val lMessage = event.payload as LMessage

                        val idx =
                            activity.messages.indexOf(lMessage)
                        // copy is called on the stored instance with the payload, so the list
                        // keeps its own object at the same position.
                        if (-1 != idx) {
                            //设置消息更多模式状态
                            lMessage.moreModeState = LMessage.MoreMode.NO
                            //更新消息
                            activity.messages[idx].copy(lMessage)
                            //更新对话消息
                            if (idx == 0) {
                                ChatModel.updateLastMessage(activity.findFirstNormalMessage())
                            }

                            activity.chatAdapter.notifyItemChanged(idx)
                        }
                    }
                    3 -> { //长按头像@群成员
                        activity.getViewModel().chatSession?.addMention(event.payload as GroupMember?)
                    }
                    4 -> {
                        //删除消息
                        val lMessage = event.payload as LMessage

                        val idx = activity.messages.indexOf(lMessage)
                        if (-1 != idx) {
                            activity.messages.removeAt(idx)

                            activity.chatAdapter.notifyItemRemoved(idx)
                        }

                        // After removing index 5 of 10 messages, the one formerly at 6 now sits at
                        // 5 and is rebound. The check is false when nothing was found (idx -1) or
                        // when the last message was removed.
                        if (idx in 0 until activity.messages.size) {
                            activity.chatAdapter.notifyItemChanged(idx)
                        }

                        //判断是否需要加载消息
                        val findFirstNormalMessage = activity.findFirstNormalMessage()

                        // This runs even when the message was not found. With fewer than 20
                        // adapter items, 20 messages are requested relative to the first normal
                        // message.
                        if (activity.chatAdapter.itemCount < 20) {
                            val task = activity.loadMessage(20, findFirstNormalMessage)
                            task.subscribe()
                        }

                    }
                    8 -> {
                        //删除多条消息
                        val remvoeMessages = event.payload as List<LMessage>
                        // Taken before removal, so the load below is anchored on the first normal
                        // message as it was before these deletions.
                        val firstNormalMessage = activity.findFirstNormalMessage()

                        activity.messages.removeAll(remvoeMessages)

                        // Removed messages may sit at scattered positions, so the whole list is
                        // rebound.
                        activity.chatAdapter.notifyDataSetChanged()

                        //判断是否需要加载消息
                        if (activity.chatAdapter.itemCount < 20) {
                            val task = activity.loadMessage(20, firstNormalMessage)
                            task.subscribe()
                        }
                    }
                    5 -> {
                        //清空消息
                        activity.messages.clear()

                        activity.chatAdapter.notifyDataSetChanged()
                    }
                    6 -> {
                        //关闭音频提示界面
                        activity.showAudioTips(false)
                    }
                    7 -> { //更新会话界面的界面
                        activity.currentDialog = DialogManager.SingletonHolder.instance.getOrCreateDialog(activity.dialogId)
                        activity.updateTitle()
                    }
                    else -> {

                    }
                }
            }
        }
    }
}
