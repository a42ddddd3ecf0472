/*
 * Maps the key-fetch result code to itself and, as a side effect, processes the dialog's
 * undisposed messages. For any code other than -1 it loads those messages, resolves each one with
 * the dialog's AES key and IV, turns system messages into notifications, marks messages received,
 * collects media files and tracks the strongest at/reply marker. The results are saved, posted as
 * a type-1 ChatEvent and folded into the dialog's top message and unread total. Any notifications
 * are handed to a worker thread.
 */
package app.chat.sync;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.comm.utils.EventDispatcher;
import com.yy.comm.utils.LogUtils;
import com.yy.imm.monitor.MsgMonitor.GetMsgRecord;
import com.yy.imui.message.bean.LDialog;
import com.yy.imui.message.bean.LFile;
import com.yy.imui.message.bean.LMessage;
import com.yy.imui.message.notification.NotificationObject;

import app.chat2.DialogManager;
import event.ChatEvent;
import io.reactivex.functions.Function;
import app.chat4.IMApi;
import log.LogManager;

import java.util.ArrayList;
import java.util.List;

public final class MessageDecryptor implements Function {
    public final String tag;
    public final long dialogId;
    public final GetMsgRecord record;

    public MessageDecryptor(long dialogId, GetMsgRecord record) {
        tag = "SendMsg";
        this.dialogId = dialogId;
        this.record = record;
    }

    @Override
    public final Object apply(Object p) {
        Integer code = (Integer) p;
        // -1 is what DialogKeyCallback emits on an error reply; 0 (key already present) and 1 (key
        // fetched) both go on to processing.
        if (code == -1) {
            String key = LogUtils.format(tag, " 获取解密key失败！！！");
            LogManager.InstanceHolder.INSTANCE.appendLog(tag, key);
        } else {
            DialogManager dialogManager = DialogManager.SingletonHolder.instance;
            LDialog dialog = dialogManager.getOrCreateDialog(dialogId);
            List<LMessage> messages = IMApi.IMApiHolder.instance.db.queryUndisposedMessages(dialogId);
            String msg = LogUtils.format(tag, " 未解密消息共" + messages.size() + "条");
            LogManager.InstanceHolder.INSTANCE.appendLog(tag, msg);
            // An empty query result skips all saving, posting and dialog updates.
            if (messages.size() != 0) {
                ArrayList<LMessage> messagesToUpdate = new ArrayList<LMessage>();
                ArrayList<NotificationObject> notifications = new ArrayList<NotificationObject>();
                // 0 means no marker, 1 means an @ mention was seen and 2 a reply; once it is 1 a
                // later reply cannot lower it, so both "reply then @" and "@ then reply" end as 1.
                Byte atOrReply = (byte) 0;

                ArrayList<LFile> mediaFiles = new ArrayList<LFile>();
                // Per-dialog timing record inside the caller's GetMsgRecord; the handling start
                // time and processed message ids are appended to it.
                GetMsgRecord.DialogRecord dialogRecord = record.getDialogRecord(dialogId);
                dialogRecord.startHandlerTime = System.currentTimeMillis();
                int msgCount = 0;
                LMessage lastMessage = null;
                for (LMessage message : messages) {
                    MessageDecryptor2.resolveAssociateId(message, dialog.aesKey, dialog.aesIV, dialogRecord);
                    
                    // Messages from sender category 1 become notifications; a message that cannot
                    // be converted is skipped entirely, neither saved nor counted.
                    if (message.senderCategory == 1) {
                        NotificationObject notification = NotificationObject.convertMessageToNotification(message);
                        if (notification == null) continue;

                        notifications.add(notification);
                        message.mediaObject = notification;
                        message.displayType = notification.getDisplayType();
                        // An invisible notification stays in the list for dispatch, but its
                        // message row is deleted and left out of the update.
                        if (!notification.isVisibleNotify()) {
                            // 不可见的通知直接删除
                            IMApi.IMApiHolder.instance.db.deleteMessage(message.localId);
                            continue;
                        }
                    }
                    if (message.atFlag) {
                        atOrReply = 1;
                    } else if (message.replyFlag && atOrReply != 1) {
                        atOrReply = 2;
                    }
                    // Media messages are marked received and sent only when their file has
                    // category 6 or 8, or when no file could be built; other media messages keep
                    // their current states.
                    if (message.mediaFlag) {
                        LFile mediaFile = DialogSyncProcessor.createMediaFile(message);
                        if (mediaFile != null) mediaFiles.add(mediaFile);
                        if (mediaFile != null) {
                            byte category = mediaFile.category;
                            if (category == 6 || category == 8) {
                                   message.receiveState = 1;
                                   message.sendState = 1;
                                }
                        } else {
                               message.receiveState = 1;
                               message.sendState = 1;
                           }
                    } else {
                        message.receiveState = 1;
                        message.sendState = 1;
                    }
                    // msgCount and lastMessage reflect only messages that reach this point, so
                    // skipped or deleted notifications affect neither the dialog's top message nor
                    // its count.
                    messagesToUpdate.add(message);
                    msgCount++;
                    lastMessage = message;
                    DialogSyncProcessor.updateTransferMessages(message);
                    dialogRecord.msgIdList.add(message.msgId);
                }
                if (messagesToUpdate.size() > 0) {
                    // 更新未解密消息
                    IMApi.IMApiHolder.instance.db.saveMessages(messagesToUpdate);
                }

                if (mediaFiles.size() > 0) {
                    IMApi.IMApiHolder.instance.db.saveFiles(mediaFiles);
                }

                String logMsg2 = LogUtils.format(tag, " 未解密消息处理完成 开始更新界面，size:" + messagesToUpdate.size());
                LogManager.InstanceHolder.INSTANCE.appendLog(tag, logMsg2);

                // The number of updated messages, not an id, is appended to postUIMsgIds.
                dialogRecord.postUIMsgIds.add((long) messagesToUpdate.size());
                LiveEventBus.get(ChatEvent.class).post(new ChatEvent(messagesToUpdate, 1, dialogId));

                String msg3 = LogUtils.format(tag, " 更新界面处理完成 更新dialog ");
                LogManager.InstanceHolder.INSTANCE.appendLog(tag, msg3);
                DialogSyncProcessor.updateDialogTopMessage(tag, dialog, lastMessage, msgCount, atOrReply, true);

                String msg4 = LogUtils.format(tag, " dialog 处理完成 处理系统通知 : " + notifications.size());
                LogManager.InstanceHolder.INSTANCE.appendLog(tag, msg4);
                
                // Notification handling runs later on the worker handler and may finish after this
                // method has returned the code.
                if (notifications.size() > 0) {
                    NotificationDispatcher task = new NotificationDispatcher(dialogId, notifications);
                    EventDispatcher.SingletonHolder.sharedInstance.workerHandler.post(task);
                }
                
                // 处理完系统通知后，通知未读消息总数变化
                DialogManager.SingletonHolder.instance.notifyUnreadTotal();
                LogManager.InstanceHolder.INSTANCE.appendLog(tag, LogUtils.format(tag, " 所有未解密消息处理完成 ！！！！"));
            }
        }
        // The input code passes through unchanged, so later operators see the same key result.
        return code;
    }
}
