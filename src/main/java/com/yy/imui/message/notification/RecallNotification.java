/*
 * Base for the private and group recall notices: it reports itself hidden with a fixed display
 * type and, when handled, rewrites the stored recalled message into this notice and updates the
 * dialog's top-message preview. Subclasses supply the message id and the operator name, and both
 * shown subclasses also replace getText.
 */
package com.yy.imui.message.notification;

import android.text.TextUtils;

import event.MessageEvent;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.comm.utils.AppUtils;
import com.yy.imui.R;
import com.yy.imui.message.bean.LDialog;
import com.yy.imui.message.bean.LMessage;

import app.chat4.IMApi;

import event.ChatEvent;
import event.SystemEvent;

import app.chat2.DialogManager;

public abstract class RecallNotification extends NotificationObject implements NotificationObject.HandleNotify {

    public abstract String getOperatorName();
    public abstract long getMsgId();

    @Override
    public String getText() {
        // Inserts the operator name into the localized recall tip through String.format.
        return String.format(AppUtils.getStringRes(R.string.RecallMessageTipsSharing), getOperatorName());
    }

    @Override
    public boolean isVisibleNotify() {
        return false;
    }

    @Override
    public int getDisplayType() {
        return 10001;
    }

    // Replaces the recalled message with this notice and refreshes the dialog preview if it was the top message.
    @Override
    public void handleNotification(long dialogId) {
        // A message id of 0 means there is nothing to replace, so the whole update is skipped.
        if (getMsgId() != 0) {
            final IMApi api = IMApi.IMApiHolder.instance;
            final LMessage message = api.db.getMessage(getMsgId());
            if (message != null) {
                // Posted before the fields below are overwritten, with the same message object
                // that is then changed in place.
                LiveEventBus.get(MessageEvent.class).post(new MessageEvent(dialogId, 1, message));
                message.senderCategory = 1;
                // Storing this notice's id and JSON lets convertMessageToNotification rebuild the
                // notice from the saved message later.
                message.mediaConstructor = getConstructor();
                message.msgPreContent = toJSONString();
                message.msgPostContent = "";
                message.mediaAttribute = "";
                message.displayType = -1;
                // Deleting by localId before saving makes the saved row replace the recalled one
                // instead of sitting beside it.
                api.db.deleteMessage(message.localId);
                api.db.saveMessage(message);
                // This event uses the message's own dialogId, while the other two events and the
                // dialog lookup use the handler argument.
                LiveEventBus.get(ChatEvent.class).post(new ChatEvent(message, 2, message.dialogId));

                final DialogManager chatManager = DialogManager.SingletonHolder.instance;
                final LDialog dialog = chatManager.getOrCreateDialog(dialogId);
                // Only a recalled message that is the dialog's current top message changes the
                // preview; any other message leaves the dialog untouched.
                if (dialog.topMsgLocalId == message.localId) {
                    dialog.topMsgStatus = 1;
                    dialog.topMessageIsOut = message.isOut;
                    dialog.topMessageSrcUin = message.srcId;
                    dialog.topMessageSendTime = message.msgSendTime;
                    dialog.topMessageMediaFlag = message.mediaFlag;
                    dialog.topMessageMediaConstructor = message.mediaConstructor;
                    // Falls back to mediaAttribute only when the pre-content is empty; here
                    // mediaAttribute was just set to an empty string.
                    dialog.topMessagePreContent = TextUtils.isEmpty(message.msgPreContent) ? message.mediaAttribute : message.msgPreContent;
                    dialog.topMessagePostContent = message.msgPostContent;
                    dialog.referenceFlag = 0;
                    chatManager.saveDialog(dialog);
                    LiveEventBus.get(SystemEvent.class).post(new SystemEvent(dialog, 1, dialogId));
                }
            }
        }
    }
}
