/*
 * Runnable that walks a list of notifications and lets each one implementing HandleNotify handle
 * itself for the given dialog id; other notification types are ignored. MessageDecryptor posts it
 * to a worker handler.
 */
package app.chat.sync;

import com.yy.imui.message.notification.NotificationObject;

import java.util.ArrayList;
import java.util.List;

public final class NotificationDispatcher implements Runnable {
    public final List<NotificationObject> notifications;
    public final long dialogId;

    public NotificationDispatcher(long dialogId, ArrayList<NotificationObject> notifications) {
        this.notifications = notifications;
        this.dialogId = dialogId;
    }

    @Override
    public final void run() {
        for (NotificationObject notification : notifications) {
            if (notification instanceof NotificationObject.HandleNotify it) {
                it.handleNotification(dialogId);
            }
        }
    }
}
