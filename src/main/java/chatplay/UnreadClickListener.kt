package chatplay

import android.view.View
import com.yy.imui.play.ChatPlayActivity

/**
 * Tap on the play chat's unread banner: jumps to the first unread message and closes the banner
 * (the play twin of the chat's ScrollToPositionClickListener).
 */
class UnreadClickListener(private val activity: ChatPlayActivity, private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.binding.chatList.scrollToPosition(position)
        activity.unreadMsgContainer?.let { activity.hideViewCloseAnimation(it) }
    }
}
