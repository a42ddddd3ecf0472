/*
 * Applies chat events from a LiveData stream to a ChatPlayActivity's message list, adapter and
 * dialogue counter, and ignores events whose timestamp differs from the activity's dialogId. Each
 * event type selects one change: type 1 appends messages and counts outgoing ones toward a
 * dialogue limit, 2 resets one message's more-mode state in place, 4 and 8 remove one or several
 * messages and reload when fewer than 20 items remain, 5 clears the list, and 6 hides the audio
 * tips. All of this runs while synchronized on the activity.
 */
package app.chat3

import androidx.lifecycle.Observer
import app.chat2.ChatModel
import com.yy.imui.message.bean.LMessage
import com.yy.imui.play.ChatPlayActivity
import event.ChatEvent

class ChatEventObserver<T>(private val chatActivity: ChatPlayActivity) : Observer<ChatEvent> {
    override fun onChanged(chatEvent: ChatEvent) {
        // Any other block synchronized on the same activity cannot interleave with these list and
        // counter updates.
        synchronized(chatActivity) {
            // The event's timestamp field is compared with the dialogue id, so events for another
            // dialogue are dropped.
            if (chatActivity.dialogId != chatEvent.timestamp) {
                return
            }
            when (chatEvent.type) {
                1 -> {
                    val obj = chatEvent.payload
                    chatActivity.appendMessages(obj)
                    // A list payload adds one per outgoing message, so three messages with two
                    // isOut add 2. Any other payload counts as one message, whatever its
                    // direction.
                    if (obj is List<*>) {
                        for (item in obj as MutableList<LMessage>) {
                            if (item.isOut) {
                                chatActivity.dialogueCount = chatActivity.dialogueCount + 1
                            }
                        }
                    } else {
                        chatActivity.dialogueCount = chatActivity.dialogueCount + 1
                    }
                    // This runs after the count is updated, so the limit check sees the new total.
                    chatActivity.checkDialogueLimit()
                }
                2 -> {
                    val lMessage = chatEvent.payload as LMessage
                    // The lookup relies on LMessage equality, and a message no longer in the list
                    // ends the event.
                    val index = chatActivity.messages.indexOf(lMessage)
                    if (-1 == index) {
                        return
                    }
                    lMessage.moreModeState = LMessage.MoreMode.NO
                    chatActivity.messages[index].copy(lMessage)
                    // A change at index 0 is passed to ChatModel.updateLastMessage through
                    // findFirstSystemMessage.
                    if (index == 0) {
                        ChatModel.updateLastMessage(chatActivity.findFirstSystemMessage())
                    }
                    chatActivity.chatAdapter.notifyItemChanged(index)
                }
                4 -> {
                    val message = chatEvent.payload as LMessage
                    val messageIndex = chatActivity.messages.indexOf(message)
                    if (-1 != messageIndex) {
                        chatActivity.messages.removeAt(messageIndex)
                        chatActivity.chatAdapter.notifyItemRemoved(messageIndex)
                    }
                    // Refreshes the item that moved into the removed position, if there is one.
                    if (-1 != messageIndex && messageIndex < chatActivity.messages.size) {
                        chatActivity.chatAdapter.notifyItemChanged(messageIndex)
                    }
                    // firstMessage is looked up after the removal, so any reload starts from the
                    // list as it now stands.
                    val firstMessage = chatActivity.findFirstSystemMessage()
                    if (chatActivity.chatAdapter.itemCount < 20) {
                        (chatActivity.loadMessages(20, firstMessage)).subscribe()
                    }
                }
                8 -> {
                    val messages = chatEvent.payload as List<LMessage>
                    // Unlike type 4, firstMessage is looked up before the messages are removed.
                    val firstMessage = chatActivity.findFirstSystemMessage()
                    chatActivity.messages.removeAll(messages)
                    // A full refresh is used because removeAll can drop items at scattered
                    // positions.
                    chatActivity.chatAdapter.notifyDataSetChanged()
                    if (chatActivity.chatAdapter.itemCount < 20) {
                        (chatActivity.loadMessages(20, firstMessage)).subscribe()
                    }
                }
                5 -> {
                    chatActivity.messages.clear()
                    chatActivity.chatAdapter.notifyDataSetChanged()
                }
                6 -> chatActivity.showAudioTips(false)
                else -> {
                }
            }
        }
    }
}
