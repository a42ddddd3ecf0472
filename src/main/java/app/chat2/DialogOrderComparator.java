/*
 * Compares two LDialog objects for DialogManager.sortDialogs. The raw Comparator casts both
 * arguments, so any other type throws ClassCastException.
 */
package app.chat2;

import com.yy.imui.message.bean.LDialog;

import java.util.Comparator;

/**
 * 置顶会话排在前面，同一类中按最新消息时间倒序。
 */
public final class DialogOrderComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        LDialog dialog = (LDialog) first;
        LDialog other = (LDialog) second;
        // With the same sticky state, the later topMessageSendTime sorts first: times 200 and 100
        // give -1, and equal times give 0.
        if (dialog.stickyFlag && other.stickyFlag || !dialog.stickyFlag && !other.stickyFlag) {
            long sendTime = dialog.topMessageSendTime;
            long otherSendTime = other.topMessageSendTime;
            return sendTime == otherSendTime ? 0 : (sendTime < otherSendTime ? 1 : -1);
        } else {
            return dialog.stickyFlag && !other.stickyFlag ? -1 : (!dialog.stickyFlag && other.stickyFlag ? 1 : 0);
        }
    }
}
